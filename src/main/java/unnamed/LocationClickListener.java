package unnamed;

import android.content.DialogInterface;

/**
 * Picks in the alert settings' saved-location list, by kind: 0 stores the picked entry as
 * ALERT_SAVED_LOCATION_INDEX (the location the weather worker checks alerts for), shows its label
 * in the saved row and closes the list.
 */
public final class LocationClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final String[] labels;

    public LocationClickListener(int kind, Object target, String[] labels) {
        this.kind = kind;
        this.target = target;
        this.labels = labels;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            default: {
                WeatherAlertSettingsFragment fragment = (WeatherAlertSettingsFragment) target;
                PreferenceStore.getInstance().prefs.edit().putInt("ALERT_SAVED_LOCATION_INDEX", which).apply();
                FragmentAlertSettingsBinding binding = fragment.binding;
                // The list can outlive the page's view; the label is shown only while it exists.
                if (binding != null) {
                    binding.savedLocationNameTv.setText(labels[which]);
                }
                dialog.dismiss();
            }
        }
    }
}
