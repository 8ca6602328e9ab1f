package unnamed;

import android.view.View;

import java.util.WeakHashMap;

/**
 * Per-view state kept beside the views, weakly, so a view that is gone can be collected.
 */
public final class ViewTagStore {
    public static final WeakHashMap<View, Object> registry = new WeakHashMap<>();

    private ViewTagStore() {
    }
}
