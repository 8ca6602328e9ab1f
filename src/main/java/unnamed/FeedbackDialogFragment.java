package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.lanbelor.interior.R;

/**
 * Asks what to improve after a low rating or a "no": the text goes out by e-mail to the support
 * address, as the feedback screen sends it.
 */
public final class FeedbackDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_feedback_dialog, container, false);
        EditText text = (EditText) ViewBinder.find(R.id.feedbackEt, root);
        ViewBinder.find(R.id.feedbackCancelTv, root).setOnClickListener(v -> dismiss());
        ViewBinder.find(R.id.feedbackSendTv, root).setOnClickListener(v -> {
            Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@feedback.example"});
            email.putExtra(Intent.EXTRA_SUBJECT, "Thermometer Feedback");
            email.putExtra(Intent.EXTRA_TEXT, text.getText().toString());
            // Without a mail app there is nothing to hand the text to; the dialog just closes.
            if (email.resolveActivity(requireContext().getPackageManager()) != null) {
                startActivity(email);
            }
            dismiss();
        });
        return root;
    }
}
