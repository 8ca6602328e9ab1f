package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import com.lanbelor.interior.setting.IconPackPickerActivity;

/**
 * A tap on one pack of the icon pack picker: stores its code under ICON_PACK_CODE_KEY and redraws
 * the picker. The codes are not in declaration order; saved preferences depend on them.
 */
public final class IconPackClickListener implements View.OnClickListener {
    public final IconPackPickerActivity activity;
    public final IconPack iconPack;

    public IconPackClickListener(IconPackPickerActivity activity, IconPack iconPack) {
        this.activity = activity;
        this.iconPack = iconPack;
    }

    @Override
    public void onClick(View view) {
        int iconSetCode;
        switch (iconPack) {
            case GOOGLE:
                iconSetCode = 0;
                break;
            case OPENWEATHER_CLASSIC:
                iconSetCode = 1;
                break;
            case MAKIN_ANIMATED:
                iconSetCode = 2;
                break;
            default:
                iconSetCode = 3;
        }
        ((SharedPreferences) PreferenceStore.getStore().prefs).edit().putInt("ICON_PACK_CODE_KEY", iconSetCode).apply();
        activity.refreshIcons();
    }
}
