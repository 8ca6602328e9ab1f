/*
 * Dispatches a click on the settings screen to one of 24 branches chosen by the int code fixed at
 * construction, each acting on the owning SettingActivity. Branches call activity methods, start
 * or launch other screens, open dialogs for theme, ad variant, review and calibration, or share a
 * link. Codes 0 to 22 are handled individually, and any other value opens the navigation screen
 * with the widget destination. No state is kept between clicks: the theme and ad-variant dialogs
 * read the current selections from PreferenceStore's SharedPreferences each time they open.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import com.lanbelor.interior.R;
import com.lanbelor.interior.dataprovider.DataProviderActivity;
import com.lanbelor.interior.faq.FaqActivity;
import com.lanbelor.interior.language.LanguageSelectorActivity;
import com.lanbelor.interior.location.ManualLocationActivity;
import com.lanbelor.interior.navigation.NavigationActivity;
import com.lanbelor.interior.premium.PremiumActivity;
import com.lanbelor.interior.setting.IconPackPickerActivity;
import com.lanbelor.interior.setting.SettingActivity;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

/* Handles clicks on the rows of the settings screen; the action code selects the row. */
public final class SettingItemClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 22 have their own branches; every other value, including negatives, falls to the
     * widget-navigation default.
     */
    public final int action;
    public final SettingActivity activity;

    public SettingItemClickListener(SettingActivity settingActivity, int action) {
        this.action = action;
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        SettingActivity settingActivity = this.activity;
        switch (action) {
            case 0:
                String windSpeed = settingActivity.windSpeedUnit;
                String airPressure = settingActivity.airPressureUnit;
                // Both unit strings are read from the activity's fields at click time, so the
                // caller gets whatever the screen currently holds.
                Intent intent = new Intent();
                intent.putExtra("WIND_SPEED_RESULT", windSpeed);
                intent.putExtra("AIR_PRESSURE_RESULT", airPressure);
                // The caller receives both unit results in the intent.
                settingActivity.setResult(Activity.RESULT_OK, intent);
                // finish comes after setResult so that the result is already set when the activity
                // closes and is delivered to the caller.
                settingActivity.finish();
                return;
            case 1:
                settingActivity.startActivity(new Intent(settingActivity, FaqActivity.class));
                return;
            case 2:
                // Codes 2, 7, 8, 9, 10, 12, 13 and 14 each make a single call on the activity and
                // do nothing more here.
                settingActivity.setWindSpeedMph();
                return;
            case 3:
                Dialog dialog = new Dialog(settingActivity);
                Window window = dialog.getWindow();
                // A transparent window background leaves only the dialog_theme layout's own
                // drawing visible.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_theme);
                RadioGroup radioGroup = dialog.findViewById(R.id.themeModeRadioGroup);
                SharedPreferences sharedPreferences = PreferenceStore.get().prefs;
                // A stored 0, 1 or 2 preselects default, dark or light, and a missing key reads as
                // 0. Any other stored value checks nothing here and leaves the state as the layout
                // sets it.
                int themeMode = sharedPreferences.getInt("THEME_MODE_CODE_KEY", 0);
                switch (themeMode) {
                    case 0:
                        radioGroup.check(R.id.defaultModeRb);
                        break;
                    case 1:
                        radioGroup.check(R.id.darkModeRb);
                        break;
                    case 2:
                        radioGroup.check(R.id.lightModeRb);
                        break;
                }
                // The listener gets the mode stored when the dialog opened, plus the dialog and
                // the activity.
                radioGroup.setOnCheckedChangeListener(new ThemeCheckListener(themeMode, dialog, settingActivity));
                dialog.show();
                return;
            case 4:
                settingActivity.startActivity(new Intent(settingActivity, IconPackPickerActivity.class));
                return;
            case 5:
                settingActivity.startActivity(new Intent(settingActivity, DataProviderActivity.class));
                return;
            case 6:
                // Debug chooser: it lists every AdVariant key followed by three fixed entries and
                // preselects the row that matches the stored preferences.
                PreferenceStore prefsWrapper = PreferenceStore.get();
                SharedPreferences preferences = prefsWrapper.prefs;
                AdVariant[] values = AdVariant.values();
                // The three extra entries follow the enum variants in the list.
                int armAIndex = values.length;
                int armBIndex = values.length + 1;
                // With 4 variants, for example, the list has 7 rows: indexes 0 to 3 are the
                // variants, 4 is Arm A, 5 is Arm B and 6 is Reset.
                int resetIndex = values.length + 2;
                ArrayList arrayList = new ArrayList(values.length);
                for (AdVariant variant : values) {
                    arrayList.add(variant.getKey());
                }
                ArrayList list = new ArrayList(arrayList);
                list.add("Arm A (native_50 \u2192 banner)");
                list.add("Arm B (floor waterfall \u2192 banner)");
                list.add("Reset (random A/B)");
                int length = values.length;
                int index = 0;
                int checkedItem;
                // Linear search for the first variant whose key equals the stored
                // AB_BANNER_VARIANT. The first match wins, so duplicate keys select the lower
                // index, and no match leaves -1.
                while (true) {
                    if (index >= length) {
                        checkedItem = -1;
                        break;
                    }
                    AdVariant current = values[index];
                    if (Intrinsics.areEqual(current.getKey(), preferences.getString("AB_BANNER_VARIANT", ""))) {
                        checkedItem = index;
                        break;
                    } else {
                        index++;
                    }
                }
                // With no banner match, AB_NATIVE_VARIANT decides: "A" checks Arm A, "B" checks
                // Arm B, and anything else checks Reset. With 4 variants and a stored "B",
                // checkedItem becomes 5.
                if (checkedItem < 0) {
                    if (Intrinsics.areEqual(preferences.getString("AB_NATIVE_VARIANT", ""), "A")) {
                        checkedItem = armAIndex;
                    } else if (Intrinsics.areEqual(preferences.getString("AB_NATIVE_VARIANT", ""), "B")) {
                        checkedItem = armBIndex;
                    } else {
                        checkedItem = resetIndex;
                    }
                }
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(settingActivity);
                alertBuilder.setTitle("Ad Variant (Debug)");
                // toArray with a String[0] yields a String[], so the cast to CharSequence[]
                // succeeds.
                Object[] array = list.toArray(new String[0]);
                // The listener receives the same three extra indexes and variants array that laid
                // out the rows.
                VariantSelectListener variantSelectListener = new VariantSelectListener(armAIndex, prefsWrapper, armBIndex, resetIndex, values, settingActivity);
                alertBuilder.setSingleChoiceItems((CharSequence[]) array, checkedItem, variantSelectListener);
                // A null listener means the negative button only dismisses the dialog.
                alertBuilder.setNegativeButton(17039360, null);
                alertBuilder.create().show();
                return;
            case 7:
                settingActivity.setWindSpeedKmph();
                return;
            case 8:
                settingActivity.setTwentyFourHourFormat();
                return;
            case 9:
                settingActivity.setTwelveHourFormat();
                return;
            case 10:
                settingActivity.setCelsius();
                return;
            case 11:
                Intent intent2 = new Intent(settingActivity, ManualLocationActivity.class);
                intent2.putExtra("locate_extra_key", true);
                // Launches through the activity's firstLauncher instead of startActivity, so any
                // result returns to that launcher's registered callback.
                settingActivity.firstLauncher.launch(intent2);
                return;
            case 12:
                settingActivity.setFahrenheit();
                return;
            case 13:
                settingActivity.setAirPressureHpa();
                return;
            case 14:
                settingActivity.setAirPressureInHg();
                return;
            case 15:
                Bundle bundle = new Bundle();
                bundle.putBoolean("IS_FROM_SETTING_SCREEN_CODE_KEY", true);
                Intent intent3 = new Intent(settingActivity, LanguageSelectorActivity.class);
                intent3.putExtras(bundle);
                // The same key is written twice, through the bundle and directly, so the extras
                // end up holding it once with the value true.
                intent3.putExtra("IS_FROM_SETTING_SCREEN_CODE_KEY", true);
                settingActivity.startActivity(intent3);
                return;
            case 16:
                AppReviewDialogFragment appReviewDialogFragment = new AppReviewDialogFragment();
                // SettingListener with code 2 is attached before show. Because the fragment is
                // cancelable, back presses and outside taps can dismiss it.
                appReviewDialogFragment.listener = new SettingListener(settingActivity, 2);
                appReviewDialogFragment.setCancelable(true);
                appReviewDialogFragment.show(settingActivity.getSupportFragmentManager(), "AppReviewDialogFragment");
                return;
            case 17:
                // The share text is a fixed message followed by a store listing link built from
                // this app's package name.
                String concat = "Hi, I'm using Thermometer App. It's so easy and convenient to check the temperature.\n\nDownload for free now!\n\n".concat("https://play.google.com/store/apps/details?id=" + settingActivity.getPackageName());
                Intent intent4 = new Intent(Intent.ACTION_SEND);
                intent4.setType("text/plain");
                intent4.putExtra(Intent.EXTRA_TEXT, concat);
                Intent createChooser = Intent.createChooser(intent4, "Share via");
                PackageManager packageManager = settingActivity.getPackageManager();
                // resolveActivity on the plain send intent checks that some app can handle it. If
                // none can, the click does nothing instead of throwing ActivityNotFoundException.
                if (intent4.resolveActivity(packageManager) != null) {
                    settingActivity.startActivity(createChooser);
                    return;
                }
                return;
            case 18:
                AppUtils.openUrl(settingActivity, "https://sites.google.com/view/policy-paris-frenchtech");
                return;
            case 19:
                // The view model value must be a Number, or the cast throws ClassCastException.
                // For example, an Integer 2 becomes 2.0f, is handed to the fragment and is logged
                // as "2.0".
                float floatValue = ((Number) settingActivity.viewModel.getValue()).floatValue();
                CalibrationDialogFragment calibrationDialogFragment = new CalibrationDialogFragment();
                calibrationDialogFragment.value = floatValue;
                String valueOf = String.valueOf(floatValue);
                Log.d("CalibrationDialogFragment", valueOf);
                calibrationDialogFragment.listener = new SettingListener(settingActivity, 3);
                // Not cancelable, so back presses and outside taps don't dismiss it.
                calibrationDialogFragment.setCancelable(false);
                calibrationDialogFragment.show(settingActivity.getSupportFragmentManager(), "CalibrationDialogFragment");
                return;
            case 20:
                Intent intent5 = new Intent(settingActivity, PremiumActivity.class);
                // Goes through secondLauncher, so any result returns to the activity's callback
                // registered for that launcher.
                settingActivity.secondLauncher.launch(intent5);
                return;
            case 21:
                Intent intent6 = new Intent(settingActivity, NavigationActivity.class);
                // Cases 21, 22 and the default start the same navigation screen and differ only in
                // the destination_key string.
                intent6.putExtra("destination_key", "notification");
                settingActivity.startActivity(intent6);
                return;
            case 22:
                Intent intent7 = new Intent(settingActivity, NavigationActivity.class);
                intent7.putExtra("destination_key", "wallpaper");
                settingActivity.startActivity(intent7);
                return;
            default:
                Intent intent8 = new Intent(settingActivity, NavigationActivity.class);
                intent8.putExtra("destination_key", "widget");
                settingActivity.startActivity(intent8);
                return;
        }
    }
}
