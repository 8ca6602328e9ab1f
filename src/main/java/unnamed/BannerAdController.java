/*
 * Forwards a screen's pause, resume and destroy to the banner view in a shared AdsInitializer,
 * skipping each while that view is null.
 */
package unnamed;

/**
 * A screen's banner, following the screen's pause, resume and destroy.
 */
public final class BannerAdController {
    public final AdsInitializer holder;

    public BannerAdController(AdsInitializer holder) {
        this.holder = holder;
    }

    public final void pause() {
        if (this.holder.bannerView != null) {
            this.holder.bannerView.pause();
        }
    }

    public final void resume() {
        if (this.holder.bannerView != null) {
            this.holder.bannerView.resume();
        }
    }

    public final void destroy() {
        if (this.holder.bannerView != null) {
            this.holder.bannerView.destroy();
            // Nulling it makes later calls skip the destroyed view.
            this.holder.bannerView = null;
        }
    }
}
