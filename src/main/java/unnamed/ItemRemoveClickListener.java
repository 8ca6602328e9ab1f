/*
 * Click handler for RecyclerView rows that either removes the row's item or reports it as
 * selected, chosen by kind, with the position fixed when the listener was made.
 */
package unnamed;

import android.view.View;

public final class ItemRemoveClickListener implements View.OnClickListener {
    public final int kind;
    public final int position;
    public final androidx.recyclerview.widget.d owner;
    public ItemRemoveClickListener(androidx.recyclerview.widget.d owner, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int i = this.position;
                RemovableItemAdapter adapter = (RemovableItemAdapter) this.owner;
                adapter.items.remove(i);
                adapter.notifyItemRemoved(i);
                // Marks rows from i to the end as changed so they rebind after the shift, then
                // reports the new size.
                adapter.notifyItemRangeChanged(i, adapter.getItemCount());
                adapter.onItemCountChanged.invoke(adapter.items.size());
                return;
            default:
                SelectableItemAdapter selectableAdapter = (SelectableItemAdapter) this.owner;
                selectableAdapter.onItemSelected.invoke(selectableAdapter.items.get(this.position));
        }
    }
}
