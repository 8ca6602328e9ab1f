package unnamed;

import androidx.fragment.app.DialogFragment;

/**
 * The base of the app's dialog screens: a plain androidx DialogFragment.
 */
public class BaseDialogFragment extends DialogFragment {
}
