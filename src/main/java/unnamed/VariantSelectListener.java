package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.lanbelor.interior.setting.SettingActivity;

/**
 * The ad-variant debug list: an entry below armAIndex pins that banner variant; arm A and arm B
 * pin the native variant "A" or "B" with no pinned banner; reset clears both, so the app draws
 * them again at its next start. The screen is recreated so its banner follows the choice.
 */
public final class VariantSelectListener implements DialogInterface.OnClickListener {
    public final int armAIndex;
    public final PreferenceStore prefs;
    public final int armBIndex;
    public final int resetIndex;
    public final AdVariant[] variants;
    public final SettingActivity activity;

    public VariantSelectListener(int armAIndex, PreferenceStore prefs, int armBIndex, int resetIndex, AdVariant[] variants, SettingActivity activity) {
        this.armAIndex = armAIndex;
        this.prefs = prefs;
        this.armBIndex = armBIndex;
        this.resetIndex = resetIndex;
        this.variants = variants;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = prefs.prefs.edit();
        if (which < armAIndex) {
            editor.putString("AB_BANNER_VARIANT", variants[which].getKey());
        } else if (which == armAIndex || which == armBIndex) {
            editor.remove("AB_BANNER_VARIANT").putString("AB_NATIVE_VARIANT", which == armAIndex ? "A" : "B");
        } else if (which == resetIndex) {
            editor.remove("AB_BANNER_VARIANT").remove("AB_NATIVE_VARIANT");
        }
        editor.apply();
        dialog.dismiss();
        activity.recreateWithSnapshot();
    }
}
