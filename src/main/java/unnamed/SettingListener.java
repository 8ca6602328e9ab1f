package unnamed;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.lanbelor.interior.setting.SettingActivity;

/**
 * The settings screen's callbacks, picked by kind: 0 the return from the saved-locations screen,
 * 1 the return from the premium screen, 2 the answer of the review dialog, 3 a saved calibration,
 * 4 the in-app review request.
 */
public final class SettingListener implements ActivityResultCallback<Object>, DialogOptionListener, CalibrationListener, OnCompleteListener {
    public final SettingActivity activity;
    public final int kind;

    public SettingListener(SettingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object res) {
        ActivityResult result = (ActivityResult) res;
        switch (kind) {
            case 0:
                // The saved locations live in the store; the main screen reads them when it
                // resumes, so nothing is kept here.
                return;
            case 1:
            default:
                // isPremium is read once in onCreate, so a new purchase takes effect by
                // recreating the screen: the banner and the upgrade card then go away.
                Intent data = result.getData();
                if (result.getResultCode() == -1 && data != null && data.getBooleanExtra("PREMIUM_USER", false)) {
                    activity.recreateWithSnapshot();
                }
        }
    }

    /**
     * Review dialog: 0 (likes the app) asks for the in-app review, 1 opens the feedback dialog.
     */
    @Override
    public void onOption(int id) {
        if (id == 0) {
            activity.reviewManager.requestReviewFlow().addOnCompleteListener(new SettingListener(activity, 4));
        } else if (id == 1) {
            FeedbackDialogFragment feedbackDialogFragment = new FeedbackDialogFragment();
            feedbackDialogFragment.setCancelable(false);
            feedbackDialogFragment.show(activity.getSupportFragmentManager(), "FeedbackDialogFragment");
        }
    }

    /**
     * Stores what the calibration dialog saved; the main screen adds the offset to its indoor
     * reading while the flag is on.
     */
    @Override
    public void onCalibrationChanged(boolean enabled, float offset) {
        PreferenceStore.getStore().prefs.edit()
                .putBoolean("IS_CALIBRATED_TEMP_ENABLED_CODE_KEY", enabled)
                .putFloat("CALIBRATION_OFFSET_CODE_KEY", offset)
                .apply();
    }

    /**
     * The review request came back: show the review, or open the store page when it failed.
     */
    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            activity.reviewManager.launchReviewFlow(activity, (ReviewInfo) task.getResult());
        } else {
            AppUtils.openPlayStore(activity);
        }
    }
}
