package unnamed

/**
 * Current weather from Open-Meteo for the model the stored key names (the worker's first choice
 * when one is set; MainActivity passes the same value as the model). Null for a failed request or
 * an answer without the needed fields.
 */
class OpenMeteoClient {
    fun getCurrent(latitude: Double, longitude: Double, apiKey: String): CurrentWeather? =
        WeatherApi.fetchCurrent(latitude, longitude, apiKey)

    companion object {
        private val shared by lazy { OpenMeteoClient() }

        @JvmStatic
        fun getInstance(): OpenMeteoClient = shared
    }
}
