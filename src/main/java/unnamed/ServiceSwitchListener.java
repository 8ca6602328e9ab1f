package unnamed;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

/**
 * The weather notification service switch. On: without the notification permission (API 33+) it
 * is asked for first and the permission answer does the rest; otherwise ENABLE_SERVICE becomes
 * "true" and the worker is scheduled. Off: "false" and the workers are cancelled.
 */
public final class ServiceSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final WeatherAlertSettingsFragment fragment;
    public final PreferenceStore prefs;

    public ServiceSwitchListener(WeatherAlertSettingsFragment fragment, PreferenceStore prefs) {
        this.fragment = fragment;
        this.prefs = prefs;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        SharedPreferences preferences = prefs.prefs;
        if (isChecked) {
            if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                fragment.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                return;
            }
            preferences.edit().putString("ENABLE_SERVICE", "true").apply();
            fragment.scheduleWeatherWorker();
        } else {
            preferences.edit().putString("ENABLE_SERVICE", "false").apply();
            fragment.cancelWeatherWorkers();
        }
    }
}
