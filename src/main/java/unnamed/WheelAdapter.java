/*
 * Feeds a WheelPicker's RecyclerView from the items list: each row is a centred TextView whose
 * height comes from the picker's itemSize, and binding shows the string at the row's position.
 */
package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbelor.interior.R;
import com.lanbelor.interior.widget.WheelPicker;

import java.util.ArrayList;

/**
 * The rows of a WheelPicker: one centred text per value, each one item tall.
 */
public final class WheelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final WheelPicker picker;
    /** Refilled in place by WheelPicker.setValues. */
    public final ArrayList<String> items = new ArrayList<>();

    public WheelAdapter(WheelPicker picker) {
        this.picker = picker;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        // The height is read only when a row is created, so rows that already exist keep their old
        // height if itemSize changes later.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, picker.itemSize));
        row.setGravity(Gravity.CENTER);
        row.setTextSize(20f);
        row.setTextColor(parent.getContext().getColor(R.color.settings_text));
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        // An empty items list shows no rows.
        return items.size();
    }
}
