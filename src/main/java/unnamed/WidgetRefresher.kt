/*
 * Builds the daily forecast home-screen widget from a forecast stored as JSON in shared
 * preferences. updateDailyWidgets finds every placed widget of the ForecastWidgetDaily provider
 * and passes their ids to updateWidgetViews. updateWidgetViews parses the stored model, fills a
 * RemoteViews with the current day's figures and five day rows, and pushes it to the
 * AppWidgetManager. findSelectedSavedLocation supplies a user-chosen place name that takes
 * precedence over the forecast's city. setWidgetImage chooses between a rendered bitmap and a
 * bundled drawable for each icon, and temperatures read in Kelvin are shown in Fahrenheit or
 * Celsius depending on a stored unit code.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.RemoteViews
import android.widget.TextView

import com.google.gson.reflect.TypeToken
import com.lanbelor.interior.R
import com.lanbelor.interior.model.DailyForecastModel
import com.lanbelor.interior.widgets.ForecastWidgetDaily
import com.lanbelor.interior.widgets.SelectedLocationListType
import com.google.gson.Gson
import kotlin.math.roundToInt

import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * Daily forecast widget rendering. The zip parsing, reflection lookups and coroutine plumbing that
 * stood here too only served library internals: they are kept aside in WidgetRefresherLibrary.kt.
 */
abstract class WidgetRefresher {

