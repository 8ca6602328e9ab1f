/*
 * Lists the attached photos and then one add tile. The add tile sits at position uris.size(), and
 * getItemCount counts it as one item beyond the list. A click reports the holder's current
 * position to onAdd or onRemove. The screen shares the list, so it must notify this adapter after
 * each change to it.
 */
package unnamed;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbelor.interior.R;

import java.util.List;

/**
 * The attached photos, each with a remove button, followed by one add tile.
 */
public final class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** The screen's own list of attached Uris, shared, not copied. */
    public final List<Uri> uris;
    public final PhotoCallbacks onAdd;
    public final PhotoCallbacks onRemove;

    public PhotoAdapter(List<Uri> uris, PhotoCallbacks onAdd, PhotoCallbacks onRemove) {
        this.uris = uris;
        this.onAdd = onAdd;
        this.onRemove = onRemove;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Photos and the add tile share one view type, so every bind sets all of the views again,
        // because a recycled holder may come from either kind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_photo, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView photo = holder.itemView.findViewById(R.id.photoImg);
        View remove = holder.itemView.findViewById(R.id.photoRemoveImg);
        // Example: with two photos, position 2 is the add tile, and positions 0 and 1 show the
        // photos.
        holder.itemView.findViewById(R.id.photoAddTv).setVisibility(position == uris.size() ? View.VISIBLE : View.GONE);
        if (position == uris.size()) {
            photo.setImageResource(R.drawable.settings_ic_feedback);
            remove.setVisibility(View.GONE);
            // The position is read when the click happens, not when the holder is bound, so it
            // stays correct after earlier items are removed.
            holder.itemView.setOnClickListener(v -> onAdd.onPhoto(holder.getBindingAdapterPosition()));
        } else {
            photo.setImageURI(uris.get(position));
            remove.setVisibility(View.VISIBLE);
            // A recycled add tile may still carry the add listener, so it is cleared here.
            holder.itemView.setOnClickListener(null);
            remove.setOnClickListener(v -> onRemove.onPhoto(holder.getBindingAdapterPosition()));
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still shows one item: the add tile.
        return uris.size() + 1;
    }
}
