package unnamed;

import android.content.SharedPreferences;

import com.lanbelor.interior.setting.IconPackPickerActivity;

/**
 * Dispatches on kind; first and second are cast to whatever that kind expects, so a mismatched
 * pair fails with ClassCastException. The app creates only kind 4 (the icon pack picker storing
 * the tapped pack); the library kinds stand aside in DispatchTaskLibrary.java.
 */
public final class DispatchTask implements ResultSupplier {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 4: {
                IconPackPickerActivity activity = (IconPackPickerActivity) this.first;
                IconPack iconPack = (IconPack) this.second;
                PreferenceStore prefs = PreferenceStore.getPreferences();
                int iconSetCode;
                // These stored codes are not in declaration order; changing them changes what
                // already saved preferences mean.
                switch (iconPack) {
                    case MAKIN_ANIMATED:
                        iconSetCode = 2;
                        break;
                    case GOOGLE:
                        iconSetCode = 0;
                        break;
                    case OPENWEATHER_CLASSIC:
                        iconSetCode = 1;
                        break;
                    case MAKIN_STATIC:
                        iconSetCode = 3;
                        break;
                    default:
                        BranchErrors.noBranchMatched();
                        return null;
                }
                SharedPreferences.Editor editor = prefs.prefs.edit();
                editor.putInt("ICON_PACK_CODE_KEY", iconSetCode);
                editor.apply();
                // apply() updates the in-memory preferences at once, so the refresh already sees
                // the new code.
                activity.refreshIcons();
                return UnitValue.INSTANCE;
            }
        }
        return null;
    }
}
