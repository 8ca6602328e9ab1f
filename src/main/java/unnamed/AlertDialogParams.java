package unnamed;

import android.content.DialogInterface;

/**
 * What a PermissionDialogBuilder's dialog shows: title, message and its two buttons.
 */
public final class AlertDialogParams {
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveButton;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeButton;
    public DialogInterface.OnClickListener negativeListener;
}
