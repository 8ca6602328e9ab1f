/*
 * Reacts to the outcome of a Vungle load step, where kind picks one of three flows that share the
 * same fields. Kind 0 and the default kind create a VungleBannerAdLoader from the context,
 * placement and AdOptions, attach a listener and load it. Kind 1 sizes a new RelativeLayout from
 * the AdSize, builds an object from the context, placement and BannerSize, adds it centered and
 * loads it. On failure, each kind logs the error and forwards it to its own receiver.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;

import com.google.ads.mediation.vungle.VungleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.vungle.mediation.VungleInterstitialAdapter;

public final class VungleAdLoadCallback implements AdLoadListener {
    /**
     * Holds the MediationInterstitialListener for kind 0, the BannerSize for kind 1, and the
     * String passed to load for the default kind.
     */
    public final Object auxiliary;
    public final Context context;
    /**
     * Holds the AdOptions for kind 0 and the default kind, and the AdSize for kind 1.
     */
    public final Object payload;
    /**
     * The five-argument constructor fixes this to 1; the six-argument constructor takes it from
     * the caller.
     */
    public final int kind;
    public final VungleAdListener target;
    public final String placementId;

    @Override
    public final void onLoadFailed(AdError error) {
        switch (kind) {
            // Kind 0 reports the failure to the listener held in auxiliary before it logs.
            case 0:
                ((MediationInterstitialListener) auxiliary).onAdFailedToLoad((VungleInterstitialAdapter) target, error);
                Log.w(VungleMediationAdapter.TAG, error.toString());
                return;
            case 1:
                Log.w(VungleMediationAdapter.TAG, error.toString());
                // When j returns null, nothing is forwarded, but the error has already been
                // logged.
                if (VungleInterstitialAdapter.j((VungleInterstitialAdapter) target) != null) {
                    VungleInterstitialAdapter.j((VungleInterstitialAdapter) target).onAdFailedToLoad((VungleInterstitialAdapter) target, error);
                }
                return;
            // The default kind hands the failure to the RTB ad's stored load callback.
            default:
                Log.w(VungleMediationAdapter.TAG, error.toString());
                ((RtbInterstitialAd) target).loadCallback.onFailure(error);
        }
    }

    @Override
    public final void onLoad() {
        switch (kind) {
            case 0:
                VungleInterstitialAdapter.n((VungleInterstitialAdapter) target, new VungleBannerAdLoader(context, placementId, (AdOptions) payload));
                VungleInterstitialAdapter.i((VungleInterstitialAdapter) target).setAdListener(new InterstitialListener((VungleInterstitialAdapter) target));
                // Passes null to load, while the default kind passes the String held in auxiliary.
                VungleInterstitialAdapter.i((VungleInterstitialAdapter) target).load(null);
                return;
            case 1:
                AdSize adSize = (AdSize) payload;
                BannerSize bannerSize = (BannerSize) auxiliary;
                VungleInterstitialAdapter.m((VungleInterstitialAdapter) target, new RelativeLayout(context));
                // When getHeightInPixels gives zero or less, the height becomes the BannerSize
                // height times the display density; for example, 50 at density 2.75 gives
                // round(137.5) = 138.
                int measuredHeight = adSize.getHeightInPixels(context);
                int calderSize = measuredHeight;
                if (measuredHeight <= 0) {
                    calderSize = Math.round(bannerSize.getHeight() * context.getResources().getDisplayMetrics().density);
                }
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(adSize.getWidthInPixels(context), calderSize);
                VungleInterstitialAdapter.h((VungleInterstitialAdapter) target).setLayoutParams(layoutParams);
                VungleInterstitialAdapter.l((VungleInterstitialAdapter) target, new com.vungle.ads.c(this.context, this.placementId, (BannerSize) auxiliary));
                VungleInterstitialAdapter.g((VungleInterstitialAdapter) target).setAdListener(new BannerListener((VungleInterstitialAdapter) target));
                // -2 is WRAP_CONTENT for both sides; rules 14 and 15 are CENTER_HORIZONTAL and
                // CENTER_VERTICAL, and -1 means TRUE, so the added view sits centered.
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-2, -2);
                layoutParams2.addRule(14, -1);
                layoutParams2.addRule(15, -1);
                VungleInterstitialAdapter.h((VungleInterstitialAdapter) target).addView(VungleInterstitialAdapter.g((VungleInterstitialAdapter) target), layoutParams2);
                VungleInterstitialAdapter.g((VungleInterstitialAdapter) target).load(null);
                return;
            // The new loader is stored on the RTB ad, and the ad is its own listener, so later
            // load events go to it.
            default:
                ((RtbInterstitialAd) target).ad = new VungleBannerAdLoader(context, placementId, (AdOptions) payload);
                ((RtbInterstitialAd) target).ad.setAdListener((RtbInterstitialAd) target);
                ((RtbInterstitialAd) target).ad.load((String) auxiliary);
        }
    }

    /**
     * Always kind 1, with the AdSize as payload and the BannerSize as auxiliary.
     */
    public VungleAdLoadCallback(VungleInterstitialAdapter target, Context context, AdSize adSize, BannerSize bannerSize, String placementId) {
        this.kind = 1;
        this.target = target;
        this.context = context;
        this.payload = adSize;
        this.auxiliary = bannerSize;
        this.placementId = placementId;
    }

    /**
     * auxiliary must match the type that the chosen kind casts it to; otherwise the callbacks
     * throw ClassCastException.
     */
    public VungleAdLoadCallback(VungleAdListener target, Context context, String placementId, AdOptions adConfig, Object auxiliary, int kind) {
        this.kind = kind;
        this.target = target;
        this.context = context;
        this.placementId = placementId;
        this.payload = adConfig;
        this.auxiliary = auxiliary;
    }

}
