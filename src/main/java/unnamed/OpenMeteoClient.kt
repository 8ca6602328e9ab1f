package unnamed

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

/**
 * Current weather from Open-Meteo's customer endpoint with the user's own key (the worker's first
 * choice when a key is set). Null for a failed request or an answer without the needed fields.
 */
class OpenMeteoClient {
    fun getCurrent(latitude: Double, longitude: Double, apiKey: String): CurrentWeather? {
        val api = WeatherApi.Companion.getInstance()
        val url = "https://customer-api.open-meteo.com/v1/forecast".toHttpUrl().newBuilder()
            .addQueryParameter("latitude", latitude.toString())
            .addQueryParameter("longitude", longitude.toString())
            .addQueryParameter("current", "temperature_2m,weather_code,wind_speed_10m,surface_pressure")
            .addQueryParameter("daily", "temperature_2m_max,temperature_2m_min,precipitation_sum,precipitation_probability_max")
            .addQueryParameter("forecast_days", "1")
            .addQueryParameter("timezone", "auto")
            .addQueryParameter("apikey", apiKey)
            .build()
        return runCatching {
            api.httpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body?.string()
                if (!response.isSuccessful || body == null) null else WeatherApi.parseSummary(api, body)
            }
        }.getOrNull()
    }

    companion object {
        private val shared by lazy { OpenMeteoClient() }

        @JvmStatic
        fun getInstance(): OpenMeteoClient = shared
    }
}
