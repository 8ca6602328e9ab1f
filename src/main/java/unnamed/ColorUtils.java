package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.maplibre.android.style.layers.PropertyFactory;
import org.maplibre.android.style.layers.PropertyValue;

/**
 * The map layers' opacity property, and the coroutine scopes that views and widgets run their
 * loading in.
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    public static PropertyValue<Float> rasterOpacity(Float opacity) {
        return PropertyFactory.rasterOpacity(opacity);
    }

    public static PropertyValue<Float> opacity(Float opacity) {
        return PropertyFactory.rasterOpacity(opacity);
    }

    /**
     * A scope on the given context; a job is added when the context has none, so the scope can be
     * cancelled as a whole.
     */
    public static CoroutineScopeImpl createScope(CoroutineContext context) {
        return new CoroutineScopeImpl(context.get(Job.Key) != null ? context : context.plus(JobKt.Job(null)));
    }

    public static CoroutineScope factoryCreate(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    public static CoroutineScope coroutineScope(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }
}
