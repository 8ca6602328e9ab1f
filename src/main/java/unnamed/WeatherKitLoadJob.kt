package unnamed

import com.lanbelor.interior.forecast.WeatherForecastActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The forecast screen's current weather and five days from WeatherKit (WeatherFetchTask kinds 0
 * and 1); both results (null when a request fails) go to WeatherForecastActivity.bindWeather.
 */
class WeatherKitLoadJob(
    private val activity: WeatherForecastActivity,
    private val latitude: Double,
    private val longitude: Double,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val client = AppleWeatherClient.instance
        val current = withContext(Dispatchers.IO) { runCatching { WeatherFetchTask(client, latitude, longitude, null, 0).run() as CurrentWeather? }.getOrNull() }
        val daily = withContext(Dispatchers.IO) { runCatching { WeatherFetchTask(client, latitude, longitude, null, 1).run() as DailyForecast? }.getOrNull() }
        withContext(Dispatchers.Main) { WeatherForecastActivity.bindWeather(activity, current, daily) }
    }
}
