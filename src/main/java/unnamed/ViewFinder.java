package unnamed;

import com.lanbelor.interior.R;
import com.lanbelor.interior.feecback.FeedbackActivity;

/**
 * Finds one view of activity_feedback for FeedbackActivity's lazy fields, picked by kind:
 * 0 scroll view, 1-4 the second to fifth tag chips, 5 text input, 6 close icon, 7 photo list,
 * 8 back icon, 9 send button, 10 title, 11 first tag chip.
 */
public final class ViewFinder implements ResultSupplier {
    public static final int[] IDS = {R.id.feedbackSv, R.id.feedbackChip2, R.id.feedbackChip3, R.id.feedbackChip4, R.id.feedbackChip5,
            R.id.feedbackEt, R.id.feedbackCloseImg, R.id.feedbackPhotoRv, R.id.feedbackBackImg, R.id.feedbackSendBtn, R.id.feedbackTitleTv,
            R.id.feedbackChip1};
    public final FeedbackActivity activity;
    public final int kind;

    public ViewFinder(FeedbackActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return activity.findViewById(IDS[kind]);
    }
}
