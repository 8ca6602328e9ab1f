package unnamed;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;

/** Compatibility helper for {@link Activity} permissions functionality. */
public abstract class PermissionUtils extends ContextHelper {

    /**
     * Checks whether the specified activity should show a rationale for the specified permission.
     * On Android versions prior to 33 this is always false for
     * {@link android.Manifest.permission#POST_NOTIFICATIONS}.
     *
     * @param activity the activity for which to check the rationale
     * @param permission the permission to be checked
     * @return true if the rationale should be displayed
     */
    @SuppressWarnings({"nullness", "ObjectToString"})
    public static boolean shouldShowRationale(
            Activity activity, String permission) {
        // Older devices answer false for the notification permission. This check runs before the
        // version dispatch, so it wins on API 32, where the next branch would otherwise apply.
        if (Build.VERSION.SDK_INT < 33
                && TextUtils.equals(Manifest.permission.POST_NOTIFICATIONS, permission)) {
            return false;
        } else if (Build.VERSION.SDK_INT >= 32) {
            return ActivityApi32.shouldShowRequestPermissionRationale(activity, permission);
        } else if (Build.VERSION.SDK_INT == 31) {
            return ActivityApi31.shouldShowRequestPermissionRationale(activity, permission);
        } else {
            return ActivityApi23.shouldShowRequestPermissionRationale(activity, permission);
        }
    }

    /**
     * Requests the given permissions for the activity.
     *
     * <p>Nothing is requested if an entry is null or empty. On Android versions prior to 33 nothing
     * is requested either when every entry is {@link android.Manifest.permission#POST_NOTIFICATIONS}.
     *
     * @param permissions The requested permissions. Entries must not be null or empty.
     * @param requestCode Application specific request code to match with the reported result.
     */
    public static void requestPermissions(
            Activity activity, String[] permissions, int requestCode) {
        // Positions are stored, so each repeated notification entry counts toward removeCount
        // separately.
        HashSet<Integer> indicesToRemove = new HashSet<>();
        for (int i = 0; i < permissions.length; i++) {
            if (TextUtils.isEmpty(permissions[i])) {
                // A single null or empty entry aborts the whole call after Errors.fail; no
                // permission is requested at all.
                Errors.fail("Permission request for permissions " + Arrays.toString(permissions)
                        + " must not contain null or empty values");
                return;
            }
            if (Build.VERSION.SDK_INT < 33
                    && TextUtils.equals(permissions[i], Manifest.permission.POST_NOTIFICATIONS)) {
                indicesToRemove.add(i);
            }
        }
        int removeCount = indicesToRemove.size();
        // Example: three entries with one notification entry on API 32 give a filtered array of
        // length 2. With nothing to remove, filtered is the same array object.
        String[] filtered = removeCount > 0 ? new String[permissions.length - removeCount] : permissions;
        if (removeCount > 0) {
            // If every entry was the notification permission, the request is skipped entirely.
            if (removeCount == permissions.length) {
                return;
            }
            int next = 0;
            for (int i = 0; i < permissions.length; i++) {
                if (!indicesToRemove.contains(i)) {
                    filtered[next] = permissions[i];
                    next++;
                }
            }
        }
        // The filtered copy is what gets requested.
        ActivityApi23.requestPermissions(activity, filtered, requestCode);
    }
}
