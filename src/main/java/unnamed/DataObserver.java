/*
 * Callback base for change notifications on a positioned item list: whole-set changes plus range
 * changes, inserts, removals and moves. The restoration-policy hook does nothing unless
 * overridden.
 */
package unnamed;

public abstract class DataObserver {

    public abstract void onChanged();

    public void onStateRestorationPolicyChanged() {
    }

    public abstract void onItemRangeChanged(int positionStart, int itemCount, Object payload);

    public abstract void onItemRangeInserted(int positionStart, int itemCount);

    public abstract void onItemRangeRemoved(int positionStart, int itemCount);

    public abstract void onItemRangeMoved(int fromPosition, int toPosition);

}
