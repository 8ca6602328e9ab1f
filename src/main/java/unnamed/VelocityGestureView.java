/*
 * Extends a gesture detector with velocity tracking. startTracking turns tracking on and obtains a
 * VelocityTracker, and onTouchEvent feeds each event to it before the base class handles the
 * event. stopTracking reads the final velocity into velocityX and velocityY and releases the
 * tracker. Tracking ends when a finger lifts and fewer than getMaxPointers pointers stay active,
 * on cancel, or at the next event after pendingCancel is set.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import java.util.HashSet;
import java.util.Set;

public abstract class VelocityGestureView extends GestureDetectorBase {

    public final Set pointerSet;


    public VelocityTracker velocityTracker;

    public float velocityX;
    public float velocityY;
    public boolean isTracking;
    public boolean pendingCancel;

    public VelocityGestureView(Context context, GestureListener gestureListener) {
        super(context, gestureListener);
        // createPointerSet is called from this constructor, before subclass field initializers
        // run, so an implementation must not rely on its own fields.
        pointerSet = createPointerSet();
    }

    public abstract HashSet createPointerSet();


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int actionMasked = event.getActionMasked();


        if (actionMasked == MotionEvent.ACTION_DOWN
                || actionMasked == MotionEvent.ACTION_POINTER_DOWN
                || actionMasked == MotionEvent.ACTION_POINTER_UP
                || actionMasked == MotionEvent.ACTION_CANCEL
        ) {
            reset();
        }

        // A requested cancel is carried out at the start of the next event, before that event
        // reaches the tracker.
        if (this.pendingCancel) {
            this.pendingCancel = false;
            this.reset();
            this.stopTracking();
        }


        VelocityTracker velocityTracker = this.velocityTracker;
        if (velocityTracker != null) {
            velocityTracker.addMovement(currentEvent);
        }


        boolean handled = super.onTouchEvent(event);


        if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_POINTER_UP) {

            if (activePointers.size() < getMaxPointers() && isTracking) {
                stopTracking();
                // Ending tracking consumes the event, whatever the base class returned.
                return true;
            }
        } else if (actionMasked == MotionEvent.ACTION_CANCEL) {

            if (isTracking) {
                stopTracking();
                return true;
            }
        }
        return handled;
    }


    public final void startTracking() {
        isTracking = true;

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }


    public void stopTracking() {
        isTracking = false;


        if (velocityTracker != null) {
            // Units of 1000 give pixels per second. Recycling returns the tracker to its pool, so
            // the field is cleared and startTracking obtains a fresh one.
            velocityTracker.computeCurrentVelocity(1000);
            velocityX = velocityTracker.getXVelocity();
            velocityY = velocityTracker.getYVelocity();
            velocityTracker.recycle();
            velocityTracker = null;
        }

        reset();
    }


}
