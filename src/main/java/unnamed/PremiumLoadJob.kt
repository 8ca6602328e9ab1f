package unnamed

import android.util.Log
import com.google.gson.Gson
import com.lanbelor.interior.forecast.WeatherForecastActivity
import com.lanbelor.interior.model.ThirtyDayForecastResponse
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.TextStyle
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

/**
 * The premium 30-day forecast from OpenWeatherMap's climate endpoint (url built by
 * WeatherForecastActivity.fetchPremiumForecast). The days go to bindWeather; when the request
 * fails or the answer's code is not 200, the screen falls back to the source the stored key and
 * provider pick, in the order onCreate uses.
 */
class PremiumLoadJob(
    private val latitude: Double?,
    private val longitude: Double?,
    private val fallbackApiKey: String?,
    private val fallbackProvider: String?,
    private val activity: WeatherForecastActivity,
    private val url: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val daily = withContext(Dispatchers.IO) {
            runCatching {
                WeatherApi.getInstance().httpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body?.string()
                    if (!response.isSuccessful || body == null) null
                    else toDaily(Gson().fromJson(body, ThirtyDayForecastResponse::class.java))
                }
            }.onFailure { Log.w("WeatherForecastActivity", "30-day forecast failed", it) }.getOrNull()
        }
        withContext(Dispatchers.Main) {
            when {
                daily != null -> WeatherForecastActivity.bindWeather(activity, null, daily)
                !fallbackApiKey.isNullOrEmpty() -> activity.fetchForecastWithKey(fallbackApiKey)
                fallbackProvider == "apple_weatherkit" -> activity.fetchWeatherKitByCoords()
                else -> activity.fetchDefaultForecast()
            }
        }
    }

    // The answer's days as a DailyForecast; temperatures come in Kelvin and are shown in Celsius.
    private fun toDaily(answer: ThirtyDayForecastResponse?): DailyForecast? {
        val days = answer?.takeIf { it.code == "200" }?.list?.takeIf { it.isNotEmpty() } ?: return null
        val today = LocalDate.now()
        val dates = days.map { Instant.ofEpochSecond(it.dt).atZone(ZoneId.systemDefault()).toLocalDate() }
        return DailyForecast(
            IntArray(days.size) { Math.round(days[it].temp.max - 273.15).toInt() },
            IntArray(days.size) { Math.round(days[it].temp.min - 273.15).toInt() },
            Array(days.size) { dates[it].dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH) + " " + dates[it].dayOfMonth },
            dates.indexOf(today).coerceAtLeast(0),
            IntArray(days.size) { OpenWeatherMapClient.mapCondition(days[it].weather.firstOrNull()?.id ?: 800) },
            days.size
        )
    }
}
