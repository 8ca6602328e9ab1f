package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * A Task failure listener that only logs the failure. The app creates kind 28, the Firestore write
 * that registers the device location for weather alerts (DispatchRunnable3 case 25). Nothing is
 * retried: the stored notification location stays unchanged, so the next fix writes again.
 */
public final class FailureLogger implements OnFailureListener {
    public final int kind;

    public FailureLogger(int kind) {
        this.kind = kind;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exception) {
        Log.e("WeatherDataLogger", "Error registering user", exception);
    }
}
