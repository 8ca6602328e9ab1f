package unnamed;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.lanbelor.interior.feecback.FeedbackActivity;

/**
 * Results the feedback screen registers, picked by kind: 1 a picked document, which is attached
 * as a photo (a cancelled pick gives null and attaches nothing); 0 an activity started for a
 * result, whose answer the screen does not use.
 */
public final class ActivityResultHandler implements ActivityResultCallback<Object> {
    public final FeedbackActivity activity;
    public final int kind;

    public ActivityResultHandler(FeedbackActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        if (kind == 1 && result != null) {
            activity.imageUris.add((Uri) result);
            activity.photoAdapter.notifyItemInserted(activity.imageUris.size() - 1);
        }
    }
}
