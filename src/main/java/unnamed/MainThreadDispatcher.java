/*
 * Runs tasks on the Android main thread through a single shared instance. runOnUiThread runs a
 * task at once when the caller is already on the main looper's thread; otherwise it hands the task
 * to a settable static executor, or to a handler bound to the main looper when no executor is set.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadDispatcher {
    public static final MainThreadDispatcher INSTANCE;
    /**
     * Static, so setting it affects every caller; stays null until the setter runs.
     */
    private static Executor uiExecutor;
    private static final Handler UI_HANDLER;

    static {
        INSTANCE = new MainThreadDispatcher();
        UI_HANDLER = new Handler(Looper.getMainLooper());
    }

    private MainThreadDispatcher() {
    }

    private static final void runOnUiThreadTask1(ResultSupplier task) {
        task.invoke();
    }

    private static final void runOnUiThreadTask0(ResultSupplier task) {
        task.invoke();
    }

    public final Executor getUiExecutor$vungle_ads_release() {
        return uiExecutor;
    }

    public final boolean isMainThread() {
        Looper mainLooper = Looper.getMainLooper();
        return mainLooper != null && mainLooper.isCurrentThread();
    }

    /**
     * Both dispatch helpers invoke the task directly on the calling thread, with no thread switch.
     */
    public static void dispatchUiTask1(ResultSupplier task) {
        runOnUiThreadTask1(task);
    }

    public static void dispatchUiTask0(ResultSupplier task) {
        runOnUiThreadTask0(task);
    }

    // Holder for the annotations of the uiExecutor property.
    public static void getUiExecutor$vungle_ads_release$annotations() {
    }

    public final void runOnUiThread(ResultSupplier task) {
        if (isMainThread()) {
            task.invoke();
            return;
        }
        // Read once into a local so a concurrent setter call cannot swap it between the null check
        // and execute; the task then runs on whichever thread that executor uses.
        Executor executor = uiExecutor;
        if (executor != null) {
            executor.execute(new UiRunnable(task, 0));
        } else {
            UI_HANDLER.post(new UiRunnable(task, 1));
        }
    }

    public final void setUiExecutor$vungle_ads_release(Executor uiExecutor) {
        MainThreadDispatcher.uiExecutor = uiExecutor;
    }
}
