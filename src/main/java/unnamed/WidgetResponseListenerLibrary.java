// Out of the build: the WorkerFactory member of WidgetResponseListener, moved here verbatim. It
// hands work-runtime's WorkDatabase companion (internal, obfuscated `a`) a worker's parameters;
// WorkerFactory/WorkerInstance/WorkerParameters2 are work-runtime internals with no public API under
// those names, and nothing in the app calls createWorker (WorkManager builds WeatherWorker itself).
// WidgetResponseListener keeps the Volley listener cases of the widgets.
package unnamed;

import android.content.Context;
import androidx.work.impl.WorkDatabase;

final class WidgetResponseListenerLibrary /* was part of WidgetResponseListener implements WorkerFactory */ {
    public final Context context;

    WidgetResponseListenerLibrary(Context context) {
        this.context = context;
    }

    @Override
    public WorkerInstance createWorker(WorkerParameters2 workerParameters2) {
        return ((WorkDatabase.Companion) null).a(this.context, workerParameters2);
    }
}
