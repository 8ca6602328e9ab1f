/*
 * Holds the views of the wallpaper screen, all passed in by the caller; nothing is looked up here.
 * These are the content layout, back and image views, gallery text, a progress bar and the
 * RecyclerView.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of fragment_wallpaper that WallPaperFragment keeps, found by id.
 */
public final class FragmentWallpaperBinding {
    public final ConstraintLayout root;
    public final LinearLayout wallpaperContentLl;
    public final ImageView backImg;
    public final ImageView imageView2;
    public final TextView galleryTv;
    public final ProgressBar wallpaperPb;
    public final RecyclerView wallpaperRv;

    /**
     * The arguments are stored in the order given, unchecked. Two ImageView arguments sit side by
     * side, so mixing them up still compiles.
     */
    public FragmentWallpaperBinding(ConstraintLayout root, LinearLayout wallpaperContentLl, ImageView backImg, ImageView imageView2,
                                    TextView galleryTv, ProgressBar wallpaperPb, RecyclerView wallpaperRv) {
        this.root = root;
        this.wallpaperContentLl = wallpaperContentLl;
        this.backImg = backImg;
        this.imageView2 = imageView2;
        this.galleryTv = galleryTv;
        this.wallpaperPb = wallpaperPb;
        this.wallpaperRv = wallpaperRv;
    }
}
