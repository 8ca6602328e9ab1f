package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lanbelor.interior.MainActivity;
import com.lanbelor.interior.R;
import com.lanbelor.interior.setting.SettingActivity;

/**
 * The taps of the main screen; kind follows the view MainActivity.onCreate binds it to.
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        MainActivity activity = (MainActivity) target;
        switch (kind) {
            case 0:
                // settingImg: the result (units, location, premium) is applied by
                // FeedbackActionListener.onResult.
                activity.resultLauncher.launch(new Intent(activity, SettingActivity.class));
                return;
            case 1:
                // permissionNotAllowedTv: the permission is granted in the app's system settings;
                // onResume then runs the location flow once more.
                activity.shouldRefreshPermission = true;
                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null)));
                return;
            case 2:
                activity.refreshWeather();
                return;
            case 3:
            case 4:
                // celsiusTv / fahrenheitTv
                String unit = kind == 3 ? "C" : "F";
                PreferenceStore.getInstance().setTemperatureUnit(unit);
                activity.updateUnitSelection(unit);
                activity.updateTemperatureDisplay();
                return;
            case 5:
            case 6:
                // insideInfoIv / outsideInfoIv: where the figure comes from.
                new AlertDialog.Builder(activity)
                        .setTitle(kind == 5 ? R.string.inside_info_title : R.string.outside_info_title)
                        .setMessage(kind == 5 ? R.string.inside_info_message : R.string.outside_info_message)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
                return;
            case 7:
                // sunCv: switches the card between sunrise and sunset.
                activity.sunPhase = activity.sunPhase == SunPhase.SUNRISE ? SunPhase.SUNSET : SunPhase.SUNRISE;
                activity.updateSunTimes();
                return;
            default:
                // 8, 9, 10: air quality, radar and forecast cards. FeedbackActionListener.dispatch
                // opens 1 = air quality, 3 = radar, 2 = forecast; every few taps an interstitial
                // comes first, never for premium users.
                FeedbackActionListener action = new FeedbackActionListener(activity, kind == 8 ? 1 : kind == 9 ? 3 : 2);
                activity.incrementAdCounter();
                if (!PreferenceStore.getInstance().isPremium() && activity.shouldShowAd()) {
                    activity.showInterstitialThen(action);
                } else {
                    action.dispatch();
                }
                return;
        }
    }
}