    /**
     * The outer class is abstract and holds no state, so every helper is reached through this
     * companion.
     */
    companion object {

        /**
         * Returns the first saved location flagged isCurrent, or null when nothing is stored, no
         * entry is flagged, or any exception is thrown while reading or parsing, so callers must
         * handle null.
         */
        fun findSelectedSavedLocation(): SavedLocation? {
            return try {
                // Null and empty strings both count as no saved locations, and Gson is not called
                // in that case.
                val savedLocationsJson: String? = PreferenceStore.instance().savedLocationsJson
                if (!savedLocationsJson.isNullOrEmpty()) {
                    // SelectedLocationListType supplies the Type that Gson uses to build the
                    // generic list.
                    val type: Type = SelectedLocationListType().type
                    val locationList: List<SavedLocation>? = Gson()
                        .fromJson<List<SavedLocation>>(savedLocationsJson, type)
                    if (locationList !== null) {
                        // The scan stops at the first match, so if several entries are flagged
                        // current the earliest in stored order wins.
                        for (location: SavedLocation in locationList) {
                            if (location.isCurrent) return location
                        }
                    }
                }
                null
            } catch (ignored: Exception) {
                null
            }
        }

        /**
         * Prefers the bitmap from WeatherIconLoader.renderPreferredIcon. When that is null, the
         * icon code is mapped to a drawable resource instead, so the view gets an image source on
         * either path.
         */
        fun setWidgetImage(remoteViews: RemoteViews, context: Context, viewId: Int, icon: String) {
            val cachedBitmap: Bitmap? = WeatherIconLoader.renderPreferredIcon(context, icon)
            if (cachedBitmap != null) {
                remoteViews.setImageViewBitmap(viewId, cachedBitmap)
            } else {
                remoteViews.setImageViewResource(viewId, WeatherIconLoader.getIconResource(icon))
            }
        }

        /**
         * Refreshes every placed daily widget. If none exist, getAppWidgetIds returns an empty
         * array and the loop in updateWidgetViews does nothing.
         */
        fun updateDailyWidgets(context: Context) {
            Log.d("daily-widget", "data-call")
            val component: ComponentName = ComponentName(context, ForecastWidgetDaily::class.java)
            val manager: AppWidgetManager = AppWidgetManager.getInstance(context)
            updateWidgetViews(context, manager, manager.getAppWidgetIds(component))
        }

        /**
         * For each id, a fresh RemoteViews is built and the stored forecast is parsed again. When
         * data is missing or has fewer than five days, text and images keep their layout defaults,
         * but the refresh button is still wired and the widget is still updated.
         */
        fun updateWidgetViews(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
            for (appWidgetId in appWidgetIds) {
                val views = RemoteViews(context.getPackageName(), R.layout.forecast_widget_daily)
                // Mode 0 is Context.MODE_PRIVATE. The file name and the keys read below must match
                // those used when the forecast and unit code are stored.
                val preferences: SharedPreferences = context.getSharedPreferences("sharedPref", 0)

                // When the key is absent, getString returns null, and Gson turns a null string
                // into a null model, which the check below treats as no data.
                val response: DailyForecastModel? = Gson().fromJson<DailyForecastModel>(
                    preferences.getString("daily_widget_data", null),
                    TypeToken.get(DailyForecastModel::class.java))

                // Five entries are required because the rows below index list[1] through list[4]
                // directly, and a shorter list would throw IndexOutOfBoundsException.
                if (response != null && response.list.size >= 5) {
                    // Defaults to an empty string, which fails the startsWith check and so selects
                    // the Celsius branch.
                    val units: String? = preferences.getString("TEMP_UNIT_CODE_KEY", "")

                    // Averages the first day's four Kelvin readings. For example, day 300, night
                    // 290, eve 295 and morn 285 give 292.5, which the Celsius branch shows as 19°
                    // (19.35 rounded).
                    val averageTemp = mapOf(
                        "day" to ListUtils.first(response.list).temp.day,
                        "night" to ListUtils.first(response.list).temp.night,
                        "eve" to ListUtils.first(response.list).temp.eve,
                        "morn" to ListUtils.first(response.list).temp.morn
                    ).values.average()

                    views.setTextViewText(R.id.dailyWidgetHourTv, Averages.hourLabel())
                    // The pattern "mm" writes the current minute of the hour as two digits, taken
                    // from the device clock.
                    views.setTextViewText(
                        R.id.dailyWidgetSecondsTv,
                        SimpleDateFormat("mm", Locale.getDefault()).format(Calendar.getInstance().getTime())
                    )
                    // The header image uses the first weather entry of the first day, the same
                    // icon as the first day row below.
                    setWidgetImage(
                        views,
                        context,
                        R.id.dailyWidgetWeatherImg,
                        ListUtils.first(ListUtils.first(response.list).weather).icon
                    )

                    // A non-blank name from the current saved location overrides the forecast's
                    // city; a blank or missing name falls back to response.city.name.
                    val selectedLocation: SavedLocation? = findSelectedSavedLocation()
                    var locationName: String? = selectedLocation?.name
                    if (locationName != null && locationName.isBlank()) {
                        locationName = null
                    }
                    views.setTextViewText(
                        R.id.dailyWidgetLocationTv,
                        if (locationName == null) response.city.name else locationName
                    )

                    // Any unit code starting with an uppercase F selects Fahrenheit; null, empty
                    // or any other code gives Celsius.
                    if (units?.startsWith("F") == true) {
                        // Each Fahrenheit value passes the Kelvin reading through
                        // AppUtils.toFahrenheit, then rounds to the nearest whole degree.
                        views.setTextViewText(R.id.normalTempDailyWidgetTv, "${AppUtils.toFahrenheit(averageTemp).roundToInt()}°")
                        views.setTextViewText(R.id.tempUpDailyWidgetTv, "${AppUtils.toFahrenheit(ListUtils.first(response.list).temp.max).roundToInt()}°")
                        views.setTextViewText(R.id.tempDownDailyWidgetTv, "${AppUtils.toFahrenheit(ListUtils.first(response.list).temp.min).roundToInt()}°")
                        views.setTextViewText(R.id.firstDayDailyWidgetTv, Averages.formatDay(ListUtils.first(response.list).dt))
                        setWidgetImage(views, context, R.id.weatherFirstDayImg, ListUtils.first(ListUtils.first(response.list).weather).icon)
                        // Each day row shows max then min, separated by a slash, such as
                        // "72°/55°".
                        views.setTextViewText(R.id.tempFirstDayTv, "${AppUtils.toFahrenheit(ListUtils.first(response.list).temp.max).roundToInt()}°/${AppUtils.toFahrenheit(ListUtils.first(response.list).temp.min).roundToInt()}°")
                        // Rows two to five read list indices 1 to 4 directly, which the earlier
                        // size check guarantees exist.
                        views.setTextViewText(R.id.secondDayDailyWidgetTv, Averages.formatDay(response.list[1].dt))
                        setWidgetImage(views, context, R.id.weatherSecondDayImg, ListUtils.first(response.list[1].weather).icon)
                        views.setTextViewText(R.id.tempSecondDayTv, "${AppUtils.toFahrenheit(response.list[1].temp.max).roundToInt()}°/${AppUtils.toFahrenheit(response.list[1].temp.min).roundToInt()}°")
                        views.setTextViewText(R.id.thirdDayDailyWidgetTv, Averages.formatDay(response.list[2].dt))
                        setWidgetImage(views, context, R.id.weatherThirdDayImg, ListUtils.first(response.list[2].weather).icon)
                        views.setTextViewText(R.id.tempThirdDayTv, "${AppUtils.toFahrenheit(response.list[2].temp.max).roundToInt()}°/${AppUtils.toFahrenheit(response.list[2].temp.min).roundToInt()}°")
                        views.setTextViewText(R.id.fourthDayDailyWidgetTv, Averages.formatDay(response.list[3].dt))
                        setWidgetImage(views, context, R.id.weatherFourthDayImg, ListUtils.first(response.list[3].weather).icon)
                        views.setTextViewText(R.id.tempFourthDayTv, "${AppUtils.toFahrenheit(response.list[3].temp.max).roundToInt()}°/${AppUtils.toFahrenheit(response.list[3].temp.min).roundToInt()}°")
                        views.setTextViewText(R.id.fifthDayDailyWidgetTv, Averages.formatDay(response.list[4].dt))
                        setWidgetImage(views, context, R.id.weatherFifthDayImg, ListUtils.first(response.list[4].weather).icon)
                        views.setTextViewText(R.id.tempFifthDayTv, "${AppUtils.toFahrenheit(response.list[4].temp.max).roundToInt()}°/${AppUtils.toFahrenheit(response.list[4].temp.min).roundToInt()}°")
                    } else {
                        // Subtracting 273.15 converts Kelvin to Celsius before rounding. For
                        // example, 280.65 K gives 7.5, shown as 8°.
                        views.setTextViewText(R.id.normalTempDailyWidgetTv, "${(averageTemp - 273.15).roundToInt()}°")
                        views.setTextViewText(R.id.tempUpDailyWidgetTv, "${(ListUtils.first(response.list).temp.max - 273.15).roundToInt()}°")
                        views.setTextViewText(R.id.tempDownDailyWidgetTv, "${(ListUtils.first(response.list).temp.min - 273.15).roundToInt()}°")
                        views.setTextViewText(R.id.firstDayDailyWidgetTv, Averages.formatDay(ListUtils.first(response.list).dt))
                        setWidgetImage(views, context, R.id.weatherFirstDayImg, ListUtils.first(ListUtils.first(response.list).weather).icon)
                        // This branch mirrors the Fahrenheit one row for row, so a change to one
                        // row needs the matching change in the other branch.
                        views.setTextViewText(R.id.tempFirstDayTv, "${(ListUtils.first(response.list).temp.max - 273.15).roundToInt()}°/${(ListUtils.first(response.list).temp.min - 273.15).roundToInt()}°")
                        views.setTextViewText(R.id.secondDayDailyWidgetTv, Averages.formatDay(response.list[1].dt))
                        setWidgetImage(views, context, R.id.weatherSecondDayImg, ListUtils.first(response.list[1].weather).icon)
                        views.setTextViewText(R.id.tempSecondDayTv, "${(response.list[1].temp.max - 273.15).roundToInt()}°/${(response.list[1].temp.min - 273.15).roundToInt()}°")
                        views.setTextViewText(R.id.thirdDayDailyWidgetTv, Averages.formatDay(response.list[2].dt))
                        setWidgetImage(views, context, R.id.weatherThirdDayImg, ListUtils.first(response.list[2].weather).icon)
                        views.setTextViewText(R.id.tempThirdDayTv, "${(response.list[2].temp.max - 273.15).roundToInt()}°/${(response.list[2].temp.min - 273.15).roundToInt()}°")
                        views.setTextViewText(R.id.fourthDayDailyWidgetTv, Averages.formatDay(response.list[3].dt))
                        setWidgetImage(views, context, R.id.weatherFourthDayImg, ListUtils.first(response.list[3].weather).icon)
                        views.setTextViewText(R.id.tempFourthDayTv, "${(response.list[3].temp.max - 273.15).roundToInt()}°/${(response.list[3].temp.min - 273.15).roundToInt()}°")
                        views.setTextViewText(R.id.fifthDayDailyWidgetTv, Averages.formatDay(response.list[4].dt))
                        setWidgetImage(views, context, R.id.weatherFifthDayImg, ListUtils.first(response.list[4].weather).icon)
                        views.setTextViewText(R.id.tempFifthDayTv, "${(response.list[4].temp.max - 273.15).roundToInt()}°/${(response.list[4].temp.min - 273.15).roundToInt()}°")
                    }
                }

                // The explicit component targets ForecastWidgetDaily, and the custom action marks
                // this broadcast as a press of the refresh button.
                val intent = Intent(context, ForecastWidgetDaily::class.java)
                intent.setAction("action_daily_widget_refresh")

                // Android 12 and later require a mutability flag on every PendingIntent.
                // FLAG_UPDATE_CURRENT keeps the existing PendingIntent and replaces its intent
                // data.
                val cachedIntentFlags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                // Request code 0 and an identical intent for every widget id mean all widgets
                // share one PendingIntent, so the button behaves the same on every instance.
                val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, cachedIntentFlags)

                views.setOnClickPendingIntent(R.id.refreshDailyWidget, pendingIntent)
                // Replaces the widget's whole view set, so anything not set in this pass shows its
                // layout default.
                appWidgetManager.updateAppWidget(appWidgetId, views)
            }
        }
    }
}
