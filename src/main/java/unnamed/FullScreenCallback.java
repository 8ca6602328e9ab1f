package unnamed;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.lanbelor.interior.MainActivity;
import com.lanbelor.interior.onboarding.OnboardingActivity;

/**
 * What happens around a full-screen ad, by kind. 0: AppOpenManager's app-open ad (target), after
 * which the completion action (if any) runs and the next ad is fetched. 2: the onboarding
 * interstitial (target = OnboardingActivity), after which onboarding finishes. 1: the main
 * screen's interstitial (target = MainActivity, action = the FeedbackActionListener that opens the
 * feature screen): the action runs once the ad is gone, and the next ad is loaded.
 */
public final class FullScreenCallback extends FullScreenContentCallback {
    public final int kind;
    public final Object target;
    public final Object action;

    public FullScreenCallback(int kind, Object target, Object action) {
        this.kind = kind;
        this.target = target;
        this.action = action;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        if (this.kind == 0) {
            AppOpenManager.isShowingAd = true;
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        done();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        Log.d("AppOpenManager", "onAdFailedToShowFullScreenContent: " + error.getMessage());
        done();
    }

    private void done() {
        if (this.kind == 1) {
            MainActivity activity = (MainActivity) this.target;
            // The shown ad is spent; the held action runs as it would have without an ad.
            activity.interstitialAd = null;
            ((FeedbackActionListener) this.action).dispatch();
            activity.loadInterstitialAd();
            return;
        }
        if (this.kind == 2) {
            OnboardingActivity activity = (OnboardingActivity) this.target;
            activity.interstitialAd = null;
            activity.finishOnboarding();
            return;
        }
        AppOpenManager manager = (AppOpenManager) this.target;
        // The shown ad is spent: the next one is fetched for a later start.
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.fetchAd();
        if (this.action != null) {
            ((CompletionAction) this.action).run();
        }
    }
}
