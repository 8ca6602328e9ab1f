package unnamed;

import android.view.View;

/**
 * Click listeners picked by kind. 9: an onboarding page's button, reported to the page's host with
 * the page's button position.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 9:
            default:
                OnboardingFragment fragment = (OnboardingFragment) this.target;
                // The host is null only after the page is detached.
                if (fragment.listener != null) {
                    fragment.listener.onNextClick(fragment.buttonPosition);
                }
        }
    }
}
