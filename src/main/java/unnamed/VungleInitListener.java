/*
 * Passes the result of Vungle SDK initialization on to the mediation
 * InitializationCompleteCallback: success goes straight through, while failure is logged as a
 * warning and reported with the error's string form.
 */
package unnamed;

import android.util.Log;

import com.google.ads.mediation.vungle.VungleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;

public final class VungleInitListener implements VungleInitCallback {
    public final InitializationCompleteCallback callback;

    public VungleInitListener(InitializationCompleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onInitFailed(AdError error) {
        Log.w(VungleMediationAdapter.TAG, error.toString());
        // The same text goes to the log and to the callback, so both show the same message.
        this.callback.onInitializationFailed(error.toString());
    }

    @Override
    public void onInitSucceeded() {
        this.callback.onInitializationSucceeded();
    }
}
