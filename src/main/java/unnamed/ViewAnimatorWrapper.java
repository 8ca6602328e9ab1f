/*
 * Each method re-reads the weak reference and does nothing once the view has been collected, so
 * callers need no null checks. Every call goes through view.animate(), which returns the view's
 * one reused animator, so settings made through separate calls combine into a single animation.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import java.lang.ref.WeakReference;

/**
 * Forwards calls to a view's ViewPropertyAnimator while holding the view only
 * through a WeakReference.
 */
public final class ViewAnimatorWrapper {
    public final WeakReference<View> viewRef;

    public ViewAnimatorWrapper(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    public final void setAlpha(float alpha) {
        View view = viewRef.get();
        if (view != null) {
            ViewPropertyAnimator animator = view.animate();
            animator.alpha(alpha);
        }
    }

    public final void cancel() {
        View view = viewRef.get();
        if (view != null) {
            ViewPropertyAnimator animator = view.animate();
            animator.cancel();
        }
    }

    public final void setDuration(long duration) {
        View view = viewRef.get();
        if (view != null) {
            ViewPropertyAnimator animator = view.animate();
            animator.setDuration(duration);
        }
    }

    /**
     * A non-null listener is wrapped in an AnimatorListenerBridge with kind 1; null clears any
     * listener set earlier.
     */
    public final void setListener(ViewAnimationListener listener) {
        View view = viewRef.get();
        if (view != null) {
            if (listener != null) {
                view.animate().setListener(new AnimatorListenerBridge(view, 1, listener));
            } else {
                view.animate().setListener(null);
            }
        }
    }

    public final void setTranslationY(float translationY) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().translationY(translationY);
        }
    }
}
