package unnamed

import android.appwidget.AppWidgetProvider
import android.content.Context
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley

/**
 * Asks the daily forecast for the widgets; the answer and any error go to WidgetResponseListener
 * of the given kinds (0/1 the basic widget, 2/3 the daily one). Temperatures come in Kelvin, as
 * the listeners expect.
 */
internal fun requestDailyForecast(
    context: Context, widget: AppWidgetProvider, coordinates: LocationCoordinates,
    apiKey: String, days: Int, responseKind: Int, errorKind: Int
) {
    val url = "https://api.openweathermap.org/data/2.5/forecast/daily?lat=${coordinates.latitude}" +
        "&lon=${coordinates.longitude}&cnt=$days&appid=$apiKey"
    @Suppress("UNCHECKED_CAST")
    val request = StringRequest(
        Request.Method.GET, url,
        WidgetResponseListener(widget, context, responseKind) as Response.Listener<String>,
        WidgetResponseListener(widget, context, errorKind)
    )
    Volley.newRequestQueue(context.applicationContext).add(request)
}
