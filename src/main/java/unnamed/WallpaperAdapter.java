/*
 * Shows a list of WallpaperResponse items as a grid of thumbnails loaded by Glide. Each row shows
 * a lock icon when the wallpaper is premium and the fragment's user is not. A tap passes that
 * row's wallpaper to WallPaperFragment.onWallpaperClicked. The list is kept as given, so its size
 * and order decide the rows.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanbelor.interior.R;
import com.lanbelor.interior.model.WallpaperResponse;
import com.lanbelor.interior.navigation.wallpaper.WallPaperFragment;

import java.util.List;

/**
 * The server's wallpapers as a grid of thumbnails; premium ones carry a lock unless the user is
 * premium. A tap hands the wallpaper to the fragment.
 */
public final class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<WallpaperResponse> items;
    public final WallPaperFragment fragment;

    public WallpaperAdapter(List<WallpaperResponse> items, WallPaperFragment fragment) {
        this.items = items;
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row. The
        // row is inflated with attachToRoot false so that the RecyclerView adds it itself.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallpaper, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WallpaperResponse wallpaper = items.get(position);
        ImageView image = holder.itemView.findViewById(R.id.wallpaperImg);
        Glide.with(image).load(wallpaper.getThumbUrl()).into(image);
        // isPremiumUser is read only when a row is bound, so a change shows only on rows bound
        // again afterwards.
        holder.itemView.findViewById(R.id.premiumImg).setVisibility(wallpaper.isPremium() && !fragment.isPremiumUser ? View.VISIBLE : View.GONE);
        // The listener is set again on every bind, so a recycled row opens the wallpaper it now
        // shows, not the one it held before.
        holder.itemView.setOnClickListener(v -> fragment.onWallpaperClicked(wallpaper));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
