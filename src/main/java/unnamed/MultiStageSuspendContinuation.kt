package unnamed

import android.content.Context
import com.lanbelor.interior.widgets.BasicAppWidget
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * The basic widget's once-a-day refresh, launched by BasicAppWidget. Kind 0: fetch today's
 * forecast for the coordinates; WidgetResponseListener kind 0 stores the average and redraws.
 */
class MultiStageSuspendContinuation(
    private val coordinates: LocationCoordinates,
    private val context: Context,
    private val widget: BasicAppWidget,
    completion: Continuation<*>?,
    private val kind: Int
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        this::run.startCoroutineUninterceptedOrReturn(continuation)

    suspend fun run() {
        when (kind) {
            0 -> requestDailyForecast(context, widget, coordinates, "YOUR_OPENWEATHERMAP_API_KEY", 1, 0, 1)
        }
    }
}
