package unnamed;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

/**
 * The alert location choice, picked by kind: 0 the current location, 1 a saved one. It is stored
 * as ALERT_LOCATION_TYPE ("current" or "saved"); choosing saved also shows the selected saved
 * location.
 */
public final class LocationTypeClickListener implements View.OnClickListener {
    public final PreferenceStore prefs;
    public final WeatherAlertSettingsFragment fragment;
    public final int kind;

    public LocationTypeClickListener(PreferenceStore prefs, WeatherAlertSettingsFragment fragment, int kind) {
        this.prefs = prefs;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        boolean saved = kind == 1;
        prefs.prefs.edit().putString("ALERT_LOCATION_TYPE", saved ? "saved" : "current").apply();
        fragment.setLocationSource(saved);
        if (saved) {
            AppUtils.launchCoroutineWithOptions(LifecycleOwnerKt.getLifecycleScope(fragment), null, null, new SavedLocationsTask(fragment, null, 0), 3);
        }
    }
}
