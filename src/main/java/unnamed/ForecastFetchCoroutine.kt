package unnamed

import android.content.Context
import com.lanbelor.interior.widgets.ForecastWidgetDaily
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * The daily widget's refresh, launched by ForecastWidgetDaily. Kind 0: fetch five days for the
 * coordinates; WidgetResponseListener kind 2 stores them as daily_widget_data and redraws.
 */
class ForecastFetchCoroutine(
    private val coordinates: LocationCoordinates,
    private val apiKey: String,
    private val context: Context,
    private val widget: ForecastWidgetDaily,
    completion: Continuation<*>?,
    private val kind: Int
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        this::run.startCoroutineUninterceptedOrReturn(continuation)

    suspend fun run() {
        when (kind) {
            0 -> requestDailyForecast(context, widget, coordinates, apiKey, 5, 2, 3)
        }
    }
}
