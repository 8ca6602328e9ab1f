package unnamed;

import android.widget.CompoundButton;

/**
 * Stores one alert switch, picked by kind: 0 lightning, 1 severe weather, 2 daily forecast,
 * 3 precipitation. The weather worker reads these keys when it checks for alerts.
 */
public final class AlertToggleListener implements CompoundButton.OnCheckedChangeListener {
    public static final String[] KEYS = {"ALERT_LIGHTNING", "ALERT_SEVERE_WEATHER", "ALERT_DAILY_FORECAST", "ALERT_PRECIPITATION"};
    public final PreferenceStore prefs;
    public final int kind;

    public AlertToggleListener(PreferenceStore prefs, int kind) {
        this.prefs = prefs;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        prefs.prefs.edit().putBoolean(KEYS[kind], isChecked).apply();
    }
}
