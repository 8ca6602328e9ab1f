package unnamed;

import com.lanbelor.interior.onboarding.OnboardingActivity;

/**
 * What the onboarding screen does after an ad, by kind: 0 leaves for the main screen.
 */
public final class OnboardingAction implements CompletionAction {
    public final OnboardingActivity activity;
    public final int kind;

    public OnboardingAction(OnboardingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.activity.finishOnboarding();
    }
}
