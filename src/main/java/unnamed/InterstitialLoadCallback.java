package unnamed;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.lanbelor.interior.MainActivity;

import java.util.List;

/**
 * One step of the main screen's interstitial waterfall: a loaded ad is kept by the activity and
 * the load is no longer in flight; a failed unit hands over to the next id in the list (past the
 * end the activity clears its loading flag itself).
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final MainActivity activity;
    public final String adUnitId;
    public final int index;
    public final List unitIds;

    public InterstitialLoadCallback(MainActivity activity, String adUnitId, int index, List unitIds) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.index = index;
        this.unitIds = unitIds;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        this.activity.interstitialAd = ad;
        this.activity.interstitialLoading = false;
        Log.d("adView", "interstitial loaded from " + this.adUnitId);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        Log.d("adView", "interstitial failed for " + this.adUnitId + ": " + error.getMessage());
        this.activity.loadInterstitialWaterfall(this.index + 1, this.unitIds);
    }
}
