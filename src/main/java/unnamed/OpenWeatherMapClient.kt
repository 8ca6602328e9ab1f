package unnamed

import java.time.Instant
import java.time.ZoneId
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * The OpenWeatherMap provider (current weather, 3-hour forecast and the hourly forecast) in metric
 * units. ProviderFetchJob holds the parsing; this class fetches and maps OpenWeatherMap's condition
 * ids to the WMO weather codes the icons and texts are chosen by.
 */
class OpenWeatherMapClient {
    val client: OkHttpClient = OkHttpClient.Builder().connectTimeout(8, TimeUnit.SECONDS).readTimeout(12, TimeUnit.SECONDS).build()

    /** The notification's current weather (the worker's default source and fallback). */
    suspend fun getCurrent(latitude: Double, longitude: Double): CurrentWeather? = current(latitude, longitude)

    companion object {
        @JvmStatic
        val instance: OpenWeatherMapClient by lazy { OpenWeatherMapClient() }

        @JvmStatic
        fun get(): OpenWeatherMapClient = instance

        // The data-provider rows' OpenWeatherMap parts; the requests run on the IO dispatcher.
        @JvmStatic
        suspend fun current(latitude: Double, longitude: Double): CurrentWeather? = withContext(Dispatchers.IO) {
            ProviderFetchJob(instance, latitude, longitude, null, 0).run() as CurrentWeather?
        }

        @JvmStatic
        suspend fun daily(latitude: Double, longitude: Double): DailyForecast? = withContext(Dispatchers.IO) {
            ProviderFetchJob(instance, latitude, longitude, null, 1).run() as DailyForecast?
        }

        @JvmStatic
        suspend fun hourly(latitude: Double, longitude: Double): HourlyForecast? = withContext(Dispatchers.IO) {
            ProviderFetchJob(instance, latitude, longitude, null, 2).run() as HourlyForecast?
        }

        /** GET url?lat&lon in metric units; the JSON answer, or null for a failed request or bad JSON. */
        @JvmStatic
        fun fetchJson(api: OpenWeatherMapClient, url: String, latitude: Double, longitude: Double): JSONObject? =
            get(api, url.toHttpUrl().newBuilder()
                .addQueryParameter("lat", latitude.toString())
                .addQueryParameter("lon", longitude.toString())
                .addQueryParameter("units", "metric")
                .addQueryParameter("appid", "YOUR_OPENWEATHERMAP_API_KEY")
                .build().toString())

        /** The hourly forecast (one entry an hour, count entries) from the pro host. */
        @JvmStatic
        fun fetchHourlyJson(api: OpenWeatherMapClient, latitude: Double, longitude: Double, count: Int): JSONObject? =
            get(api, "https://pro.openweathermap.org/data/2.5/forecast/hourly".toHttpUrl().newBuilder()
                .addQueryParameter("lat", latitude.toString())
                .addQueryParameter("lon", longitude.toString())
                .addQueryParameter("cnt", count.toString())
                .addQueryParameter("units", "metric")
                .addQueryParameter("appid", "YOUR_OPENWEATHERMAP_APP_ID")
                .build().toString())

        private fun get(api: OpenWeatherMapClient, url: String): JSONObject? = runCatching {
            api.client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body?.string()
                if (!response.isSuccessful || body == null) null else JSONObject(body)
            }
        }.getOrNull()

        /** The current conditions of a /weather answer as one hourly slot; null without a temperature. */
        @JvmStatic
        fun parseCurrent(json: JSONObject?): CurrentRecord? {
            val temp = json?.optJSONObject("main")?.optDouble("temp", Double.NaN) ?: return null
            if (temp.isNaN()) return null
            val weather = json.optJSONArray("weather")?.optJSONObject(0)
            val hour = Instant.ofEpochSecond(json.optLong("dt", Instant.now().epochSecond)).atZone(ZoneId.systemDefault()).hour
            return CurrentRecord(hour, Math.round(temp).toInt(), weather?.optInt("id", 800) ?: 800,
                weather?.optString("icon", "")?.ifEmpty { null } ?: "01d")
        }

        /** OpenWeatherMap's condition id as the WMO weather code. */
        @JvmStatic
        fun mapCondition(id: Int): Int = when (id) {
            in 200..299 -> if (id == 202 || id == 212) 99 else 95
            in 300..399 -> if (id >= 312) 55 else 51
            500 -> 61
            501 -> 63
            in 502..504 -> 65
            511 -> 66
            520 -> 80
            521 -> 81
            in 522..531 -> 82
            600 -> 71
            601 -> 73
            602 -> 75
            in 611..616 -> 77
            620 -> 85
            in 621..622 -> 86
            in 700..799 -> 45
            800 -> 0
            801 -> 1
            802 -> 2
            in 803..804 -> 3
            else -> 0
        }

        /** A WMO weather code in words, as the hourly summary shows it. */
        @JvmStatic
        fun describeCondition(code: Int): String = when (code) {
            0 -> "Clear Sky"
            1 -> "Mainly Clear"
            2 -> "Partly Cloudy"
            3 -> "Overcast"
            45, 48 -> "Fog"
            51, 53, 55 -> "Drizzle"
            56, 57 -> "Freezing Drizzle"
            61, 63, 65 -> "Rain"
            66, 67 -> "Freezing Rain"
            71, 73, 75 -> "Snow"
            77 -> "Snow Grains"
            80, 81, 82 -> "Rain Showers"
            85, 86 -> "Snow Showers"
            95 -> "Thunderstorm"
            96, 99 -> "Thunderstorm w/ Hail"
            else -> "\u2014"
        }

        @JvmStatic
        fun formatHour(hour: Int): String = WeatherApi.formatHour(hour)
    }
}

/** One slot taken from current conditions: local hour, whole degrees, condition id and icon code. */
class CurrentRecord(
    @JvmField val hour: Int,
    @JvmField val temp: Int,
    @JvmField val conditionId: Int,
    @JvmField val iconCode: String
)
