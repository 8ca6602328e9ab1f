/*
 * Lists search results as Feature rows diffed by SAME_FEATURE; each row shows the feature's name
 * and formatted place, and a tap passes that feature to the onClick given at construction.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lanbelor.interior.R
import com.lanbelor.interior.model.Feature

/** The places the search found; tapping one hands it to onClick. */
class SearchResultAdapter(private val onClick: (Feature) -> Unit) :
    ListAdapter<Feature, SearchResultAdapter.Holder>(SAME_FEATURE) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = ViewBinder.find(R.id.resultNameTv, view) as TextView
        val place: TextView = ViewBinder.find(R.id.resultPlaceTv, view) as TextView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_search_result, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val feature = getItem(position)
        holder.name.text = feature.properties.name
        holder.place.text = feature.properties.placeFormatted
        // The listener is set again on every bind with the feature at this position, so a recycled
        // row hands over its current feature.
        holder.itemView.setOnClickListener { onClick(feature) }
    }

    companion object {
        private val SAME_FEATURE = object : DiffUtil.ItemCallback<Feature>() {
            // Results with the same id count as one item, so a new search returning that id
            // updates the row in place; Feature's equals then decides whether it rebinds.
            override fun areItemsTheSame(oldItem: Feature, newItem: Feature) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Feature, newItem: Feature) = oldItem == newItem
        }
    }
}
