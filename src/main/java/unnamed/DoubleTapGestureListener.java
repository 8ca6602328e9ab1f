/*
 * Combines the basic and double-tap gesture callbacks into one listener type.
 */
package unnamed;

import android.view.GestureDetector;

public interface DoubleTapGestureListener extends GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
}
