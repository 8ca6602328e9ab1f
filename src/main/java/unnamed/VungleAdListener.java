/*
 * Restates for Vungle ads the eight AdEventListener callbacks as abstract methods taking a BaseAd.
 * Load and play failures also carry an ApiException2.
 */
package unnamed;

import com.vungle.ads.BaseAd;

public interface VungleAdListener extends AdEventListener {
    @Override
    void onAdClicked(BaseAd base);

    @Override
    void onAdEnd(BaseAd base);

    @Override
    void onAdFailedToLoad(BaseAd base, ApiException2 vungleError);

    @Override
    void onAdFailedToPlay(BaseAd base, ApiException2 vungleError);

    @Override
    void onAdImpression(BaseAd base);

    @Override
    void onAdLeftApplication(BaseAd base);

    @Override
    void onAdLoaded(BaseAd base);

    @Override
    void onAdStart(BaseAd base);
}
