package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the small maps the code writes inline. The maps keep the order the pairs are given in,
 * which the callers rely on when they scan them.
 */
public final class MapFactory {
    private MapFactory() {
    }

    public static Map mapOf(IconNamePair... pairs) {
        LinkedHashMap map = new LinkedHashMap(mapCapacity(pairs.length));
        for (IconNamePair pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }

    public static Map of(IconNamePair... pairs) {
        return mapOf(pairs);
    }

    /**
     * The initial capacity that holds expectedSize entries without a rehash at the default load
     * factor of 0.75.
     */
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) ((float) expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }
}
