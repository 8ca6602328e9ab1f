/*
 * Reacts to one banner's load outcome: on success the placeholder shimmer stops and the ad view
 * shows; on failure the shimmer stops and the frame is emptied and hidden.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * A banner's load result: a filled banner replaces the shimmer; without an ad the whole slot goes.
 */
public final class BannerAdListener extends AdListener {
    public final ShimmerFrameLayout shimmer;
    public final AdView adView;
    public final FrameLayout frame;

    public BannerAdListener(ShimmerFrameLayout shimmer, AdView adView, FrameLayout frame) {
        this.shimmer = shimmer;
        this.adView = adView;
        this.frame = frame;
    }

    @Override
    public final void onAdLoaded() {
        this.shimmer.stopShimmer();
        this.shimmer.setVisibility(View.GONE);
        // The ad view becomes visible only after a fill.
        this.adView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        Log.d("BannerVariantManager", "banner failed: " + error.getMessage());
        this.shimmer.stopShimmer();
        this.shimmer.setVisibility(View.GONE);
        // Removing the frame's children and setting it GONE, which unlike INVISIBLE takes no
        // space, drops the whole ad slot from the layout.
        this.frame.removeAllViews();
        this.frame.setVisibility(View.GONE);
    }
}
