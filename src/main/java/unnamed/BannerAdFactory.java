package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Puts a banner into a screen's ad frame once the frame is laid out. Premium users get no banner:
 * the frame and its shimmer are hidden.
 */
public final class BannerAdFactory {
    private BannerAdFactory() {
    }

    public static BannerAdController create(Activity activity, FrameLayout frame, ShimmerFrameLayout shimmer, PreferenceStore prefs) {
        AdsInitializer holder = new AdsInitializer();
        if (prefs.isPremium()) {
            frame.setVisibility(View.GONE);
            shimmer.setVisibility(View.GONE);
        } else {
            frame.post(new BannerLoadTask(activity, frame, true, "YOUR_BANNER_AD_UNIT_ID", shimmer, holder));
        }
        return new BannerAdController(holder);
    }
}
