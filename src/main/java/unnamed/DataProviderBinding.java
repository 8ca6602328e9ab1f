/*
 * Holds seven final view references that the constructor sets once and that callers read directly.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

/**
 * The views of activity_data_provider that DataProviderActivity keeps, in the order it passes them.
 */
public final class DataProviderBinding {
    public final ConstraintLayout root;
    public final ImageView backImg;
    /**
     * Holds the header image: DataProviderCallback's kind 2 sets the loaded bitmap here, or the
     * roll drawable when the load gave null.
     */
    public final ImageView imageView2;
    public final TextView locationLabelTv;
    public final RecyclerView providerRv;
    public final TabLayout tabLayout;
    public final ConstraintLayout topBar;

    /**
     * Each argument is stored as given, with no null check, so a null view fails only where a
     * caller uses it.
     */
    public DataProviderBinding(ConstraintLayout root, ImageView backImg, ImageView imageView2, TextView locationLabelTv,
                               RecyclerView providerRv, TabLayout tabLayout, ConstraintLayout topBar) {
        this.root = root;
        this.backImg = backImg;
        this.imageView2 = imageView2;
        this.locationLabelTv = locationLabelTv;
        this.providerRv = providerRv;
        this.tabLayout = tabLayout;
        this.topBar = topBar;
    }
}
