/*
 * Loads a Google adaptive banner into a given frame. It measures the usable width and picks an
 * anchored or inline adaptive size. It then sizes the frame and its shimmer placeholder to the ad
 * height, adds a hidden ad view and starts the request. BannerAdListener receives the shimmer,
 * view and frame so it can act on the load result. The new view is stored on the AdsInitializer,
 * and any exception during setup hides both the frame and the shimmer.
 */
package unnamed;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class BannerLoadTask implements Runnable {
    public final Activity activity;
    public final FrameLayout frame;
    public final boolean adaptiveCurrentOrientation;
    public final AdsInitializer bannerHolder;
    public final ShimmerFrameLayout shimmer;
    public final String adUnitId;

    public BannerLoadTask(Activity activity, FrameLayout frameLayout, boolean adaptiveCurrentOrientation, String adUnitId, ShimmerFrameLayout shimmerFrameLayout, AdsInitializer adsInitializer) {
        this.activity = activity;
        this.frame = frameLayout;
        this.adaptiveCurrentOrientation = adaptiveCurrentOrientation;
        this.adUnitId = adUnitId;
        this.shimmer = shimmerFrameLayout;
        this.bannerHolder = adsInitializer;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        FrameLayout frameLayout = this.frame;
        boolean adaptiveCurrentOrientation = this.adaptiveCurrentOrientation;
        String adUnitId = this.adUnitId;
        ShimmerFrameLayout shimmerFrameLayout = this.shimmer;
        AdsInitializer bannerHolder = this.bannerHolder;
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            float density = displayMetrics.density;
            // A frame that has not been laid out reports width 0, so the full display width in
            // pixels is used instead.
            int width = frameLayout.getWidth() > 0 ? frameLayout.getWidth() : displayMetrics.widthPixels;
            // Pixels are converted to dp and truncated; for example, 1080 px at density 2.75 gives
            // 392.7, which becomes 392.
            int widthDp = (int) (width / density);
            AdSize adSize;
            // The flag selects an anchored adaptive size for the current orientation; otherwise an
            // inline adaptive size at most 100 dp high is used.
            if (adaptiveCurrentOrientation) {
                AdSize inlineAdaptiveBannerAdSize1 = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, widthDp);
                adSize = inlineAdaptiveBannerAdSize1;
            } else {
                AdSize inlineAdaptiveBannerAdSize1 = AdSize.getInlineAdaptiveBannerAdSize(widthDp, 100);
                adSize = inlineAdaptiveBannerAdSize1;
            }
            // A null size is turned into an exception so that the catch block below does the
            // cleanup.
            if (adSize == null) {
                throw new NullPointerException();
            }
            AdSize resolvedSize = adSize;
            int heightInPixels = adSize.getHeightInPixels(activity);
            AdView adView = new AdView(activity);

            adView.setAdUnitId(adUnitId);
            adView.setAdSize(resolvedSize);
            // The ad view starts invisible while the shimmer shows in its place.
            adView.setVisibility(View.INVISIBLE);
            adView.setOnPaidEventListener(new ConsentCallback(2, adUnitId, adView));
            ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
            // The frame and the shimmer both get the ad's pixel height, which reserves the space
            // before the ad arrives.
            layoutParams.height = heightInPixels;
            frameLayout.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams layoutParams2 = shimmerFrameLayout.getLayoutParams();
            layoutParams2.height = heightInPixels;
            shimmerFrameLayout.setLayoutParams(layoutParams2);
            frameLayout.addView(adView);
            ShimmerFrameLayout shimmerDrawable = shimmerFrameLayout;
            // The shimmer is only started if it is not already running, so a shimmer that is
            // already animating is not restarted.
            if (!shimmerDrawable.isShimmerStarted()) {
                shimmerDrawable.startShimmer();
            }
            shimmerFrameLayout.setVisibility(View.VISIBLE);
            // The listener is attached before loadAd, so it is in place for every load event.
            adView.setAdListener(new BannerAdListener(shimmerFrameLayout, adView, frameLayout));
            adView.loadAd(new AdRequest.Builder().build());
            // The holder only receives the view after every earlier step has succeeded; if
            // anything throws first, bannerView is not assigned.
            bannerHolder.bannerView = adView;
        } catch (Exception e) {
            // On failure the frame is emptied, including any ad view already added, and both the
            // frame and the shimmer are hidden.
            Log.e("BannerVariantManager", "loadBanner failed", e);
            frameLayout.removeAllViews();
            frameLayout.setVisibility(View.GONE);
            shimmerFrameLayout.setVisibility(View.GONE);
        }
    }
}
