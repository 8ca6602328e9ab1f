/*
 * Forwards a boolean to setShareIdentityEnabled on the given ActivityOptions.
 */
package unnamed;

import android.app.ActivityOptions;

public abstract class ActivityOptionsHelper {
    public static void applyShareIdentity(ActivityOptions options, boolean share) {
        options.setShareIdentityEnabled(share);
    }
}
