/*
 * Runs as a WorkManager coroutine job. It finds the last known location, fetches current weather
 * from a provider chosen by stored preferences, and posts an ongoing custom-layout notification
 * with condition, place and temperature. After that, whatever the weather outcome, it checks
 * severe weather alerts and posts one high-priority notification for each alert it has not
 * notified before. State shared between runs lives in PreferenceStore: a JSON weather snapshot and
 * a JSON array of already-notified alert ids.
 */
package com.lanbelor.interior.worker

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.edit
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanbelor.interior.R
import com.lanbelor.interior.onboarding.OnboardingActivity
import java.time.Instant
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import unnamed.AdsInitializer
import unnamed.CurrentWeather
import unnamed.OpenWeatherMapClient
import unnamed.LocationCoordinates
import unnamed.OpenMeteoClient
import unnamed.PreferenceStore
import unnamed.SavedLocation
import unnamed.WeatherIconLoader
import unnamed.AppleWeatherClient
import unnamed.WeatherSnapshot
import unnamed.BindingErrors.getLastLocation
import unnamed.localizedLocation

class WeatherWorker(context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        // Without a location the run retries at once, so the severe alert check is skipped for
        // that run.
        val location: LocationCoordinates = getLastLocation(applicationContext) ?: run {
            Log.d("weather-notification", "Location is null")
            return Result.retry()
        }

        // A null result and any exception from fetching or building the notification both become
        // retry, so WorkManager reschedules the weather update.
        val result = try {
            val weather = fetchCurrentWeather(location.latitude, location.longitude)
            if (weather == null) {
                Result.retry()
            } else {
                Log.d("weather-notification", "Current: $weather")
                showWeatherNotification(weather)
                Result.success()
            }
        } catch (e: Exception) {
            Log.e("weather-notification", "weather fetch failed", e)
            Result.retry()
        }
        // Runs after the weather result is decided, and its outcome never changes the Result
        // returned.
        fetchSevereAlerts()
        return result
    }

    suspend fun fetchCurrentWeather(latitude: Double, longitude: Double): CurrentWeather? {
        val prefs = PreferenceStore.current()
        val apiKey = prefs.apiKey
        val providerKey = prefs.weatherProvider
        // The provider follows the stored settings. A null or empty key with provider
        // "apple_weatherkit" uses AppleWeatherClient, a null or empty key with any other provider
        // uses OpenWeatherMapClient, and a non-empty key goes to OpenMeteoClient together with
        // that key.
        val primary = if (apiKey.isNullOrEmpty()) {
            if (providerKey == "apple_weatherkit") {
                val source = AppleWeatherClient.instance
                withContext(Dispatchers.IO) { source.getCurrent(latitude, longitude) }
            } else {
                OpenWeatherMapClient.get().getCurrent(latitude, longitude)
            }
        } else {
            val client = OpenMeteoClient.getInstance()
            withContext(Dispatchers.IO) {
                client.getCurrent(latitude, longitude, apiKey)
            }
        }
        // Any provider returning null falls back to OpenWeatherMapClient, so null here means the
        // fallback also had nothing.
        return primary ?: OpenWeatherMapClient.get().getCurrent(latitude, longitude)
    }

    suspend fun fetchSevereAlerts() {
        val prefs = PreferenceStore.current()
        // Alerts are opt-in: a missing flag reads as false and nothing is fetched.
        if (!prefs.prefs.getBoolean("ALERT_SEVERE_WEATHER", false)) return

        val prefs2 = PreferenceStore.current()
        // With type "saved", the indexed entry of the saved locations JSON is used. Parse failure,
        // an empty string or an index past the end gives null, which falls through to the stored
        // notification coordinates.
        val alertLoc = (if (prefs2.prefs.getString("ALERT_LOCATION_TYPE", "current") == "saved") {
            val idx = prefs2.prefs.getInt("ALERT_SAVED_LOCATION_INDEX", 0)
            prefs2.savedLocationsJson
                ?.takeIf { it.isNotEmpty() }
                ?.let { json ->
                    runCatching {
                        Gson().fromJson<List<SavedLocation>>(json, object : TypeToken<List<SavedLocation>>() {}.type)
                    }.getOrNull()
                }
                ?.getOrNull(if (idx < 0) 0 else idx)
                ?.let { it.latitude to it.longitude }
        } else null) ?: run {
            // Both coordinates are stored as strings. If either is missing or not a number, there
            // is no alert location and the method returns.
            val lat = prefs2.prefs.getString("NOTIFICATION_LAT_CODE_KEY", "")?.toDoubleOrNull()
            val lon = prefs2.prefs.getString("NOTIFICATION_LONG_CODE_KEY", "")?.toDoubleOrNull()
            if (lat != null && lon != null) lat to lon else null
        } ?: return

        val (lat, lon) = alertLoc

        // Any value other than "severe" or "extreme", including a missing one, gives 2. With
        // "severe", an alert of rank 3 or 4 passes the filter below and rank 2 does not.
        val threshold = when (prefs.prefs.getString("ALERT_SEVERE_THRESHOLD", "moderate")) {
            "severe" -> 3; "extreme" -> 4; else -> 2
        }

        // Any Throwable from the fetch ends the check quietly, with no notification and no change
        // to the stored ids.
        val alerts = try {
            val client = AdsInitializer.getInstance()
            withContext(Dispatchers.IO) { client.fetchAlerts(lat, lon) }
        } catch (e: Throwable) {
            Log.e("SevereAlert", "fetchAlerts failed", e)
            return
        }

        val relevant = alerts.filter { it.severityRank >= threshold }
        if (relevant.isEmpty()) return

        // The notified ids are read back from a JSON string array. If it cannot be parsed, the set
        // starts empty, so every relevant alert counts as new.
        val stored = runCatching { JSONArray(prefs.prefs.getString("notified_alert_ids", "[]")) }
            .getOrNull()?.let { arr ->
                (0 until arr.length()).mapNotNull { arr.optString(it) }.toMutableSet()
            } ?: mutableSetOf()

        // Alerts whose id is already stored are skipped. This keeps one alert from being notified
        // again on every run.
        val newAlerts = relevant.filter { it.id !in stored }

        // post one notification per new alert
        for (alert in newAlerts) {
            val intent = Intent(applicationContext, OnboardingActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            // All alert notifications share request code 10910 with the same intent, so they share
            // one PendingIntent that opens onboarding in a fresh task.
            val pending = PendingIntent.getActivity(applicationContext, 10910, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            val notif = NotificationCompat.Builder(applicationContext, "ThermometerSevereAlert").apply {
                setSmallIcon(R.drawable.ic_thermometer)
                setContentTitle(alert.event)
                setContentText(alert.headline.ifEmpty { alert.description })
                setStyle(NotificationCompat.BigTextStyle().bigText(alert.headline.ifEmpty { alert.description }))
                setPriority(NotificationCompat.PRIORITY_HIGH)
                setContentIntent(pending)
                setAutoCancel(true)
            }.build()
            val nm = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The id keeps only the low 16 bits of the alert id's hash, giving 10910 to 76445.
            // This never collides with the weather notification's 10909, but two alerts with equal
            // low bits replace each other.
            nm.notify(10910 + (alert.id.hashCode() and 0xFFFF), notif)
            stored.add(alert.id)
        }

        // The stored list is rewritten only when something new was posted. Runs without new alerts
        // leave old ids unpruned.
        if (newAlerts.isNotEmpty()) {
            val now = Instant.now()
            // keep only ids of alerts still reported and not yet expired
            val pruned = stored.filter { id ->
                val alert = alerts.find { it.id == id }
                if (alert == null) false
                else {
                    // A missing or unparseable expiry counts as still active, so that id is kept.
                    val exp = runCatching { alert.expires?.let { Instant.parse(it) } }.getOrNull()
                    exp == null || exp.isAfter(now)
                }
            }
            // Written as a JSON string array, the same format read back at the start of the alert
            // check.
            prefs.prefs.edit().putString("notified_alert_ids", JSONArray(pruned).toString()).apply()
        }
    }

    /**
     * Builds and posts the ongoing weather notification under fixed id 10909, and stores a
     * snapshot of what it shows.
     */
    @SuppressLint("MissingPermission")
    fun showWeatherNotification(weather: CurrentWeather) {
        val context = applicationContext
        val intent = Intent(context, OnboardingActivity::class.java).apply {
            flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        val code = weather.weatherCode
        val temp = weather.temperature
        val weatherCode = WeatherIconLoader.buildIconCode(code, false)
        // Codes not listed give empty condition text; for example, 63 maps to "Rain".
        val cond = when (code) {
            0    -> "Clear Sky"
            1    -> "Mainly Clear"
            2    -> "Partly Cloudy"
            3    -> "Overcast"
            45, 48         -> "Fog"
            51, 53, 55, 56, 57 -> "Drizzle"
            61, 63, 65, 66, 67 -> "Rain"
            71, 73, 75, 77 -> "Snow"
            80, 81, 82     -> "Rain Showers"
            85, 86         -> "Snow Showers"
            95, 96, 99     -> "Thunderstorm"
            else           -> ""
        }

        val prefs = PreferenceStore.current()
        // The place label comes from the saved location marked current, or else the first one. It
        // reads "name, region", or just the name when the region is blank, and is empty if nothing
        // parses.
        val location = prefs.savedLocationsJson?.takeIf { it.isNotEmpty() }?.let { json ->
            runCatching {
                Gson().fromJson<List<SavedLocation>>(
                    json,
                    object : TypeToken<List<SavedLocation>>() {}.type
                )
            }.getOrNull()
        }?.let { list -> list.find { it.isCurrent } ?: list.firstOrNull() }
            ?.let { localizedLocation(it) }
            ?.let { if (it.region.isBlank()) it.name else "${it.name}, ${it.region}" } ?: ""

        @SuppressLint("RemoteViewLayout")
        val view = RemoteViews(context.packageName, R.layout.layout_custom_notification)

        view.setTextViewText(R.id.conditionTv, cond)
        view.setTextViewText(R.id.cityTv, location)

        // The snapshot keeps the temperature before any Fahrenheit conversion.
        val weatherData = WeatherSnapshot(cond, location, temp, weatherCode)
        val weatherDataJson = Gson().toJson(weatherData)
        prefs.prefs.edit { putString("NOTIFICATION_TEMP", weatherDataJson) }

        // The stored temperature is treated as Celsius: 21 becomes 21 * 9 / 5 + 32 = 69.8, shown
        // as 70°.
        val displayTemp: Int = if (prefs.temperatureUnit.equals("F", ignoreCase = true)) {
            (temp * 9.0 / 5.0 + 32.0).roundToInt()
        } else temp

        view.setTextViewText(R.id.tempTv, "$displayTemp°")

        // A rendered bitmap icon is preferred; when none is produced, the static resource for the
        // same icon code is used.
        val icon = WeatherIconLoader.renderPreferredIcon(context, weatherCode)
        if (icon != null) {
            view.setImageViewBitmap(R.id.weatherImg, icon)
        } else {
            val res = WeatherIconLoader.getIconResource(weatherCode)
            view.setImageViewResource(R.id.weatherImg, res)
        }

        val builder = NotificationCompat.Builder(context, "ThermometerV1Weather").apply {
            setSmallIcon(R.drawable.ic_thermometer)
            setCustomContentView(view)
            setPriority(NotificationCompat.PRIORITY_DEFAULT)
            setContentIntent(pendingIntent)
            // Reposting under the same id updates the existing notification without sound or
            // vibration, and ongoing keeps the user from swiping it away.
            setOnlyAlertOnce(true)
            setOngoing(true)
        }

        // The decorated custom view style is applied only on Android 12 (API 31) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        }

        val notif = builder.build()
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nm.notify(10909, notif)
    }
}
