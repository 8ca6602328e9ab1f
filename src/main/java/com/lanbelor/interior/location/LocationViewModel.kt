package com.lanbelor.interior.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lanbelor.interior.model.Coordinates
import com.lanbelor.interior.model.Feature
import com.lanbelor.interior.model.LatLng
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import unnamed.PreferenceStore
import unnamed.SavedLocation
import unnamed.SavedLocationsSaver

/** The current weather of one place, as the locations screen shows it beside the name. */
class LocationDetails(val temperature: Double, val humidity: Int, val pressure: Double, val condition: Int)

/**
 * The saved-locations list of ManualLocationActivity: place search, adding (a searched place or
 * the GPS fix), removing, reordering and selecting. The list itself lives in the preference store
 * under SAVED_LOCATION_CODE_KEY, the one the other screens, widgets and jobs read.
 */
class LocationViewModel : ViewModel() {

    private val savedLocations = MutableLiveData<List<SavedLocation>>()
    val locations: LiveData<List<SavedLocation>> = savedLocations

    /** The entry made current by the last add or select. */
    var currentLocation: SavedLocation? = null

    suspend fun loadLocations() {
        savedLocations.value = getAllSavedLocations()
    }

    suspend fun getAllSavedLocations(): List<SavedLocation> = withContext(Dispatchers.IO) {
        readList(AllSavedLocationsListType().type)
    }

    /** Forward geocoding of text; an empty list when the request fails. */
    suspend fun searchPlaces(text: String, token: String): List<Feature> = withContext(Dispatchers.IO) {
        try {
            val query = URLEncoder.encode(text, "UTF-8")
            val body = get("https://place-service.example/search/geocode/v6/forward?q=$query&access_token=$token")
            val features = Gson().fromJson(body, JsonObject::class.java).getAsJsonArray("features")
            features.map { Gson().fromJson(it, Feature::class.java) }
        } catch (e: Exception) {
            emptyList()
        }
    }

    /** The place the search service names at a point (for the GPS entry); null when none. */
    suspend fun reversePlace(latitude: Double, longitude: Double, token: String): Feature? = withContext(Dispatchers.IO) {
        try {
            val body = get("https://place-service.example/search/geocode/v6/reverse?longitude=$longitude&latitude=$latitude&access_token=$token")
            Gson().fromJson(body, JsonObject::class.java).getAsJsonArray("features")
                .firstOrNull()?.let { Gson().fromJson(it, Feature::class.java) }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Stores a searched place, or the place of the device's fix when liveLocation is set. The
     * name falls back from the place to the feature's own name, as the search results show it.
     */
    suspend fun addLocation(feature: Feature, coordinates: Coordinates, liveLocation: Boolean) {
        val context = feature.properties.context
        val location = SavedLocation(
            coordinates.latitude,
            coordinates.longitude,
            feature.properties.mapboxId,
            context.place?.name ?: feature.properties.name ?: "",
            context.region?.name ?: "",
            if (liveLocation) "gps" else "manual",
            context.country?.name ?: "",
            context.country?.countryCode ?: "",
            "",
            context.district?.name ?: "",
            System.currentTimeMillis(),
            false
        )
        if (liveLocation) updateGpsLocation(location) else saveLocation(location)
    }

    /** Adds the place unless one within 0.0001 degrees is saved, and makes it the current one. */
    suspend fun saveLocation(location: SavedLocation) {
        SavedLocationsSaver(1, SaveLocationListType().type, location, this).run()
    }

    /** The GPS entry is kept once: a new fix replaces the old entry and becomes current. */
    suspend fun updateGpsLocation(location: SavedLocation) {
        val list = withContext(Dispatchers.IO) {
            val list = readList(UpdateGpsLocationListType().type)
            list.removeAll { it.source == "gps" }
            for (loc in list) loc.isCurrent = false
            location.isCurrent = true
            list.add(location)
            PreferenceStore.get().setSavedLocationsJson(Gson().toJson(list))
            PreferenceStore.get().saveLatLong(Gson().toJson(LatLng(location.latitude, location.longitude)))
            list
        }
        currentLocation = location
        savedLocations.value = list
    }

    suspend fun removeLocation(location: SavedLocation) {
        SavedLocationsSaver(0, RemoveLocationListType().type, location, this).run()
    }

    /** Stores the list in the order the user dragged it to. */
    suspend fun updateLocations(list: List<SavedLocation>) {
        withContext(Dispatchers.IO) {
            // The token keeps the stored JSON an array of SavedLocation, as the readers parse it.
            PreferenceStore.get().setSavedLocationsJson(Gson().toJson(list, UpdateLocationsListType().type))
        }
        savedLocations.value = list
    }

    suspend fun updateSelectedPosition(location: SavedLocation) {
        SavedLocationsSaver(2, UpdateSelectedPositionListType().type, location, this).run()
    }

    /** Current weather at the point from the forecast service; null when it can't be had. */
    fun fetchDetails(latitude: Double, longitude: Double): LocationDetails? = try {
        val current = JSONObject(
            get(
                "https://api.open-meteo.com/v1/forecast?latitude=$latitude&longitude=$longitude" +
                    "&current=temperature_2m,relative_humidity_2m,surface_pressure,weather_code&timezone=auto"
            )
        ).getJSONObject("current")
        LocationDetails(
            current.getDouble("temperature_2m"),
            current.getInt("relative_humidity_2m"),
            current.getDouble("surface_pressure"),
            current.getInt("weather_code")
        )
    } catch (e: Exception) {
        null
    }

    private fun readList(type: Type): MutableList<SavedLocation> {
        val json = PreferenceStore.get().savedLocationsJson
        if (json.isNullOrEmpty()) return mutableListOf()
        return Gson().fromJson<MutableList<SavedLocation>>(json, type) ?: mutableListOf()
    }

    private fun get(url: String): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.connectTimeout = 10000
        connection.readTimeout = 15000
        try {
            return connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        // SavedLocationsSaver reports each stored change back through these.
        fun onLocationRemoved(model: LocationViewModel, list: List<SavedLocation>) {
            model.savedLocations.value = list
        }

        fun onLocationAdded(model: LocationViewModel, list: List<SavedLocation>) {
            model.savedLocations.value = list
        }

        fun onLocationSelected(model: LocationViewModel, list: List<SavedLocation>) {
            model.savedLocations.value = list
        }

        fun setLocation(model: LocationViewModel, location: SavedLocation) {
            model.currentLocation = location
        }
    }
}
