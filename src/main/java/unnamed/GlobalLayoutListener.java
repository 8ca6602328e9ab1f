package unnamed;

import android.view.ViewTreeObserver;

/**
 * The layout listener MainActivity puts on its banner slot (adView) for non-premium users. The
 * caller hands it nothing (no view, no activity), so there is nothing for it to act on: the banner
 * itself is sized and loaded by BannerAdFactory/BannerLoadTask once consent allows ads.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    @Override
    public final void onGlobalLayout() {
    }
}
