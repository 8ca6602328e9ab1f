package unnamed;

import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.lanbelor.interior.R;
import com.lanbelor.interior.onboarding.OnboardingActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * The onboarding screen's callbacks, by kind. 0: the location permission answer; either way the
 * pager moves to page 2, a denial adds a toast. 1: back from the app's settings page, on to page 2.
 * 3: the consent form is done (or was not needed); ads start if consent allows them.
 */
public final class OnboardingCallback implements ActivityResultCallback, ConsentForm.OnConsentFormDismissedListener {
    public final OnboardingActivity activity;
    public final int kind;

    public OnboardingCallback(OnboardingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object result) {
        OnboardingActivity activity = this.activity;
        if (this.kind == 0 && !Boolean.TRUE.equals(result)) {
            Toast.makeText(activity, activity.getResources().getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
        }
        StyleRequest binding = activity._binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            throw null;
        }
        ((ViewPager2) binding.viewPager).setCurrentItem(2);
    }

    @Override
    public final void onConsentFormDismissed(FormError error) {
        if (error != null) {
            Log.w("OnboardingActivity", "consent: " + error.getMessage());
        }
        AnalyticsTracker tracker = this.activity.consentHelper;
        if (tracker != null && tracker.canRequestAds()) {
            this.activity.initializeAds();
        }
    }
}
