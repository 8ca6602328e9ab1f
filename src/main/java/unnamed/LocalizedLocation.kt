package unnamed

import android.location.Geocoder
import com.lanbelor.interior.LanbeLorApp
import java.util.Locale

/**
 * A saved place named in the app's current language: its name is stored in the language it was
 * searched in, so the device geocoder is asked again. With no answer the entry comes back as is.
 */
fun localizedLocation(location: SavedLocation): SavedLocation {
    val address = try {
        @Suppress("DEPRECATION")
        Geocoder(LanbeLorApp.instance, Locale.getDefault())
            .getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
    } catch (e: Exception) {
        null
    } ?: return location
    return SavedLocation(
        location.latitude, location.longitude, location.locationKey,
        address.locality ?: location.name, address.adminArea ?: location.region,
        location.source, address.countryName ?: location.country, location.countryCode,
        location.timeZone, location.adminArea, location.addedAt, location.isCurrent
    ).also {
        it.temperature = location.temperature
        it.humidity = location.humidity
        it.pressure = location.pressure
        it.condition = location.condition
    }
}
