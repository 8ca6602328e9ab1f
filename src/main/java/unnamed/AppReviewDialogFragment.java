package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.lanbelor.interior.R;

/**
 * "Do you like the app?" shown on the third launch. The answer goes to listener (0 = yes, 1 = no)
 * and the dialog closes.
 */
public final class AppReviewDialogFragment extends DialogFragment {
    public DialogOptionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_app_review_dialog, container, false);
        ViewBinder.find(R.id.reviewYesTv, root).setOnClickListener(v -> answer(0));
        ViewBinder.find(R.id.reviewNoTv, root).setOnClickListener(v -> answer(1));
        return root;
    }

    public void answer(int id) {
        dismiss();
        if (listener != null) {
            listener.onOption(id);
        }
    }
}
