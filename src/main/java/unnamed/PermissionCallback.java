package unnamed;

/**
 * Told by PermissionDialogFragment what its confirm button asks for: 0 ask for the permission
 * again (rationale dialog), 1 open the settings (dialog after a permanent denial).
 */
public interface PermissionCallback {
    void onPermissionResult(int action);
}
