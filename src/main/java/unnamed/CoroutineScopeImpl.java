/*
 * Wraps one CoroutineContext as a CoroutineScope. getCoroutineContext returns it unchanged, and
 * toString shows it inside CoroutineScope(...).
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutineScopeImpl implements CoroutineScope {
    /**
     * Set once in the constructor; null is not rejected here.
     */
    public final CoroutineContext coroutineContext;

    public CoroutineScopeImpl(CoroutineContext coroutineContext) {
        this.coroutineContext = coroutineContext;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    public String toString() {
        String string = "CoroutineScope(coroutineContext=" + this.coroutineContext + ")";
        return string;
    }
}
