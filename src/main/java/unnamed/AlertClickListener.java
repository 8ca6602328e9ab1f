package unnamed;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

/**
 * Taps on the alert settings page, picked by kind: 0 back, 1-4 the severe, daily, precipitation
 * and lightning rows (a row tap flips its switch), 5 the saved-location row (opens the picker).
 */
public final class AlertClickListener implements View.OnClickListener {
    public final WeatherAlertSettingsFragment fragment;
    public final int kind;

    public AlertClickListener(WeatherAlertSettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        FragmentAlertSettingsBinding binding = fragment.binding;
        switch (kind) {
            case 0:
                fragment.requireActivity().finish();
                return;
            case 1:
                binding.severeSw.toggle();
                return;
            case 2:
                binding.dailySw.toggle();
                return;
            case 3:
                binding.precipSw.toggle();
                return;
            case 4:
                binding.lightningSw.toggle();
                return;
            default:
                // Any kind but 0 of SavedLocationsTask shows the list to pick from.
                AppUtils.launchCoroutineWithOptions(LifecycleOwnerKt.getLifecycleScope(fragment), null, null, new SavedLocationsTask(fragment, null, 1), 3);
        }
    }
}
