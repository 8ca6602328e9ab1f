/*
 * Bridges a Pangle banner to the Google mediation banner interface. It holds the mediation
 * configuration and load callback and exposes a container view. It turns Pangle click and show
 * events into click and impression reports on the mediation callback. These reports are only made
 * once adCallback has been set; until then they are dropped, and dismissal is always ignored.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

public final class PangleBannerAdAdapter implements MediationBannerAd, PAGBannerAdInteractionListener {

    public final MediationBannerAdConfiguration config;
    /**
     * Starts as null; it is the only field that onAdClicked and onAdShowed report through.
     */
    public MediationBannerAdCallback adCallback;
    public final MediationAdLoadCallback loadCallback;
    public final PangleFactory listener;
    public final PangleSdkWrapper adHolder;
    /**
     * Starts as null, so getView returns null until a container is assigned.
     */
    public FrameLayout container;

    /**
     * The initializer argument is not stored; only the configuration, load callback, SDK wrapper
     * and factory are kept.
     */
    public PangleBannerAdAdapter(MediationBannerAdConfiguration mediationBannerAdConfiguration, MediationAdLoadCallback mediationAdLoadCallback, PangleInitializer initializer, PangleSdkWrapper sdkWrapper, PangleFactory factory) {
        this.config = mediationBannerAdConfiguration;
        this.loadCallback = mediationAdLoadCallback;
        this.adHolder = sdkWrapper;
        this.listener = factory;
    }

    @Override
    public final View getView() {
        return container;
    }

    @Override
    public final void onAdClicked() {
        // The field is read once into a local, so the null check and the call use the same
        // reference.
        MediationAdCallback mediationAdCallback = this.adCallback;
        if (mediationAdCallback != null) {
            mediationAdCallback.reportAdClicked();
        }
    }

    @Override
    public final void onAdDismissed() {
    }

    @Override
    public final void onAdShowed() {
        MediationAdCallback mediationAdCallback = this.adCallback;
        if (mediationAdCallback != null) {
            mediationAdCallback.reportAdImpression();
        }
    }
}
