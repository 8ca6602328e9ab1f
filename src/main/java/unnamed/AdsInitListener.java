/*
 * Reacts to the mobile ads SDK finishing initialization, branching on the kind given with the host
 * activity. For the main screen it only posts a runner onto that activity's UI thread. For
 * onboarding, the experiment variant decides which native ad slot is shown and filled, or whether
 * the ad container is hidden. It then starts one interstitial load unless one is already under way
 * or present. The activity's binding must be set by then, since every access throws otherwise.
 */
package unnamed;

import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.lanbelor.interior.MainActivity;
import com.lanbelor.interior.ads.TemplateView;
import com.lanbelor.interior.onboarding.OnboardingActivity;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class AdsInitListener implements OnInitializationCompleteListener {
    public final BaseActivity activity;
    // 0 for the main screen, anything else for onboarding
    public final int kind;

    public AdsInitListener(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus it) {
        // The activity is cast to MainActivity or OnboardingActivity according to kind, so a
        // mismatched pair fails with a ClassCastException.
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.activity;
                int defaultIndex = MainActivity.DEFAULT_INDEX;
                // The runner's work is posted to the activity's UI thread rather than run inside
                // this callback.
                mainActivity.runOnUiThread(new BackgroundRunner(mainActivity, 2));
                return;
            default:
                int defaultFlag = OnboardingActivity.DEFAULT_FLAG;
                OnboardingActivity onboardingActivity = (OnboardingActivity) this.activity;
                Log.d("MobileAds", "initialized");
                // Variants A and B differ only in which template slot is shown and which pair of
                // ad unit IDs is requested; C shows no native ad at all.
                AdVariant variant = AdExperiment.getVariant();
                switch (variant) {
                    case A:
                        StyleRequest styleRequest = onboardingActivity._binding;
                        if (styleRequest == null) {
                            // The call throws, so the throw null after it is never reached.
                            Intrinsics.throwUninitializedPropertyAccessException("_binding");
                            throw null;
                        }
                        ((TemplateView) styleRequest.templateBottom).setVisibility(8);
                        StyleRequest styleRequest2 = onboardingActivity._binding;
                        if (styleRequest2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("_binding");
                            throw null;
                        }
                        ((TemplateView) styleRequest2.templateTop).setVisibility(0);
                        List units = ListUtils.listOf(new String[]{"ca-app-pub-0000000000000000/0000000001", "ca-app-pub-0000000000000000/0000000002"});
                        StyleRequest styleRequest3 = onboardingActivity._binding;
                        if (styleRequest3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("_binding");
                            throw null;
                        }
                        TemplateView topTemplate = (TemplateView) styleRequest3.templateTop;
                        // The loader gets both unit IDs and a callback bound to the top template,
                        // so a loaded ad lands in the visible slot.
                        NativeAdLoader.loadAds(onboardingActivity, units, new AdLoadCallback(3, onboardingActivity, topTemplate));
                        break;
                    case B:
                        StyleRequest styleRequest4 = onboardingActivity._binding;
                        if (styleRequest4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("_binding");
                            throw null;
                        }
                        ((TemplateView) styleRequest4.templateTop).setVisibility(8);
                        StyleRequest styleRequest5 = onboardingActivity._binding;
                        if (styleRequest5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("_binding");
                            throw null;
                        }
                        ((TemplateView) styleRequest5.templateBottom).setVisibility(0);
                        List units2 = ListUtils.listOf(new String[]{"ca-app-pub-0000000000000000/0000000003", "ca-app-pub-0000000000000000/0000000004"});
                        StyleRequest styleRequest6 = onboardingActivity._binding;
                        if (styleRequest6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("_binding");
                            throw null;
                        }
                        TemplateView bottomTemplate = (TemplateView) styleRequest6.templateBottom;
                        NativeAdLoader.loadAds(onboardingActivity, units2, new AdLoadCallback(3, onboardingActivity, bottomTemplate));
                        break;
                    case C:
                        StyleRequest styleRequest7 = onboardingActivity._binding;
                        if (styleRequest7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("_binding");
                            throw null;
                        }
                        ((FrameLayout) styleRequest7.adContainer).setVisibility(8);
                        break;
                    default:
                        // An unmatched variant returns here, skipping the interstitial load.
                        BranchErrors.noBranchMatched();
                        return;
                }
                // Both the flag and an existing ad block a second load, so repeated initialization
                // callbacks start at most one request.
                if (onboardingActivity.interstitialLoaded || onboardingActivity.interstitialAd != null) {
                    Log.d("adView", "Onboarding interstitial already loading/loaded");
                    return;
                } else {
                    // The flag is set before loading starts, so a callback arriving while the
                    // request is in flight sees it and returns.
                    onboardingActivity.interstitialLoaded = true;
                    onboardingActivity.loadInterstitial(0, ListUtils.listOf(new String[]{"ca-app-pub-0000000000000000/0000000005", "ca-app-pub-0000000000000000/0000000006"}));
                    return;
                }
        }
    }
}
