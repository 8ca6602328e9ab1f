package unnamed;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.lanbelor.interior.onboarding.OnboardingActivity;

import java.util.List;

/**
 * One step of the onboarding interstitial waterfall: a loaded ad is kept by the activity, a failed
 * unit hands over to the next one in the list. (Onboarding loads Ad Manager interstitials, whose
 * callback type differs from the main screen's AdMob one, so it has its own class; the code named
 * both InterstitialLoadCallback.)
 */
public final class OnboardingInterstitialLoadCallback extends AdManagerInterstitialAdLoadCallback {
    public final int index;
    public final OnboardingActivity activity;
    public final List adUnitIds;

    public OnboardingInterstitialLoadCallback(int index, OnboardingActivity activity, List adUnitIds) {
        this.index = index;
        this.activity = activity;
        this.adUnitIds = adUnitIds;
    }

    @Override
    public final void onAdLoaded(AdManagerInterstitialAd ad) {
        this.activity.interstitialAd = ad;
        Log.d("adView", "Onboarding interstitial loaded from unit " + this.index);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        Log.d("adView", "Onboarding interstitial failed at unit " + this.index + ": " + error.getMessage());
        this.activity.loadInterstitial(this.index + 1, this.adUnitIds);
    }
}
