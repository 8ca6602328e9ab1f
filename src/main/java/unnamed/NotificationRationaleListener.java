/*
 * On any button, casts the stored target to MainActivity and hands the notification permission to
 * its notificationPermissionLauncher; every kind value, 0 or otherwise, takes this same path.
 */
package unnamed;

import android.Manifest;
import android.content.DialogInterface;

import com.lanbelor.interior.MainActivity;

/**
 * "Allow" of the notification rationale dialog: asks for POST_NOTIFICATIONS through the
 * activity's launcher.
 */
public final class NotificationRationaleListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * The target must be a MainActivity, or the cast throws ClassCastException at click time.
     */
    public NotificationRationaleListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
            default:
                ((MainActivity) target).notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                return;
        }
    }
}
