/*
 * Pre-draw listener that forwards to one of two handlers chosen by the type code fixed at
 * construction. The handler's boolean is returned to the view tree observer, where false cancels
 * the current drawing pass.
 */
package unnamed;

import android.view.ViewTreeObserver;

public final class PreDrawCallback implements ViewTreeObserver.OnPreDrawListener {
    public final int type;
    public final Object target;

    public PreDrawCallback(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final boolean onPreDraw() {
        int type = this.type;
        Object obj = this.target;
        switch (type) {
            case 0:
                return PreDrawTarget.handlePreDraw((PreDrawTarget) obj);
            // Every type other than 0 lands here, so target must then be a w3 or the cast throws
            // ClassCastException.
            default:
                return com.inmobi.media.w3.a((com.inmobi.media.w3) obj);
        }
    }
}
