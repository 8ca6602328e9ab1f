/*
 * Collects a dialog's title, message and two buttons in params, then turns them into an
 * AlertDialog in one step. Fill params before calling create(), because later changes do not reach
 * a dialog that is already built.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Collects the dialog's content in params, then builds an AlertDialog from it.
 */
public final class PermissionDialogBuilder {
    public final Context context;
    public final AlertDialogParams params = new AlertDialogParams();

    public PermissionDialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * Builds a new dialog from the current params on each call.
     */
    public AlertDialog create() {
        return new AlertDialog.Builder(context)
                .setTitle(params.title)
                .setMessage(params.message)
                .setPositiveButton(params.positiveButton, params.positiveListener)
                .setNegativeButton(params.negativeButton, params.negativeListener)
                .create();
    }
}
