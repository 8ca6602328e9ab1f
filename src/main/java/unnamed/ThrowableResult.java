package unnamed;

import java.io.Serializable;

/**
 * The failed outcome of a caught call: holds the Throwable in place of the value, so callers test
 * `instanceof ThrowableResult` to tell a failure from a result.
 */
public final class ThrowableResult implements Serializable {
    public final Throwable value;

    public ThrowableResult(Throwable value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "Failure(" + this.value + ')';
    }
}
