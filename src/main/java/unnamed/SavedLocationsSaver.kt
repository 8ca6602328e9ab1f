/*
 * Edits the saved-location list stored as Gson JSON in `PreferenceStore`: variant 0 removes
 * `location`, 1 adds it as the current one, and any other value marks it current. Each path
 * decodes the list with `type`, edits it, writes it back, and only then calls the
 * `LocationViewModel` callback on `Dispatchers.Main` with the edited list. The add and select
 * paths also set the model's location and save its coordinates as `LatLng` JSON.
 */
package unnamed

import com.google.gson.Gson
import com.lanbelor.interior.location.LocationViewModel
import com.lanbelor.interior.model.LatLng
import java.lang.reflect.Type
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Removes, adds or selects a saved location in the stored list, then updates the model on the main thread. */
class SavedLocationsSaver(
    private val variant: Int,
    private val type: Type,
    private val location: SavedLocation,
    private val locationModel: LocationViewModel,
) {
    suspend fun run() {
        when (variant) {
            0 -> {
                val json = PreferenceStore.get().savedLocationsJson
                val existing: MutableList<SavedLocation> = Gson().fromJson(json, type)
                // `remove` drops only the first element that equals `location`.
                existing.remove(location)
                PreferenceStore.get().setSavedLocationsJson(Gson().toJson(existing))
                withContext(Dispatchers.Main) { LocationViewModel.onLocationRemoved(locationModel, existing) }
            }
            1 -> {
                val json = PreferenceStore.get().savedLocationsJson
                val existing: MutableList<SavedLocation> =
                    if (!json.isNullOrEmpty()) Gson().fromJson(json, type) else mutableListOf()

                // Coordinates within 0.0001 count as the same place. For example, a saved latitude
                // of 52.10000 against a new 52.10005 differs by 0.00005. If the longitude also
                // matches that closely, this returns without saving or notifying.
                for (loc in existing) {
                    if (abs(loc.latitude - location.latitude) < 0.0001 &&
                        abs(loc.longitude - location.longitude) < 0.0001
                    ) return
                }

                // Clearing every existing flag first leaves the new entry as the only current one.
                for (loc in existing) loc.isCurrent = false
                location.isCurrent = true
                existing.add(location)
                PreferenceStore.get().setSavedLocationsJson(Gson().toJson(existing))
                LocationViewModel.setLocation(locationModel, location)
                PreferenceStore.get().saveLatLong(Gson().toJson(LatLng(location.latitude, location.longitude)))
                withContext(Dispatchers.Main) { LocationViewModel.onLocationAdded(locationModel, existing) }
            }
            else -> {
                val json = PreferenceStore.get().savedLocationsJson
                val existing: MutableList<SavedLocation> =
                    if (!json.isNullOrEmpty()) Gson().fromJson(json, type) else mutableListOf()
                // Matching here uses exact equality rather than the add path's tolerance. Every
                // entry with identical coordinates is flagged and all others are cleared, so no
                // entry is current if none match exactly.
                for (loc in existing) {
                    loc.isCurrent = loc.latitude == location.latitude &&
                        loc.longitude == location.longitude
                }
                PreferenceStore.get().setSavedLocationsJson(Gson().toJson(existing))
                LocationViewModel.setLocation(locationModel, location)
                PreferenceStore.get().saveLatLong(Gson().toJson(LatLng(location.latitude, location.longitude)))
                withContext(Dispatchers.Main) { LocationViewModel.onLocationSelected(locationModel, existing) }
            }
        }
    }
}
