package unnamed

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.lanbelor.interior.location.ManualLocationActivity
import kotlinx.coroutines.launch

/**
 * Drag to reorder and swipe to delete on the saved-locations list. Drags start from the row's
 * handle (the adapter calls startDrag), so a long press does not start one.
 */
class LocationTouchCallback(private val activity: ManualLocationActivity) :
    ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    /** The order being dragged; stored once the row is dropped. */
    private var dragged: MutableList<SavedLocation>? = null

    override fun isLongPressDragEnabled() = false

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val list = dragged ?: activity.locationAdapter.items().toMutableList()
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        if (from < 0 || to < 0) return false
        list.add(to, list.removeAt(from))
        dragged = list
        activity.locationAdapter.submitList(list.toList())
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        val items = activity.locationAdapter.items()
        if (position < 0 || position >= items.size) return
        val location = items[position]
        activity.lifecycleScope.launch { activity.viewModel.removeLocation(location) }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        val list = dragged ?: return
        dragged = null
        activity.lifecycleScope.launch { activity.viewModel.updateLocations(list) }
    }
}
