/*
 * Fetches one part of a weather provider's forecast for a location, chosen by `variant` (0 hourly,
 * 1 daily, any other value current weather), and writes it into that provider's adapter row. `run`
 * picks the fetch; each fetch branch picks a client by provider id, or falls back to `WeatherApi`
 * keyed by the provider's `location` string, and makes the call on `Dispatchers.IO`. A non-null
 * result goes to `updateItem`, which runs back on the launching coroutine's dispatcher once
 * `withContext` returns. There it finds the row by provider id and notifies the adapter. A null
 * result or a missing row leaves the adapter untouched.
 */
package unnamed

import com.lanbelor.interior.dataprovider.DataProviderActivity
import com.lanbelor.interior.model.LatLng
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads one part of a provider's forecast for a location and refreshes that provider's row in the adapter. */
class ForecastUpdateJob(
    private val variant: Int,
    private val state: WeatherProvider,
    private val location: LatLng,
    private val activity: DataProviderActivity,
) : suspend (CoroutineScope) -> Unit {
    /** DataProviderActivity.launchFetches starts one job per variant in this argument order. */
    constructor(activity: DataProviderActivity, state: WeatherProvider, location: LatLng, completion: Continuation<*>?, variant: Int) :
        this(variant, state, location, activity)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        when (variant) {
            // The copy starts from `it`, the provider currently held by the adapter, not from
            // `state`, so parts that sibling jobs have already written in are kept and only this
            // part is replaced.
            0 -> fetchBranch0()?.let { forecast -> updateItem { WeatherProvider.copy(it, forecast, it.daily, it.current, 511) } }
            1 -> fetchBranch1()?.let { forecast -> updateItem { WeatherProvider.copy(it, it.hourly, forecast, it.current, 511) } }
            else -> fetchBranch2()?.let { weather -> updateItem { WeatherProvider.copy(it, it.hourly, it.daily, weather, 511) } }
        }
    }

    /**
     * The id checks come first, so those two providers use their own clients even when `location`
     * is set. Any other provider needs a non-blank `location`; otherwise this returns null and the
     * row is not updated.
     */
    private suspend fun fetchBranch0(): HourlyForecast? = when {
        state.id == "apple_weatherkit" -> withContext(Dispatchers.IO) {
            AppleWeatherClient.fetchHourly(location.latitude, location.longitude)
        }
        state.id == "open_weather_map" -> withContext(Dispatchers.IO) {
            OpenWeatherMapClient.hourly(location.latitude, location.longitude)
        }
        !state.location.isNullOrBlank() -> withContext(Dispatchers.IO) {
            WeatherApi.fetchHourly(location.latitude, location.longitude, state.location)
        }
        else -> null
    }

    private suspend fun fetchBranch1(): DailyForecast? = when {
        state.id == "apple_weatherkit" -> withContext(Dispatchers.IO) {
            AppleWeatherClient.fetchDaily(location.latitude, location.longitude)
        }
        state.id == "open_weather_map" -> withContext(Dispatchers.IO) {
            OpenWeatherMapClient.daily(location.latitude, location.longitude)
        }
        !state.location.isNullOrBlank() -> withContext(Dispatchers.IO) {
            WeatherApi.fetchDaily(location.latitude, location.longitude, state.location)
        }
        else -> null
    }

    private suspend fun fetchBranch2(): CurrentWeather? = when {
        state.id == "apple_weatherkit" -> withContext(Dispatchers.IO) {
            AppleWeatherClient.fetchCurrent(location.latitude, location.longitude)
        }
        state.id == "open_weather_map" -> withContext(Dispatchers.IO) {
            OpenWeatherMapClient.current(location.latitude, location.longitude)
        }
        !state.location.isNullOrBlank() -> withContext(Dispatchers.IO) {
            WeatherApi.fetchCurrent(location.latitude, location.longitude, state.location)
        }
        else -> null
    }

    /** Replaces the provider held by this provider's adapter item and redraws the forecast part of the row. */
    private fun updateItem(update: (WeatherProvider) -> WeatherProvider) {
        val adapter = activity.adapter

        // If the provider's row is no longer in the adapter by the time the fetch finishes, the
        // result is dropped.
        val idx = adapter.indexOf(state.id) ?: return

        val current = adapter.items[idx]
        // Only `ProviderItem` and `FooterItem` hold a provider. Each is rebuilt as the same item
        // type, and any other item type is skipped.
        val updated = when (current) {
            is ProviderItem -> ProviderItem(update(current.provider))
            is FooterItem -> FooterItem(update(current.provider))
            else -> return
        }

        adapter.items[idx] = updated
        // The "forecast" payload is passed along with the change.
        adapter.notifyItemChanged(idx, "forecast")
    }
}
