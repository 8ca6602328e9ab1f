package unnamed;

import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * The listener of PremiumActivity's close-button animation (DispatchRunnable kind 2). It holds the
 * animated view. Nothing in the code shows a step of its own at start or end (the activity clears
 * it with setListener(null) before cancelling), so it adds none to the animation.
 */
public final class ViewAnimationListener extends AnimatorListenerAdapter {
    public final View view;

    public ViewAnimationListener(View view) {
        this.view = view;
    }
}
