/*
 * Read-only key-value pair: it holds a fixed key and value, compares and hashes on both, and
 * refuses setValue with an exception.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class ImmutableMapEntry implements Map.Entry, ReadOnlyIterator {
    public final Object key;
    public final Object value;

    @Override
    public boolean equals(Object o) {
        // Two entries are equal when both are ImmutableMapEntry and their keys and values are
        // equal under a null-safe comparison; an entry of another Map.Entry type is never equal,
        // even with the same contents.
        if (this != o) {
            if (!(o instanceof ImmutableMapEntry)) {
                return false;
            } else {
                ImmutableMapEntry other = (ImmutableMapEntry) o;
                if (!Intrinsics.areEqual(this.key, other.key)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.value, other.value)) {
                    return false;
                } else {
                    return true;
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public Object getKey() {
        return this.key;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        // A null key or value hashes as 0, and the key hash is multiplied by 31 before the value
        // hash is added: key hash 2 and value hash 5 give 67.
        int result = this.key == null ? 0 : this.key.hashCode();

        result = result * 31 + (this.value == null ? 0 : this.value.hashCode());
        return result;
    }

    @Override
    public Object setValue(Object value) {
        // Always throws, so the stored value can never be replaced.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public String toString() {
        Object key = this.key;
        Object value = this.value;
        // Gives text such as MapEntry(key=a, value=1); a null key or value prints as null.
        return "MapEntry(key=" + key + ", value=" + value + ")";
    }

    public ImmutableMapEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
