package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * One Open-Meteo model's forecast part for a place, as a coroutine block: kind 0 current weather,
 * 1 the daily forecast, any other kind the forecast screen's hourly list. Null when the request
 * or the answer fails.
 */
class RepositoryFetchJob(
    private val latitude: Double,
    private val longitude: Double,
    private val kind: Int,
    completion: Continuation<*>?,
    private val api: WeatherApi,
    private val model: String
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? = run()

    // WeatherApi's fetches run on the shared instance's client; api is that instance.
    fun run(): Any? = when (kind) {
        0 -> WeatherApi.fetchCurrent(latitude, longitude, model)
        1 -> WeatherApi.fetchDaily(latitude, longitude, model)
        else -> WeatherApi.fetchHourlyList(latitude, longitude, model)
    }
}
