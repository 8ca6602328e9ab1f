package unnamed

import androidx.lifecycle.lifecycleScope
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.lanbelor.interior.R
import com.lanbelor.interior.location.ManualLocationActivity
import com.lanbelor.interior.model.Context
import com.lanbelor.interior.model.Coordinates
import com.lanbelor.interior.model.Feature
import com.lanbelor.interior.model.Geometry
import com.lanbelor.interior.model.Properties
import kotlinx.coroutines.launch

/**
 * Location callbacks by kind. Kind 1: the one fix asked for by ManualLocationActivity's "locate
 * now"; it is added as the GPS entry, named after the place the search service finds there.
 */
class CurrentLocationCallback(private val target: Any, private val kind: Int) : LocationCallback() {

    override fun onLocationResult(result: LocationResult) {
        when (kind) {
            1 -> {
                val activity = target as ManualLocationActivity
                val fix = result.lastLocation ?: return
                activity.stopLocationUpdates()
                activity.lifecycleScope.launch {
                    val token = activity.getString(R.string.mapbox_token)
                    val place = activity.viewModel.reversePlace(fix.latitude, fix.longitude, token)
                    // The entry keeps the device's own coordinates; the place only names it.
                    val coordinates = Coordinates(fix.latitude, fix.longitude)
                    val feature = place?.copy(properties = place.properties.copy(coordinates = coordinates))
                        ?: Feature(
                            Geometry(listOf(fix.longitude, fix.latitude), "Point"), "",
                            Properties(emptyList(), Context(null, null, null, null, null), coordinates, "", "", "", "", "", ""),
                            "Feature"
                        )
                    activity.addLocation(feature, true)
                    activity.onSearchFinished()
                }
            }
        }
    }
}
