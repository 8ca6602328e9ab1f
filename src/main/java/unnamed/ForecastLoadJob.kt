/*
 * Runs one of several weather loads as a suspend block that takes a CoroutineScope, with the load
 * chosen by the kind fixed at construction. Kind 0 fetches from an AppleWeatherClient, kind 2
 * reads the current UV index from the Open-Meteo air-quality endpoint, and kind 3 fills the
 * forecast screen's hourly strip. Kinds 0 and 2 turn any fetch failure into null and then pass the
 * result to a WeatherUpdateTask on the main thread. Kind 3 fetches on Dispatchers.IO and then
 * builds one chart cell per hour. fetchForecast is not called from invoke and returns its parsed
 * result to its caller.
 */
package unnamed

import android.view.View

import com.lanbelor.interior.LanbeLorApp
import com.lanbelor.interior.databinding.ItemHourlyForecastBinding
import com.lanbelor.interior.forecast.WeatherForecastActivity

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import org.json.JSONObject

/**
 * target and arg are untyped and are cast in invoke according to kind. activity is set only by the
 * forecast-screen constructor.
 */
class ForecastLoadJob private constructor(
    private val target: Any?,
    private val latitude: Double,
    private val longitude: Double,
    private val arg: Any?,
    private val kind: Int,
    private val activity: WeatherForecastActivity?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Gives kind -1, which matches no branch in invoke, so running this instance does nothing.
     */
    constructor() : this(null, 0.0, 0.0, null, -1, null)

    /** MainActivity's loads: kind 0 the WeatherKit weather for the request in arg, kind 2 the UV index for the callback in arg. */
    constructor(target: Any, latitude: Double, longitude: Double, arg: Any?, completion: Continuation<*>?, kind: Int) :
        this(target, latitude, longitude, arg, kind, null)

    /** The forecast screen's hourly section for the stored key (model) and provider. */
    constructor(apiKey: String, latitude: Double, longitude: Double, provider: String, activity: WeatherForecastActivity, completion: Continuation<*>?) :
        this(apiKey, latitude, longitude, provider, 3, activity)

    /**
     * The casts must match the constructor used, or a ClassCastException is thrown. Kind 3 also
     * needs a non-null activity.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> fetchWeatherKit(target as AppleWeatherClient, arg as WeatherRequest, latitude, longitude)
            2 -> fetchUvIndex(target as WeatherApi, arg as ResultHandler, latitude, longitude)
            3 -> loadHourly(activity!!, target as String, latitude, longitude, arg as String)
        }
    }

    suspend fun fetchWeatherKit(client: AppleWeatherClient, request: WeatherRequest, latitude: Double, longitude: Double) {
        // Any exception thrown by the fetch becomes a null result rather than ending the
        // coroutine.
        val result = runCatching { client.fetchWeather(latitude, longitude) }
        withContext(Dispatchers.Main) {
            WeatherUpdateTask(request, result.getOrNull(), null, 0).run()
        }
    }

    /**
     * Asks for daily max and min temperatures and weather codes for the given models and number of
     * days. The call blocks the thread it runs on.
     */
    suspend fun fetchForecast(api: WeatherApi, latitude: Double, longitude: Double, models: String, forecastDays: Int): DailyForecast? {
        val url = WeatherApi.forecastUrl.toHttpUrl().newBuilder()
            .addQueryParameter("latitude", latitude.toString())
            .addQueryParameter("longitude", longitude.toString())
            .addQueryParameter("daily", "temperature_2m_max,temperature_2m_min,weather_code")
            .addQueryParameter("models", models)
            .addQueryParameter("forecast_days", forecastDays.toString())
            .addQueryParameter("timezone", "auto")
            .apply {
                if ("YOUR_API_KEY".isNotBlank()) {
                    addQueryParameter("apikey", "YOUR_API_KEY")
                }
            }
            .build()

        // Returns null on a non-2xx status, on a missing body, or on any exception from the
        // request or from parsing.
        return runCatching {
            api.httpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) {
                    return@use null
                }
                val body = response.body?.string() ?: return@use null
                WeatherApi.parseDaily(api, body)
            }
        }.getOrNull()
    }

    suspend fun fetchUvIndex(api: WeatherApi, target: ResultHandler, latitude: Double, longitude: Double) {
        val uvIndex = runCatching {
            val url = "https://air-quality-api.open-meteo.com/v1/air-quality".toHttpUrl().newBuilder()
                .addQueryParameter("latitude", latitude.toString())
                .addQueryParameter("longitude", longitude.toString())
                .addQueryParameter("current", "uv_index")
                .addQueryParameter("timezone", "auto")
                .build()
            api.httpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) return@use null
                val body = response.body?.string() ?: return@use null
                // A missing "current" object or a missing uv_index gives NaN or null, and both end
                // up as null.
                JSONObject(body).optJSONObject("current")?.optDouble("uv_index", Double.NaN)?.takeIf { !it.isNaN() }
            }
        }.getOrNull()
        // Runs with mode 7 even when uvIndex is null, so the handler always gets a result.
        withContext(Dispatchers.Main) {
            WeatherUpdateTask(target, uvIndex, null, 7).run()
        }
    }

    suspend fun loadHourly(activity: WeatherForecastActivity, model: String, latitude: Double, longitude: Double, provider: String) {
        // A non-empty model takes priority over provider. Apple WeatherKit is used only when no
        // model is set, and any other provider falls back to OpenWeatherMap.
        val hourly = (if (model.isNotEmpty()) {
            WeatherApi.getInstance().let { api -> withContext(Dispatchers.IO) { RepositoryFetchJob(latitude, longitude, 2, null, api, model).run() } }
        } else if (provider == "apple_weatherkit") {
            AppleWeatherClient.instance.let { c -> withContext(Dispatchers.IO) { WeatherFetchTask(c, latitude, longitude, null, 3).run() } }
        } else {
            OpenWeatherMapClient.instance.let { c -> withContext(Dispatchers.IO) { ProviderFetchJob(c, latitude, longitude, null, 3).run() } }
        }) as HourlyForecastDetailed?

        if (hourly == null) {
            // Hides the whole section when the fetch fails or returns no data.
            activity.binding.hourlyForecast.hourlySection.visibility = View.GONE
            return
        }

        val hours = hourly.hours
        if (hours.isEmpty()) {
            activity.binding.hourlyForecast.hourlySection.visibility = View.GONE
            return
        }

        // Conversion example: 20 becomes 20 * 9 / 5 + 32 = 68.
        val tempUnit = PreferenceStore.getInstance().temperatureUnit.equals("F", ignoreCase = true)
        // Hourly temperatures arrive in Celsius; convert when the user prefers Fahrenheit
        val tempValues = hours.map { hour -> if (tempUnit) hour.temperature * 9 / 5 + 32 else hour.temperature }
        // These calls cannot fail on an empty list because empty hours returned above.
        val minTemp = tempValues.min().toFloat()
        // If every hour is 18, both values are 18, so the chart range becomes 18 to 19.
        val maxTemp = tempValues.max().toFloat()
        val container = activity.binding.hourlyForecast.hourlyContainer
        // Clears cells from any earlier load so that a reload replaces the strip instead of adding
        // to it.
        container.removeAllViews()

        hours.forEachIndexed { index, hour ->
            val cell = ItemHourlyForecastBinding.inflate(activity.layoutInflater, container, false)
            val chartView = cell.hourlyChartCell
            val precipTv = cell.hourlyPrecipTv
            val tempTv = cell.hourlyTempTv
            val timeTv = cell.hourlyTimeTv
            val weatherImg = cell.hourlyWeatherImg
            val currentTemp = tempValues[index].toFloat()
            timeTv.text = hour.time
            tempTv.text = "${tempValues[index]}°"
            weatherImg.setIcon(hour.icon)
            precipTv.text = "${hour.precipitation}%"
            chartView.value = currentTemp
            // getOrNull gives null past either end, so the first cell has no previous value and
            // the last cell has no next value.
            chartView.previousValue = tempValues.getOrNull(index - 1)?.toFloat()
            chartView.nextValue = tempValues.getOrNull(index + 1)?.toFloat()
            chartView.minValue = minTemp
            // Avoid a zero-height range when every hour has the same temperature
            chartView.maxValue = if (maxTemp == minTemp) minTemp + 1f else maxTemp
            chartView.invalidate()
            container.addView(cell.root)
        }
    }
}
