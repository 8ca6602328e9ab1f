package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.util.Log;

import com.lanbelor.interior.MainActivity;

/**
 * Receivers the screens register at run time, picked by kind. 2 is MainActivity's indoor reading
 * for phones without an ambient temperature sensor: the battery temperature of the
 * BATTERY_CHANGED broadcast (tenths of a degree Celsius), calibrated like a sensor reading. Like
 * the sensor, it takes one reading per registration.
 */
public final class RuntimeReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public RuntimeReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 2:
            default:
                MainActivity activity = (MainActivity) target;
                int tenths = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, Integer.MIN_VALUE);
                // A broadcast without a temperature leaves the figure as it is.
                if (tenths == Integer.MIN_VALUE) {
                    return;
                }
                activity.indoorTemperature = tenths / 10f;
                Log.d("temp", "temp from battery: " + activity.indoorTemperature);
                if (PreferenceStore.getInstance().prefs.getBoolean("IS_CALIBRATED_TEMP_ENABLED_CODE_KEY", false)) {
                    activity.indoorTemperature += PreferenceStore.getInstance().getCalibrationOffset();
                }
                activity.updateTemperatureDisplay();
                activity.updateWidget();
                activity.unregisterReceiver(this);
                activity.usingSensor = false;
                return;
        }
    }
}
