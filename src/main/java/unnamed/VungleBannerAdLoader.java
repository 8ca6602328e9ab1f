/*
 * Ad loader whose internal ad is a VungleBannerAdInternal created for the given context; placement
 * and configuration go to BaseAdLoader.
 */
package unnamed;

import android.content.Context;

public final class VungleBannerAdLoader extends BaseAdLoader {
    @Override // unnamed.BaseAdLoader
    public VungleBannerAdInternal constructAdInternal$vungle_ads_release(Context context) {
        return new VungleBannerAdInternal(context);
    }

    /**
     * For example, mask 5 has bit 2 set, so a new AdConfig replaces the argument, while mask 3
     * keeps the given adConfig; the marker argument is ignored.
     */
    public VungleBannerAdLoader(Context context, String placementId, AdConfig adConfig, int mask, ConstructorMarker marker) {
        // bit 2 of the mask selects a default ad config
        this(context, placementId, (mask & 4) != 0 ? new AdConfig() : adConfig);
    }

    public VungleBannerAdLoader(Context context, String placementId, AdConfig adConfig) {
        super(context, placementId, adConfig);
    }
}
