package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swallows every touch on the attached view, whatever the event.
 */
public final class TouchConsumer implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Returning true means that the touch event is consumed by this listener, preventing it from propagating further.
        return true;
    }
}
