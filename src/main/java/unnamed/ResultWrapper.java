/*
 * Holds either a success value or a ThrowableResult failure in one object: getFailure pulls the
 * Throwable out of a failure, toString prints the failure's own text or Success(value), and
 * equality and hashing follow the wrapped value.
 */
package unnamed;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class ResultWrapper implements Serializable {
    public final Object value;

    public static final Throwable getFailure(Object obj) {
        // Any value that is not a ThrowableResult, null included, counts as a success and yields
        // null.
        return !(obj instanceof ThrowableResult) ? null : ((ThrowableResult) obj).value;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ResultWrapper) {
            Object otherValue = ((ResultWrapper) other).value;
            if (Intrinsics.areEqual(this.value, otherValue)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // A null value hashes as 0.
        return this.value == null ? 0 : this.value.hashCode();
    }

    @Override
    public final String toString() {
        Object value = this.value;
        return value instanceof ThrowableResult ? ((ThrowableResult) value).toString() :
                "Success(" + value + ')';
    }

    public ResultWrapper(Object value) {
        this.value = value;
    }
}
