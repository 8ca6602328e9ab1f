package unnamed;

import android.view.View;

import com.lanbelor.interior.feecback.FeedbackActivity;

/**
 * The feedback screen's buttons, picked by kind: 0 close and 1 back leave the screen, 2 sends.
 */
public final class ClickListeners implements View.OnClickListener {
    public final FeedbackActivity activity;
    public final int kind;

    public ClickListeners(FeedbackActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            activity.sendFeedbackEmail();
        } else {
            activity.finish();
        }
    }
}
