/*
 * Adapts the app's InitCallback to the mediation InitializationCompleteCallback held in a final
 * field. Success passes straight through. Failure is forwarded as the AdError's toString text,
 * because the mediation callback's failure method takes a string.
 */
package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;

public final class InitCallbackAdapter implements InitCallback {
    public final InitializationCompleteCallback callback;

    public InitCallbackAdapter(InitializationCompleteCallback initializationCompleteCallback) {
        this.callback = initializationCompleteCallback;
    }

    @Override
    public final void onInitializationFailed(AdError adError) {
        this.callback.onInitializationFailed(adError.toString());
    }

    @Override
    public final void onInitializationSucceeded() {
        this.callback.onInitializationSucceeded();
    }
}
