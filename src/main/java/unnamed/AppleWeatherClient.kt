package unnamed

import java.time.Instant
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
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
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) return null
            val body = response.body?.string() ?: return null
            return JSONObject(body)
        }
    }

    companion object {
        @JvmStatic
        val instance: AppleWeatherClient by lazy { AppleWeatherClient() }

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
