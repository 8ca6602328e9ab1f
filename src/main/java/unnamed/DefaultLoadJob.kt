package unnamed

import com.lanbelor.interior.forecast.WeatherForecastActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The forecast screen's default loads. Kind 1 looks up the place name (WeatherFetchTask's
 * geocoder branch) and shows it when one is found; any other kind loads the current weather and
 * five days from OpenWeatherMap (ProviderFetchJob kinds 0 and 1) for bindWeather.
 */
class DefaultLoadJob(
    private val activity: WeatherForecastActivity,
    private val latitude: Double,
    private val longitude: Double,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 1) {
            val name = withContext(Dispatchers.IO) { WeatherFetchTask(activity, latitude, longitude, null, 4).run() as String }
            if (name.isNotEmpty()) {
                withContext(Dispatchers.Main) { activity.binding.locationTv.text = name }
            }
            return
        }
        val client = OpenWeatherMapClient.instance
        val current = withContext(Dispatchers.IO) { runCatching { ProviderFetchJob(client, latitude, longitude, null, 0).run() as CurrentWeather? }.getOrNull() }
        val daily = withContext(Dispatchers.IO) { runCatching { ProviderFetchJob(client, latitude, longitude, null, 1).run() as DailyForecast? }.getOrNull() }
        withContext(Dispatchers.Main) { WeatherForecastActivity.bindWeather(activity, current, daily) }
    }
}
