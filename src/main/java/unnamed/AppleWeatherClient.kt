package unnamed

import java.io.IOException
import java.time.Instant
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject

/**
 * Reads WeatherKit-shaped answers (currentWeather, forecastDaily, forecastHourly) for a place.
 * WeatherKit itself wants a signed token, so the app asks a service that holds it; the host is not
 * in the code, weatherkit-service.example stands in its place.
 */
class AppleWeatherClient {
    private val client = OkHttpClient.Builder().connectTimeout(8, TimeUnit.SECONDS).readTimeout(12, TimeUnit.SECONDS).build()

    /** The answer holding the asked data sets (comma separated), or null for a failed request. */
    fun requestWeather(dataSets: String, latitude: Double, longitude: Double): JSONObject? {
        val language = Locale.getDefault().language.ifEmpty { "en" }
        val url = "https://weatherkit-service.example/api/v1/weather/$language/$latitude/$longitude".toHttpUrl().newBuilder()
            .addQueryParameter("dataSets", dataSets)
            .addQueryParameter("timezone", TimeZone.getDefault().id)
            .build()
        try {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) return null
                val body = response.body?.string() ?: return null
                return JSONObject(body)
            }
        } catch (e: IOException) {
            return null
        } catch (e: JSONException) {
            return null
        }
    }

    /**
     * The main screen's outdoor weather: current conditions plus today's sunrise and sunset. Null
     * for a failed request or an answer without a current temperature.
     */
    fun fetchWeather(latitude: Double, longitude: Double): OpenMeteoResult? {
        val weather = requestWeather("currentWeather,forecastDaily", latitude, longitude) ?: return null
        val current = weather.optJSONObject("currentWeather") ?: return null
        val temperature = current.optDouble("temperature", Double.NaN)
        if (temperature.isNaN()) return null
        val today = weather.optJSONObject("forecastDaily")?.optJSONArray("days")?.optJSONObject(0)
        // Humidity comes as a fraction and wind in km/h; the main screen wants percent and m/s.
        return OpenMeteoResult(
            temperature, current.optDouble("temperatureApparent", temperature), current.optDouble("pressure", 0.0),
            current.optDouble("windSpeed", 0.0) / 3.6, Math.round(current.optDouble("humidity", 0.0) * 100).toInt(),
            conditionCodeToIcon(current.optString("conditionCode", "")),
            epochSeconds(today?.optString("sunrise")), epochSeconds(today?.optString("sunset")),
            current.optBoolean("daylight", true)
        )
    }

    /** The notification's current weather (the worker's WeatherKit source). */
    fun getCurrent(latitude: Double, longitude: Double): CurrentWeather? =
        WeatherFetchTask(this, latitude, longitude, null, 0).run() as CurrentWeather?

    companion object {
        @JvmStatic
        val instance: AppleWeatherClient by lazy { AppleWeatherClient() }

        // The data-provider rows' WeatherKit parts: the same loads the forecast screen runs.
        @JvmStatic
        fun fetchCurrent(latitude: Double, longitude: Double): CurrentWeather? =
            WeatherFetchTask(instance, latitude, longitude, null, 0).run() as CurrentWeather?

        @JvmStatic
        fun fetchDaily(latitude: Double, longitude: Double): DailyForecast? =
            WeatherFetchTask(instance, latitude, longitude, null, 1).run() as DailyForecast?

        @JvmStatic
        fun fetchHourly(latitude: Double, longitude: Double): HourlyForecast? =
            WeatherFetchTask(instance, latitude, longitude, null, 2).run() as HourlyForecast?

        /** An ISO instant as epoch seconds; 0 when missing or unreadable. */
        private fun epochSeconds(value: String?): Long =
            runCatching { Instant.parse(value).epochSecond }.getOrDefault(0L)

        /** WeatherKit's condition name as the weather code the icons are chosen by (WMO numbering). */
        @JvmStatic
        fun conditionCodeToIcon(conditionCode: String): Int = when (conditionCode) {
            "Clear", "Hot", "Frigid" -> 0
            "MostlyClear" -> 1
            "PartlyCloudy" -> 2
            "MostlyCloudy", "Cloudy", "Windy", "Breezy" -> 3
            "Foggy", "Haze", "Smoky", "BlowingDust" -> 45
            "Drizzle", "FreezingDrizzle" -> 51
            "Rain", "Showers", "ScatteredShowers", "FreezingRain", "MixedRainfall" -> 61
            "HeavyRain", "TropicalStorm", "Hurricane" -> 65
            "Flurries", "Snow", "HeavySnow", "SnowShowers", "ScatteredSnowShowers", "Sleet", "Hail", "IcePellets",
            "MixedRainAndSnow", "MixedRainAndSleet", "MixedSnowAndSleet", "Blizzard", "BlowingSnow" -> 85
            "Thunderstorms", "IsolatedThunderstorms", "ScatteredThunderstorms", "StrongStorms", "SevereThunderstorm", "Tornado" -> 95
            else -> 0
        }

        /** The entry's forecastStart instant, or null when missing or not an ISO instant. */
        @JvmStatic
        fun parseForecastStart(entry: JSONObject): Instant? =
            runCatching { Instant.parse(entry.optString("forecastStart")) }.getOrNull()

        @JvmStatic
        fun formatHour(hour: Int): String = WeatherApi.formatHour(hour)
    }
}
