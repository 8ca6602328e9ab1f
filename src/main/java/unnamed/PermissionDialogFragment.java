package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lanbelor.interior.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Explains a denied location permission. The "is_rationale" argument says which kind it is: the
 * rationale asks again, the other sends the user to the app's settings. Callers hear the answer
 * through listener (Java screens) or onConfirm (Kotlin screens, given the rationale flag).
 */
public final class PermissionDialogFragment extends DialogFragment {
    public PermissionCallback listener;
    public Function1<? super Boolean, Unit> onConfirm;

    public Function1<? super Boolean, Unit> getOnConfirm() {
        return onConfirm;
    }

    public void setOnConfirm(Function1<? super Boolean, Unit> onConfirm) {
        this.onConfirm = onConfirm;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        boolean isRationale = args.getBoolean("is_rationale");
        return new AlertDialog.Builder(requireContext())
                .setMessage(args.getString("permission_msg"))
                .setPositiveButton(R.string.bg_permission_ok, (dialog, which) -> {
                    if (onConfirm != null) {
                        onConfirm.invoke(isRationale);
                    }
                    if (listener != null) {
                        listener.onPermissionResult(isRationale ? 0 : 1);
                    }
                })
                .setNegativeButton(R.string.bg_cancel, null)
                .create();
    }
}
