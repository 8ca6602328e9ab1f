// Out of the build: the WorkerFactory member of WeatherResponseListener2, moved here verbatim. It
// hands work-runtime's WorkDatabase companion (internal, obfuscated `a`) a worker's parameters;
// WorkerFactory/WorkerInstance/WorkerParameters2 are work-runtime internals with no public API under
// those names, and nothing in the app calls createWorker (WorkManager builds WeatherWorker itself).
// WeatherResponseListener2 keeps the Volley listener cases of the widgets.
package unnamed;

import android.content.Context;
import androidx.work.impl.WorkDatabase;

final class WeatherResponseListener2Library /* was part of WeatherResponseListener2 implements WorkerFactory */ {
    public final Context context;

    WeatherResponseListener2Library(Context context) {
        this.context = context;
    }

    @Override
    public WorkerInstance createWorker(WorkerParameters2 workerParameters2) {
        return ((WorkDatabase.Companion) null).a(this.context, workerParameters2);
    }
}
