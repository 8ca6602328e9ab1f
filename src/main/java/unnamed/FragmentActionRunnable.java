/*
 * Runnable that acts on a fragment's transition according to its kind: kind 0 starts the postponed
 * enter transition, and any other kind calls callStartTransitionListener with false.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentActionRunnable implements Runnable {
    public final int kind;
    public final Fragment fragment;

    public FragmentActionRunnable(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int kind = this.kind;

        Fragment fragment1 = this.fragment;

        switch (kind) {
            // Every kind other than 0 ends up here.
            default:
                fragment1.callStartTransitionListener(false);
                break;

            case 0:
                fragment1.startPostponedEnterTransition();
                break;
        }
    }
}
