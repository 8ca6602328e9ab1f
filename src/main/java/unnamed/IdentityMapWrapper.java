/*
 * Wraps an IdentityHashMap and gives it value semantics: two wrappers are equal when they hold the
 * very same key objects, mapped to equal values.
 */
package unnamed;

import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

public final class IdentityMapWrapper {
    /**
     * Shared empty instance; all users get the same map object.
     */
    public static final IdentityMapWrapper EMPTY = new IdentityMapWrapper(new IdentityHashMap());
    public final IdentityHashMap<Object, Object> map;

    public IdentityMapWrapper(IdentityHashMap<Object, Object> map) {
        this.map = map;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || IdentityMapWrapper.class != obj.getClass()) {
            return false;
        }
        IdentityHashMap<Object, Object> identityHashMap = ((IdentityMapWrapper) obj).map;
        IdentityHashMap<Object, Object> identityHashMap2 = this.map;
        // With equal sizes, finding every key of this map in the other is enough to prove both key
        // sets match, so one pass suffices.
        if (identityHashMap2.size() != identityHashMap.size()) {
            return false;
        }
        for (Map.Entry<Object, Object> entry : (Set<Map.Entry<Object, Object>>) identityHashMap2.entrySet()) {
            // containsKey on an IdentityHashMap compares keys with ==, so an equal but distinct
            // key object counts as missing.
            if (!identityHashMap.containsKey(entry.getKey())) {
                return false;
            }
            // Values, unlike keys, are compared with ObjectsUtil.equal rather than by identity.
            if (!ObjectsUtil.equal(entry.getValue(), identityHashMap.get(entry.getKey()))) {
                return false;
            }
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int i = 0;
        // Sums one hash per entry, so the result does not depend on iteration order; a pair hashes
        // to 961 + 31·h(key) + h(value).
        for (Map.Entry<Object, Object> entry : this.map.entrySet()) {
            i += Arrays.hashCode(new Object[]{entry.getKey(), entry.getValue()});
        }
        return i;
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.map.toString();
    }
}
