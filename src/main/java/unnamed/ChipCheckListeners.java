package unnamed;

import android.widget.CompoundButton;

import com.lanbelor.interior.feecback.FeedbackActivity;

/**
 * One tag chip of the feedback screen (kind 0-4, first to fifth): checking it adds its text to
 * the tags the e-mail lists, unchecking removes it.
 */
public final class ChipCheckListeners implements CompoundButton.OnCheckedChangeListener {
    public final FeedbackActivity activity;
    public final int kind;

    public ChipCheckListeners(FeedbackActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton chip, boolean isChecked) {
        String tag = chip.getText().toString();
        if (isChecked) {
            if (!activity.feedbackTags.contains(tag)) {
                activity.feedbackTags.add(tag);
            }
        } else {
            activity.feedbackTags.remove(tag);
        }
    }
}
