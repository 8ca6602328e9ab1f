package unnamed;

import android.app.Dialog;
import android.widget.RadioGroup;

import com.lanbelor.interior.R;
import com.lanbelor.interior.setting.SettingActivity;

/**
 * The theme dialog's choice: stores THEME_MODE_CODE_KEY (0 system, 1 dark, 2 light), closes the
 * dialog and recreates the settings screen, whose onCreate applies the stored mode.
 */
public final class ThemeCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final int currentMode;
    public final Dialog dialog;
    public final SettingActivity activity;

    public ThemeCheckListener(int currentMode, Dialog dialog, SettingActivity activity) {
        this.currentMode = currentMode;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int mode = checkedId == R.id.darkModeRb ? 1 : checkedId == R.id.lightModeRb ? 2 : 0;
        dialog.dismiss();
        // Picking the mode already in force changes nothing.
        if (mode != currentMode) {
            PreferenceStore.getStore().prefs.edit().putInt("THEME_MODE_CODE_KEY", mode).apply();
            activity.recreateWithSnapshot();
        }
    }
}
