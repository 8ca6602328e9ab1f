package unnamed;

import com.google.android.gms.ads.MobileAds;
import com.lanbelor.interior.MainActivity;

/**
 * MainActivity's ad steps, picked by kind. 1 (own thread, once consent allows ads) starts the
 * ads SDK; 2 (UI thread, when the SDK is ready) sets up the banner and the first interstitial;
 * 3 (UI thread) shows the 50 % off promotion.
 */
public final class BackgroundRunner implements Runnable {
    public final int kind;
    public final Object target;

    public BackgroundRunner(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        MainActivity activity = (MainActivity) target;
        switch (kind) {
            case 1:
                MobileAds.initialize(activity, new AdsInitListener(activity, 0));
                return;
            case 2:
                // Nothing to set up once the screen is gone.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                activity.bannerAd = BannerAdFactory.create(activity, activity.binding.adContainer,
                        activity.binding.adView, PreferenceStore.getInstance());
                activity.loadInterstitialAd();
                return;
            case 3:
            default:
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    new PromotionDialogFragment().show(activity.getSupportFragmentManager(), "PromotionDialogFragment");
                }
                return;
        }
    }
}
