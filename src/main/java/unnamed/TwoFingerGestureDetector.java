/*
 * Detects horizontal two-finger movement from the midpoint of the first two tracked pointers. The
 * shared allowedGestures set holds the single value 14, which createPointerSet returns and
 * isSlopExceeded passes to the parent check. trackHorizontalDelta adds the midpoint's shift
 * between the previous and current event to accumulatedDeltaX, which resetAccumulator clears.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.HashSet;

public final class TwoFingerGestureDetector extends VelocityGestureView {
    public static final HashSet allowedGestures;
    public float accumulatedDeltaX;
    public float angleToleranceDegrees;
    public float slopThreshold;

    static {
        HashSet hashSet = new HashSet();
        allowedGestures = hashSet;
        hashSet.add(14);
    }

    public TwoFingerGestureDetector(Context context, GestureSettings config) {
        super(context, config);
    }

    @Override // unnamed.VelocityGestureView
    public final HashSet createPointerSet() {
        return allowedGestures;
    }

    @Override // unnamed.VelocityGestureView
    public final boolean isNotNearVertical() {
        // Returns false only when the parent check fails and the line between the first two
        // pointers lies within angleToleranceDegrees of vertical; for example dx 1 and dy 20 give
        // about 87.1 degrees, 2.9 from vertical, inside a 5-degree tolerance.
        if (!super.isNotNearVertical()) {
            ArrayList pointerIds = this.pointerIds;
            PointerPair pair = new PointerPair((Integer) pointerIds.get(0), (Integer) pointerIds.get(1));
            PointerVector vector = (PointerVector) this.pointerVectors.get(pair);
            // close enough to a vertical line between the two pointers
            if (Math.abs(Math.toDegrees(Math.abs(Math.atan2(vector.dy, vector.dx))) - 90.0) <= this.angleToleranceDegrees) {
                return false;
            }
        }
        return true;
    }

    @Override // unnamed.VelocityGestureView
    public final boolean isSlopExceeded(int i) {
        // Both tests must pass, and the parent is always asked with 14 whatever value i holds.
        return Math.abs(this.accumulatedDeltaX) >= this.slopThreshold && super.isSlopExceeded(14);
    }

    @Override // unnamed.VelocityGestureView
    public final void resetAccumulator() {
        this.accumulatedDeltaX = 0.0f;
    }

    @Override // unnamed.VelocityGestureView
    public final void stopTracking() {
        super.stopTracking();
        this.listener.getClass();
        throw new ClassCastException();
    }

    @Override // unnamed.VelocityGestureView
    public final boolean trackHorizontalDelta() {
        MotionEvent motionEvent = this.currentEvent;
        float x = motionEvent.getX(motionEvent.findPointerIndex(((Integer) this.pointerIds.get(0)).intValue()));
        MotionEvent motionEvent2 = this.currentEvent;
        // x2 is the current midpoint; x4 is the previous midpoint minus it, so pointers moving
        // from 100 and 200 to 110 and 210 give 150 - 160 = -10.
        float x2 = (motionEvent2.getX(motionEvent2.findPointerIndex(((Integer) this.pointerIds.get(1)).intValue())) + x) / 2.0f;
        MotionEvent motionEvent3 = this.previousEvent;
        float x3 = motionEvent3.getX(motionEvent3.findPointerIndex(((Integer) this.pointerIds.get(0)).intValue()));
        MotionEvent motionEvent4 = this.previousEvent;
        float x4 = ((motionEvent4.getX(motionEvent4.findPointerIndex(((Integer) this.pointerIds.get(1)).intValue())) + x3) / 2.0f) - x2;
        this.accumulatedDeltaX += x4;
        // While a gesture is in progress any nonzero shift is reported at once, without the slop
        // test; otherwise reporting waits until the slop is exceeded, and the method returns false
        // on every path.
        if (this.inProgress && x4 != 0.0f) {
            this.listener.getClass();
            ActivityResultCallback.report();
            return false;
        }
        if (!isSlopExceeded(14)) {
            return false;
        }
        this.listener.getClass();
        ActivityResultCallback.report();
        return false;
    }
}
