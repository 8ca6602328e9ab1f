/*
 * A data observer that turns every change notification, whatever its range or payload, into one
 * full refresh of the owner.
 */
package unnamed;

public final class ResetOnChangeObserver extends DataObserver {
    public final RefreshTarget owner;

    public ResetOnChangeObserver(RefreshTarget owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged() {
        // Always passes true. The range callbacks below route here, so positions, counts and
        // payloads are dropped.
        owner.refresh(true);
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        onChanged();
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public final void onItemRangeMoved(int fromPosition, int toPosition) {
        onChanged();
    }
}
