package unnamed;

import android.content.DialogInterface;

/**
 * A dialog button that only closes the dialog (the dialog closes itself on any button).
 */
public final class NoOpListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
