package unnamed

import android.content.SharedPreferences
import android.widget.Toast
import com.lanbelor.interior.R

/**
 * Loads the saved locations on the IO dispatcher and either shows the selected
 * location in the binding's text, or shows a single-choice list to pick one.
 *
 * @param host the fragment (provides context, binding and view model)
 * @param kind 0 = show the selected location; any other value = show picker
 */
class SavedLocationsTask(
    private val host: WeatherAlertSettingsFragment,
    private val kind: Int,
) {

    suspend fun run() {
        val ds = host.viewModel.value
        val locations =
            Builders.withContext(DispatcherDefault.io, WeatherDataLoader(2, null, 0)) as List<SavedLocation>

        if (kind == 0) {
            if (locations.isNotEmpty()) {
                val prefs = PreferenceStore.getInstance().prefs as SharedPreferences
                // The stored index is bounded by the last valid index, so a saved index left over
                // from a longer list still reads an existing entry.
                val idx = MathUtils2.coerceIndex(
                    prefs.getInt("ALERT_SAVED_LOCATION_INDEX", 0),
                    locations.size - 1
                )
                val loc = locations[idx]
                host.binding.locationText.text = "${loc.name}, ${loc.region}"
            }
            // With no locations the text is left unchanged.
            return
        }

        // any other kind: single-choice picker
        if (locations.isEmpty()) {
            Toast.makeText(
                host.requireContext(),
                host.getString(R.string.alert_no_saved_locations),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // Labels use the same "name, region" form as the summary text.
        val items = Array(locations.size) {
            "${locations[it].name}, ${locations[it].region}"
        }

        val prefs = PreferenceStore.getInstance().prefs as SharedPreferences
        val checked = MathUtils2.coerceIndex(
            prefs.getInt("ALERT_SAVED_LOCATION_INDEX", 0),
            locations.size - 1
        )

        val builder = PermissionDialogBuilder(host.requireContext())
        val ac: AlertDialogParams = builder.params as AlertDialogParams
        ac.title = host.getString(R.string.alert_location_saved)
        ac.items = items as Array<CharSequence>
        // The listener receives the same label array that the dialog shows.
        ac.onClickListener = LocationClickListener(0, host, items)
        ac.checkedItem = checked
        ac.checked = true
        ac.negativeButtonText = ac.context.getText(android.R.string.cancel)
        // Cancel only dismisses the dialog, leaving the saved index unchanged.
        ac.negativeButtonListener = null
        builder.create().show()
    }
}
