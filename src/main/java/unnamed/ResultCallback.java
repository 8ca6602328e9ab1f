package unnamed;

import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

/**
 * Activity Result callbacks that need no screen, picked by kind. 21 receives MainActivity's
 * notification permission answer; the scheduling that depends on it reads the permission itself
 * on the next start.
 */
public final class ResultCallback implements ActivityResultCallback<Object> {
    public final int kind;

    public ResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (kind) {
            case 21:
                Log.d("notification", Boolean.TRUE.equals(result) ? "notification-enabled" : "notification-denied");
                return;
            default:
                // The widget page's return from Premium (7) needs nothing here: the page reads the
                // premium flag again on the next tap.
                return;
        }
    }
}
