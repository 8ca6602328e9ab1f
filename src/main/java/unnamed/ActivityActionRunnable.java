/*
 * Runnable that runs one of two actions on a host activity, chosen by the kind set at
 * construction: kind 0 rebuilds the options menu, and any other kind calls
 * HostActivity.refreshState.
 */
package unnamed;

public final class ActivityActionRunnable implements Runnable {
    public final int kind;
    public final HostActivity target;

    public ActivityActionRunnable(HostActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public void run() {
        int kind = this.kind;
        HostActivity activity1 = this.target;

        switch (kind) {
            // Every kind other than 0 ends up here, not only 1.
            default:
                HostActivity.refreshState(activity1);
                break;

            case 0:
                activity1.invalidateOptionsMenu();
                break;
        }
    }
}
