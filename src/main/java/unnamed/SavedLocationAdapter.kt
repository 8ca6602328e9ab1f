/*
 * Binds saved places through a ListAdapter diffed by SAME_PLACE. Each bind sets the row's text and
 * selection mark and re-attaches two listeners, so a recycled row always acts on its current
 * entry: a handle press passes the holder to onStartDrag, and a row click asks the activity's view
 * model to select the bound entry.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lanbelor.interior.R
import com.lanbelor.interior.location.ManualLocationActivity
import kotlinx.coroutines.launch

/**
 * The saved locations of ManualLocationActivity. Touching the handle starts a drag through the
 * activity's ItemTouchHelper; tapping a row makes that place the selected one.
 */
class SavedLocationAdapter : ListAdapter<SavedLocation, SavedLocationAdapter.Holder>(SAME_PLACE) {

    /**
     * While null, pressing the handle does nothing.
     */
    var onStartDrag: ((RecyclerView.ViewHolder) -> Unit)? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = ViewBinder.find(R.id.locationNameTv, view) as TextView
        val region: TextView = ViewBinder.find(R.id.locationRegionTv, view) as TextView
        val temp: TextView = ViewBinder.find(R.id.locationTempTv, view) as TextView
        val selected: View = ViewBinder.find(R.id.selectedIv, view)
        val drag: View = ViewBinder.find(R.id.dragIv, view)
    }

    /** The list as the user sees it, for the touch callback to reorder and delete from. */
    fun items(): List<SavedLocation> = currentList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_saved_location, parent, false))

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.name.text = item.name
        // Null or blank parts are dropped: region "Lyon" and country "France" give "Lyon, France",
        // and a blank region gives just "France".
        holder.region.text = listOf(item.region, item.country).filter { !it.isNullOrBlank() }.joinToString(", ")
        // toInt truncates, so 21.8 shows "21°" and -3.7 shows "-3°"; no temperature clears the
        // text of a recycled row.
        holder.temp.text = item.temperature?.let { "${it.toInt()}°" } ?: ""
        holder.selected.visibility = if (item.isCurrent) View.VISIBLE else View.INVISIBLE
        holder.drag.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) onStartDrag?.invoke(holder)
            // Returning false leaves the touch unconsumed.
            false
        }
        holder.itemView.setOnClickListener {
            // The rows live in the activity's own layout, so their context is the activity.
            val activity = it.context as ManualLocationActivity
            activity.lifecycleScope.launch { activity.viewModel.updateSelectedPosition(item) }
        }
    }

    companion object {
        private val SAME_PLACE = object : DiffUtil.ItemCallback<SavedLocation>() {
            // Same coordinates mean the same row, so a renamed entry updates in place.
            override fun areItemsTheSame(oldItem: SavedLocation, newItem: SavedLocation) =
                oldItem.latitude == newItem.latitude && oldItem.longitude == newItem.longitude

            // equals omits temperature, so it is compared here; a new temperature or a moved
            // isCurrent mark rebinds the row.
            override fun areContentsTheSame(oldItem: SavedLocation, newItem: SavedLocation) =
                oldItem == newItem && oldItem.temperature == newItem.temperature
        }
    }
}
