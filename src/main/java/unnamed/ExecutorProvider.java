package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The background executor for small one-off jobs that must not run on the main thread (for
 * example MainActivity's registration of the device location for alerts).
 */
public final class ExecutorProvider {
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    private ExecutorProvider() {
    }
}
