package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Makes sure a view gets its window insets: a view that is not attached yet asks for them again
 * once it is, since insets requested before attaching are lost.
 */
public final class ViewPaddingTracker implements View.OnAttachStateChangeListener {
    public final View view;

    public ViewPaddingTracker(View view) {
        this.view = view;
    }

    public static void register(ViewPaddingTracker tracker) {
        if (tracker.view.isAttachedToWindow()) {
            ViewCompat.requestApplyInsets(tracker.view);
        } else {
            tracker.view.addOnAttachStateChangeListener(tracker);
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        v.removeOnAttachStateChangeListener(this);
        ViewCompat.requestApplyInsets(v);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
