/*
 * Shows something on the given Activity and hands it a DialogListener for its callbacks.
 */
package unnamed;

import android.app.Activity;

public interface Presenter {
    void show(Activity activity, DialogListener dialogListener);
}
