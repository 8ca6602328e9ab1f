package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbelor.interior.MainActivity;
import com.lanbelor.interior.dataprovider.DataProviderActivity;
import com.lanbelor.interior.language.LanguageSelectorActivity;
import com.lanbelor.interior.model.Language;
import com.lanbelor.interior.setting.SettingActivity;

/**
 * Leaving a screen, picked by kind: 1 back from the data provider screen; 6 the language
 * screen's select button, which stores and applies the chosen language and then returns to
 * Settings (when opened from there) or goes on to the main screen.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public BackClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 6: {
                LanguageSelectorActivity activity = (LanguageSelectorActivity) target;
                LanguageAdapter adapter = (LanguageAdapter) ((RecyclerView) activity.binding.recyclerView).getAdapter();
                Language language = (Language) adapter.items.get(activity.selectedPosition);
                String country = language.getCountry() == null ? "" : language.getCountry();
                PreferenceStore.getStore().prefs.edit()
                        .putString("LANGUAGE_CODE_KEY", language.getCountryCode())
                        .putString("COUNTRY_CODE_KEY", country)
                        .apply();
                AppUtils.applyLocale(activity);
                Intent intent;
                if ((Boolean) activity.shouldSkipSelector.getValue()) {
                    // CLEAR_TOP finishes the open settings screen and starts it again, so it
                    // attaches to the new locale.
                    intent = new Intent(activity, SettingActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                } else {
                    intent = new Intent(activity, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            case 1:
            default:
                ((DataProviderActivity) target).finish();
        }
    }
}
