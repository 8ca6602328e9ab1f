package unnamed;

import android.view.View;

/**
 * Finds the views a binding holds in its inflated layout.
 */
public final class ViewBinder {

    private ViewBinder() {
    }

    /**
     * Returns the view with this id under root, or null when the layout lacks it, so the caller
     * can name the missing view.
     */
    public static View find(int id, View root) {
        return root.findViewById(id);
    }
}
