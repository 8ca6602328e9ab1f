package unnamed;

import com.lanbelor.interior.language.LanguageSelectorActivity;
import com.lanbelor.interior.model.Language;

/**
 * A tap on a language row (kind 3): that row becomes the screen's selection; the select button
 * stores it.
 */
public final class LanguageClickListener {
    public final LanguageSelectorActivity activity;
    public final int kind;

    public LanguageClickListener(LanguageSelectorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void onLanguageClicked(int position, Language language) {
        activity.selectedPosition = position;
        activity.selectedLangCode = language.getCountryCode();
    }
}
