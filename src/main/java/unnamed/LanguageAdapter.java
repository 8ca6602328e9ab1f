/*
 * Shows the list of languages with one row selected, keeping that position in selected. Rows are
 * inflated plainly, and flag, name and selected state are set at each bind. A tap moves selected
 * to the tapped row. It then rebinds the old and new rows so that only one stays highlighted, and
 * passes the new position and its Language to the listener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbelor.interior.R;
import com.lanbelor.interior.model.Language;

import java.util.List;

/**
 * The language rows: flag and name; the selected row is highlighted, and a tap moves the
 * selection there and tells the listener.
 */
public final class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List items;
    /**
     * Not final because taps change it. Rows compare their own position against it at each bind.
     */
    public int selected;
    public final LanguageClickListener listener;

    public LanguageAdapter(List items, int selected, LanguageClickListener listener) {
        this.items = items;
        this.selected = selected;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row. Its
        // child views are found again at each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Language language = (Language) items.get(position);
        ((ImageView) holder.itemView.findViewById(R.id.flagImg)).setImageResource(language.getFlag());
        ((TextView) holder.itemView.findViewById(R.id.languageNameTv)).setText(language.getCountryName());
        // The selected state feeds the row's state-based background, which gives the highlight.
        holder.itemView.setSelected(position == selected);
        holder.itemView.setOnClickListener(v -> {
            int previous = selected;
            // The holder's current adapter position is read at tap time, since the bound position
            // can go stale after list changes.
            selected = holder.getBindingAdapterPosition();
            // Rebinding both rows clears the old highlight and draws the new one. If the same row
            // is tapped again, it is rebound twice.
            notifyItemChanged(previous);
            notifyItemChanged(selected);
            listener.onLanguageClicked(selected, (Language) items.get(selected));
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
