package unnamed

import android.content.SharedPreferences
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.lanbelor.interior.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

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
) : suspend (CoroutineScope) -> Unit {
    // The Java callers pass a completion (null) as Kotlin's suspend lambdas take one, and launch
    // this as the coroutine's block.
    constructor(host: WeatherAlertSettingsFragment, completion: Continuation<*>?, kind: Int) : this(host, kind)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val ds = host.viewModel.value
        val locations =
            withContext(Dispatchers.IO, WeatherDataLoader(2, null, 0) as suspend CoroutineScope.() -> Any?) as List<SavedLocation>

        if (kind == 0) {
            if (locations.isNotEmpty()) {
                val prefs = PreferenceStore.getInstance().prefs as SharedPreferences
                // The stored index is bounded by the last valid index, so a saved index left over
                // from a longer list still reads an existing entry.
                val idx = MathUtils.coerceAtMost(
                    prefs.getInt("ALERT_SAVED_LOCATION_INDEX", 0),
                    locations.size - 1
                )
                val loc = locations[idx]
                host.binding.savedLocationNameTv.text = "${loc.name}, ${loc.region}"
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
        val checked = MathUtils.coerceAtMost(
            prefs.getInt("ALERT_SAVED_LOCATION_INDEX", 0),
            locations.size - 1
        )

        val builder = AlertDialog.Builder(host.requireContext())
        builder.setTitle(host.getString(R.string.alert_location_saved))
        // The listener receives the same label array that the dialog shows.
        builder.setSingleChoiceItems(items as Array<CharSequence>, checked, LocationClickListener(0, host, items))
        // Cancel only dismisses the dialog, leaving the saved index unchanged.
        builder.setNegativeButton(android.R.string.cancel, null)
        builder.create().show()
    }
}
