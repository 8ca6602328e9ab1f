package unnamed

import android.util.Log
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The main screen's outdoor weather from Open-Meteo for the chosen model (the stored key's value),
 * launched by MainActivity.loadWeatherData. The result, or null after any failure, goes to
 * WeatherUpdateTask kind 6 on the main thread, which falls back to OpenWeatherMap on null.
 */
class OpenMeteoFetcher(
    private val api: WeatherApi,
    private val latitude: Double,
    private val longitude: Double,
    private val apiKey: String,
    private val request: WeatherRequest,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = try {
            WeatherApi.fetchClientCurrent(api, latitude, longitude, apiKey)
        } catch (e: Exception) {
            Log.e("WeatherError", "Open-Meteo request failed", e)
            null
        }
        withContext(Dispatchers.Main) {
            WeatherUpdateTask(request, result, null, 6).run()
        }
    }
}
