/*
 * Holds back drawing of a view while its owner's condition asks to wait, then detaches itself so
 * later frames draw unchecked; kind chooses which condition is read.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class PreDrawRemover implements ViewTreeObserver.OnPreDrawListener {
    public final View view;

    public final int kind;
    public final ActivityComponent owner;

    public PreDrawRemover(ActivityComponent activityComponent, View view, int n) {
        this.kind = n;
        this.owner = activityComponent;
        this.view = view;
    }

    @Override
    public final boolean onPreDraw() {
        boolean bl2 = true;
        // Kind 0 reads the owner's condition; any other kind treats the owner as an
        // OnboardingSplashController and reads its splash condition, so a different owner type
        // fails with ClassCastException.
        switch (this.kind) {
            case 0: {
                if (((PreDrawCheck) this.owner.condition).shouldWait()) {
                    bl2 = false;
                } else {
                    this.view.getViewTreeObserver().removeOnPreDrawListener(this);
                }
                break;
            }
            default: {
                if (((PreDrawCheck) ((OnboardingSplashController) this.owner).splashCondition).shouldWait()) {
                    bl2 = false;
                } else {
                    this.view.getViewTreeObserver().removeOnPreDrawListener(this);
                }
                break;
            }
        }
        return bl2;
    }
}
