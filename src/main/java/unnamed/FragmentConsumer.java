/*
 * accept picks a branch by kind, casts the event to that branch's type and forwards it only while
 * fragment.M() returns true. Kind 0 expects a Configuration, 1 an Integer trim level, 2 a
 * MultiWindowModeChange, and any other value a PipModeChange. An event of the wrong type throws
 * ClassCastException.
 */
package unnamed;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

/**
 * Forwards one kind of host event, chosen by {@code kind}, to the fragment manager.
 */
public final class FragmentConsumer implements EventConsumer {
    public final int kind;
    public final androidx.fragment.app.u fragment;

    public FragmentConsumer(androidx.fragment.app.u fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object event) {
        int kind = this.kind;
        androidx.fragment.app.u fragment = this.fragment;
        switch (kind) {
            case 0:
                Configuration config = (Configuration) event;
                if (fragment.M()) {
                    fragment.i(false, config);
                }
                return;
            case 1:
                // The comparison below unboxes this value, so a null event throws
                // NullPointerException.
                Integer lowMemEvent = (Integer) event;
                if (fragment.M()) {
                    // Only TRIM_MEMORY_COMPLETE is forwarded; other trim levels are dropped.
                    if (lowMemEvent == ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {
                        fragment.m(false);
                    }
                }
                return;
            case 2:
                MultiWindowModeChange multiWindowEvent = (MultiWindowModeChange) event;
                if (fragment.M()) {
                    fragment.n(multiWindowEvent.multiWindowMode, false);
                }
                return;
            default:
                PipModeChange pipEvent = (PipModeChange) event;
                if (fragment.M()) {
                    fragment.s(pipEvent.pictureInPictureMode, false);
                }
                return;
        }
    }
}
