package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Builds the coroutine scopes the Java code launches its jobs in.
 */
public final class CoroutineScopes {

    private CoroutineScopes() {
    }

    /** A scope with its own job, running on the given dispatcher. */
    public static CoroutineScope create(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }
}
