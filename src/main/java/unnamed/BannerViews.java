/*
 * Groups a linear-layout container with its headline and body text views so they can be passed
 * around as one value.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class BannerViews {
    public final LinearLayout container;
    public final TextView headline;
    public final TextView body;

    /**
     * Each argument is stored as given, with no null checks.
     */
    public BannerViews(LinearLayout container, TextView headline, TextView body) {
        this.container = container;
        this.headline = headline;
        this.body = body;
    }

    // the first layout argument is not stored
    public BannerViews(LinearLayout layout, TextView headline, TextView body, LinearLayout container) {
        this.headline = headline;
        this.body = body;
        this.container = container;
    }
}
