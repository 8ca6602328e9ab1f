package unnamed;

/**
 * The host of the onboarding pages: a page's button reports its position here.
 */
public interface OnboardingListener {
    void onNextClick(int buttonPosition);
}
