/*
 * Redraws every placed hourly widget from the forecast JSON that was saved earlier. It makes no
 * network call. Each widget id gets new RemoteViews. Slot 0 fills the large hour, place,
 * temperature and icon. Slots 1 to 5 fill the three parallel id arrays. Temperatures arrive in
 * Kelvin and are shown in the stored unit. The refresh button's broadcast intent is set whether or
 * not there is data.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.google.gson.Gson
import com.lanbelor.interior.R
import com.lanbelor.interior.model.WeatherForecastResponse
import com.lanbelor.interior.widgets.ForecastWidgetHourly
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Draws the hourly widget from hourly_widget_data (the three-hourly forecast, Kelvin): the first
 * slot large, then the next five slots; the refresh button fetches again.
 */
object HourlyWidgetRefresher {
    /**
     * Parallel arrays: index i in each names the views for forecast entry i + 1. Their length of 5
     * must match the loop below.
     */
    private val slotTimes = intArrayOf(R.id.firstSlotHourlyWidgetTv, R.id.secondSlotHourlyWidgetTv, R.id.thirdSlotHourlyWidgetTv, R.id.fourthSlotHourlyWidgetTv, R.id.fifthSlotHourlyWidgetTv)
    private val slotIcons = intArrayOf(R.id.hourlyWeatherFirstSlotImg, R.id.hourlyWeatherSecondSlotImg, R.id.hourlyWeatherThirdSlotImg, R.id.hourlyWeatherFourthSlotImg, R.id.hourlyWeatherFifthSlotImg)
    private val slotTemps = intArrayOf(R.id.hourlyTempFirstSlotTv, R.id.hourlyTempSecondSlotTv, R.id.hourlyTempThirdSlotTv, R.id.hourlyTempFourthSlotTv, R.id.hourlyTempFifthSlotTv)

    @JvmStatic
    fun refresh(context: Context) {
        val manager = AppWidgetManager.getInstance(context)
        val ids = manager.getAppWidgetIds(ComponentName(context, ForecastWidgetHourly::class.java))
        val prefs = context.getSharedPreferences("sharedPref", Context.MODE_PRIVATE)
        // Missing or unparsable JSON gives a null response. Each widget then shows the layout's
        // own texts, with only the refresh button wired.
        val response = prefs.getString("hourly_widget_data", null)?.let {
            runCatching { Gson().fromJson(it, WeatherForecastResponse::class.java) }.getOrNull()
        }
        // Any stored unit starting with "F" means Fahrenheit. A missing or empty value means
        // Celsius.
        val fahrenheit = prefs.getString("TEMP_UNIT_CODE_KEY", "")?.startsWith("F") == true
        // Rounds to whole degrees: 300 K gives 26.85, shown as "27°", or 80.33 °F, shown as "80°".
        fun degrees(kelvin: Double) =
            "${(if (fahrenheit) (kelvin - 273.15) * 9 / 5 + 32 else kelvin - 273.15).roundToInt()}°"
        val hour = SimpleDateFormat("HH:mm", Locale.getDefault())
        for (id in ids) {
            val views = RemoteViews(context.packageName, R.layout.forecast_widget_hourly)
            // Six entries are needed: entry 0 for the large slot plus entries 1 to 5. With fewer,
            // no slot is filled.
            if (response != null && response.list.size >= 6) {
                val now = response.list[0]
                // dt is in seconds and Date takes milliseconds, so it is multiplied by 1000.
                views.setTextViewText(R.id.hourlyWidgetHourTv, hour.format(Date(now.dt * 1000L)))
                // The selected saved location's name wins when it is not blank; otherwise the city
                // name from the response is used.
                views.setTextViewText(R.id.hourlyWidgetLocationTv, WidgetRefresher.findSelectedSavedLocation()?.name?.takeIf { it.isNotBlank() } ?: response.city.name)
                views.setTextViewText(R.id.normalTempHourlyWidgetTv, degrees(now.main.temp))
                WidgetRefresher.setWidgetImage(views, context, R.id.hourlyWidgetWeatherImg, now.weather[0].icon)
                for (i in 0 until 5) {
                    val slot = response.list[i + 1]
                    views.setTextViewText(slotTimes[i], hour.format(Date(slot.dt * 1000L)))
                    WidgetRefresher.setWidgetImage(views, context, slotIcons[i], slot.weather[0].icon)
                    views.setTextViewText(slotTemps[i], degrees(slot.main.temp))
                }
            }
            val intent = Intent(context, ForecastWidgetHourly::class.java).setAction("action_hourly_widget_refresh")
            // With request code 1 and FLAG_UPDATE_CURRENT, every widget shares one PendingIntent.
            // FLAG_IMMUTABLE is required for PendingIntents on newer Android versions.
            views.setOnClickPendingIntent(R.id.refreshHourlyWidget, PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
            // Sends the whole RemoteViews for this id, replacing what the widget showed before.
            manager.updateAppWidget(id, views)
        }
    }
}
