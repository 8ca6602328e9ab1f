package unnamed;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.List;

/**
 * One step of the app-open ad waterfall: a loaded ad is kept for the next show, a failed unit hands
 * over to the next one in the list.
 */
public final class WaterfallLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager manager;
    public final String adUnitId;
    public final int index;
    public final List<String> adUnitIds;

    public WaterfallLoadCallback(AppOpenManager manager, String adUnitId, int index, List<String> adUnitIds) {
        this.manager = manager;
        this.adUnitId = adUnitId;
        this.index = index;
        this.adUnitIds = adUnitIds;
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        this.manager.appOpenAd = ad;
        this.manager.isLoadingAd = false;
        Log.d("AppOpenManager", "App Open ad loaded from " + this.adUnitId);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        Log.d("AppOpenManager", "App Open ad failed for " + this.adUnitId + ": " + error.getMessage());
        this.manager.loadAdFromWaterfall(this.index + 1, this.adUnitIds);
    }
}
