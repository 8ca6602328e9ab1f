package unnamed;

import com.lanbelor.interior.feecback.FeedbackActivity;

/**
 * The photo list's actions, picked by kind: 0 the add tile opens the document picker for
 * images, 1 removes the attached photo at the position.
 */
public final class PhotoCallbacks {
    public final FeedbackActivity activity;
    public final int kind;

    public PhotoCallbacks(FeedbackActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void onPhoto(int position) {
        if (kind == 0) {
            activity.pickerLauncher.launch(new String[]{"image/*"});
        } else {
            activity.imageUris.remove(position);
            activity.photoAdapter.notifyItemRemoved(position);
            // The add tile and the later photos move up one place.
            activity.photoAdapter.notifyItemRangeChanged(position, activity.imageUris.size() + 1 - position);
        }
    }
}
