package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Logs how a Play services task ended, by kind. Kind 0: storing the push token.
 */
public final class OnCompleteLogger implements OnCompleteListener<String> {
    public final int kind;

    public OnCompleteLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public void onComplete(Task<String> task) {
        switch (kind) {
            case 0:
            default:
                Log.d("Firebase", "device_token stored: " + task.isSuccessful());
        }
    }
}
