package unnamed;

import android.content.Intent;
import android.view.View;

import com.lanbelor.interior.faq.FaqActivity;
import com.lanbelor.interior.feecback.FeedbackActivity;

/**
 * The FAQ screen's fixed actions, picked by kind: 0 back; 1 the feedback suggestion row and
 * 2 the file icon, which both open the feedback screen.
 */
public final class FaqActionListener implements View.OnClickListener {
    public final FaqActivity activity;
    public final int kind;

    public FaqActionListener(FaqActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.finish();
        } else {
            activity.startActivity(new Intent(activity, FeedbackActivity.class));
        }
    }
}
