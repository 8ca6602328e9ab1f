/*
 * Passes a notification action's semantic action constant straight through from the platform.
 */
package unnamed;

import android.app.Notification;

public abstract class NotificationActionUtils {
    public static int getSemanticAction(Notification.Action action) {
        return action.getSemanticAction();
    }
}
