/*
 * Keeps the feedback screen's send button in step with its text field. After each edit, the button
 * is enabled only when the text holds some character other than whitespace.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.lanbelor.interior.feecback.FeedbackActivity;

/**
 * Watches the feedback text (kind 0): send is enabled only while some non-blank text is typed.
 */
public final class TextWatcherAdapter implements TextWatcher {
    public final FeedbackActivity activity;
    public final int kind;

    public TextWatcherAdapter(FeedbackActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // trim drops leading and trailing whitespace, so "   " gives length 0 and disables send,
        // while " a " gives 1 and enables it.
        activity.getSendButton().setEnabled(s.toString().trim().length() > 0);
    }
}
