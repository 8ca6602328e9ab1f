/*
 * Runs one of two coroutine bodies picked by caseIndex: index 3 loads local weather models and
 * settles the selected provider, while any other index fetches a wind field for the visible map
 * area. The local path fetches off the main thread, chooses a selection from the AUTO_USE_LOCAL
 * preference, updates the activity and adapter, then launches data fetches. The wind path waits,
 * reads the map's bounds and zoom, fetches on IO and installs the result into the overlay. Both
 * cast value and captured, so a mismatched pair throws ClassCastException.
 */
package unnamed

import android.content.SharedPreferences
import com.lanbelor.interior.dataprovider.DataProviderActivity
import com.lanbelor.interior.model.LatLng
import com.lanbelor.interior.weatherradar.WindParticleOverlayView
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.maplibre.android.maps.MapLibreMap

/**
 * A suspend block with two bodies, chosen by caseIndex, that the app launches (a Function2 for the
 * Java callers): 3 loads the data provider screen's local models for a place (value = the LatLng,
 * captured = the DataProviderActivity); 17 fetches the wind field for the radar's overlay (value =
 * the map, captured = the WindParticleOverlayView). The continuation argument is unused (launch
 * supplies its own). The cases that only serve library internals stand in
 * MultiSuspendLambdaLibrary.kt, out of the build.
 */
class MultiSuspendLambda(
    @JvmField var value: Any?,
    @JvmField val captured: Any?,
    @Suppress("UNUSED_PARAMETER") additionalComletion: Continuation<Any?>?,
    @JvmField val caseIndex: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            3 -> loadLocalModels()
            else -> loadWindField()
        }
    }

    private suspend fun loadLocalModels() {
        val location = value as LatLng
        val activity = captured as DataProviderActivity
        val apiService = WeatherModelsClient.getInstance()
        val latitude = location.latitude
        val longitude = location.longitude
        // The models request runs on the IO dispatcher; it gives null when the service fails.
        val emitResult: Any? = withContext(Dispatchers.IO) {
            WeatherFetchJob(apiService, latitude, longitude, null).run()
        }

        // A null result maps to an empty provider list, which sends control into the fallback
        // branch below.
        @Suppress("UNCHECKED_CAST")
        activity.providers = (emitResult as List<AvailableModel>?)?.map { it.toModel() } ?: emptyList<WeatherProvider>()

        var selectedModels: List<WeatherProvider> = emptyList()
        // The flag is written false after a fallback, so later loads that do find local models
        // keep the current selection instead of switching to the nearest one.
        if ((activity.providers as List<WeatherProvider>).isEmpty()) {
            // Without local models, fall back to the global ECMWF model unless a global one is already selected
            if ((PreferenceStore.getInstance().prefs as SharedPreferences).getBoolean("AUTO_USE_LOCAL", true)
                && !(activity.loader.value as Set<*>).contains(activity.selectedModel)
            ) {
                // first() throws if the default provider list is empty.
                val firstGlobal = FontTypefaceHelper.defaultWeatherProviders().firstOrNull { it.id == "ecmwf_ifs025" }
                    ?: FontTypefaceHelper.defaultWeatherProviders().first()
                activity.selectedModel = firstGlobal.id
                val settings = PreferenceStore.getInstance()
                settings.setSelectedProvider(firstGlobal.id, firstGlobal.name ?: "")
                (PreferenceStore.getInstance().prefs as SharedPreferences).edit().putBoolean("AUTO_USE_LOCAL", false).apply()
            }
        } else if (!(PreferenceStore.getInstance().prefs as SharedPreferences).getBoolean("AUTO_USE_LOCAL", true)) {
            // With the flag false, the selection stays if it is among the local providers;
            // otherwise the nearest provider, or the first one, is only shown, and neither
            // selectedModel nor the stored preference changes.
            val current = (activity.providers as List<WeatherProvider>).firstOrNull { it.id == activity.selectedModel }
            if (current != null) {
                selectedModels = listOf(current)
            } else {
                val pick = activity.findNearestProvider() ?: (activity.providers as List<WeatherProvider>).firstOrNull()
                if (pick != null) {
                    selectedModels = listOf(pick)
                }
            }
        } else {
            // With the flag true, the nearest provider replaces the selection, and the preference
            // is rewritten only when its id differs, using the id as the name when the name is
            // null.
            val pick = activity.findNearestProvider()
            if (pick != null) {
                val pickId = pick.id
                if (pickId != activity.selectedModel) {
                    activity.selectedModel = pickId
                    val settings = PreferenceStore.getInstance()
                    settings.setSelectedProvider(pickId, pick.name ?: pickId)
                }
                selectedModels = listOf(pick)
            }
        }
        activity.sectionItems = selectedModels

        activity.mergeProviders()

        val adapter = activity.adapter
        val selectedId = activity.selectedModel
        if (selectedId != adapter.selectedId) {
            adapter.selectedId = selectedId
            adapter.notifyItemRangeChanged(0, adapter.items.size, "selection")
        }

        // For example, three defaults and one pick call launchFetches four times, and their job
        // lists are flattened into one.
        val initialDataList = (FontTypefaceHelper.defaultWeatherProviders() + selectedModels)
            .flatMap { model ->
                (activity.launchFetches(model, location) as List<Job>)
            }

        // Jobs are appended, so earlier jobs stay in fetchJobs.
        activity.fetchJobs.addAll(initialDataList)
    }

    private suspend fun loadWindField() {
        val map = value as MapLibreMap
        val overlay = captured as WindParticleOverlayView
        // delay is cancellable, so a job cancelled during the 400 ms wait stops before reading
        // bounds or sending a request.
        delay(400L)

        // The visible bounds; across the antimeridian east is given as more than 180.
        val bounds = map.projection.visibleRegion.latLngBounds
        val zoom = map.cameraPosition.zoom

        val emitResult: Any?
        try {
            val windSource = overlay.windSource
            val latitudeSouth = bounds.latitudeSouth
            val latitudeNorth = bounds.latitudeNorth
            val longitudeWest = bounds.longitudeWest
            val longitudeEast = bounds.longitudeEast

            // Any failure other than cancellation returns and leaves the overlay as it was.
            emitResult = withContext(
                Dispatchers.IO,
                WindFieldRequest(zoom, latitudeNorth, latitudeSouth, longitudeWest, longitudeEast, windSource, null)
            )
        } catch (e: CancellationException) {
            // On the JVM, kotlinx's CancellationException is this same class, so cancellation
            // keeps propagating.
            throw e
        } catch (e: Throwable) {
            return
        }

        try {
            val data = emitResult as WindField
            overlay.windField = data
            val width = overlay.width
            val height = overlay.height
            // A view not yet laid out gets the new windField but keeps its old grid and particles.
            if (width > 0 && height > 0) {
                overlay.windGrid = WindParticleOverlayView.computeWindGrid(data, map, width, height)
                for (particle in overlay.particles) {
                    WindParticleOverlayView.resetParticle(particle, width, height)
                }
            }
            return
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // A cast failure leaves the overlay untouched, but if computeWindGrid throws,
            // windField is already replaced while the grid is not.
            return
        }
    }
}
