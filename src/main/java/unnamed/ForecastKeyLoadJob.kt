package unnamed

import com.lanbelor.interior.forecast.WeatherForecastActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The forecast screen's current weather and five days from Open-Meteo for the stored key's model;
 * both results (null when a request fails) go to WeatherForecastActivity.bindWeather.
 */
class ForecastKeyLoadJob(
    private val activity: WeatherForecastActivity,
    private val apiKey: String,
    private val latitude: Double,
    private val longitude: Double,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val api = WeatherApi.getInstance()
        val current = withContext(Dispatchers.IO) { WeatherApi.fetchCurrent(latitude, longitude, apiKey) }
        val daily = withContext(Dispatchers.IO) { ForecastLoadJob().fetchForecast(api, latitude, longitude, apiKey, 5) }
        withContext(Dispatchers.Main) { WeatherForecastActivity.bindWeather(activity, current, daily) }
    }
}
