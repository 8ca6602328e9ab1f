/*
 * Builds a SavedLocation from a selected feature and its coordinates, but only once weather for
 * that point has been fetched. The suspend saveFeature reads names with fallbacks and fetches
 * weather on the IO dispatcher. It then hides the activity's progress bar and stops with a toast
 * if no weather came back. Otherwise it updates the widget country, stores the location through
 * the view model and notifies SavedLocationHandler.
 */
package unnamed

import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import com.lanbelor.interior.location.ManualLocationActivity
import com.lanbelor.interior.model.Coordinates
import com.lanbelor.interior.model.Feature
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveFeatureAction(
    val feature: Feature,
    val activity: ManualLocationActivity,
    val coordinates: Coordinates,
    val fromGps: Boolean
) {
    suspend fun saveFeature() {
        try {
            // The name falls back from the context place to the feature's own name, then to an
            // empty string.
            val name = feature.properties.context.place?.name
                ?: feature.properties.name
                ?: ""
            val region = feature.properties.context.region?.name ?: ""
            val country = feature.properties.context.country?.name ?: ""
            val cc = feature.properties.context.country?.countryCode ?: ""
            val lat = coordinates.latitude
            val lng = coordinates.longitude
            // Weather lookup runs off the main thread
            val weather = withContext(Dispatchers.IO) {
                activity.fetchWeather(lat, lng)
            }
            val binding = activity.binding
            (binding.progressBar as ProgressBar).visibility = View.GONE
            if (weather == null) {
                Toast.makeText(activity, "Could not fetch weather data", Toast.LENGTH_SHORT).show()
                return
            }
            WidgetUpdater.updateCountry(activity, cc)
            val prefix = if (fromGps) "gps" else "manual"
            val location = SavedLocation(
                coordinates.latitude,
                coordinates.longitude,
                name,
                region,
                country,
                prefix,
                weather.temperature,
                weather.humidity,
                weather.pressure,
                weather.description,
                false,
                cc
            )
            // GPS results go through updateGpsLocation, while manual picks go through
            // saveLocation.
            if (fromGps) {
                activity.viewModel.updateGpsLocation(location)
            } else {
                activity.viewModel.saveLocation(location)
            }
            SavedLocationHandler.onLocationSaved(activity.applicationContext, location)
        } catch (e: CancellationException) {
            // Rethrowing lets coroutine cancellation propagate, so the general catch below does
            // not treat it as a failed save.
            throw e
        } catch (e: Exception) {
            val binding = activity.binding
            (binding.progressBar as ProgressBar).visibility = View.GONE
            Log.e("ManualLocationActivity", "saveFeature error", e)
            Toast.makeText(activity, "Failed to add location", Toast.LENGTH_SHORT).show()
        }
    }
}
