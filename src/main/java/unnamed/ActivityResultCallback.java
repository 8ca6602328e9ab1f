package unnamed;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completion callbacks of Play tasks, picked by kind. 22: the in-app review flow has ended; it is
 * recorded so a later 5-star rating goes to the store page instead of asking again.
 */
public final class ActivityResultCallback implements OnCompleteListener {
    public final int kind;
    public final Object target;

    public ActivityResultCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        switch (kind) {
            case 22:
            default:
                SharedPreferences.Editor editor = PreferenceStore.getInstance().prefs.edit();
                editor.putBoolean("IS_IN_APP_REVIEW_SHOWN", true);
                editor.apply();
                return;
        }
    }
}
