/*
 * An immutable pair that holds a Dispatcher and an Executor, so the two travel together as one
 * value.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorConfig {
    public final Dispatcher dispatcher;
    public final Executor executor;


    public ExecutorConfig(Dispatcher dispatcher, Executor executor) {
        this.dispatcher = dispatcher;
        this.executor = executor;
    }
}
