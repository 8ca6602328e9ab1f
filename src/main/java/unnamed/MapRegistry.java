/*
 * Process-wide singleton holding one sorted concurrent map and two concurrent hash maps, with a
 * logger named after the class.
 */
package unnamed;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.concurrent.ConcurrentSkipListMap;
import java.util.logging.Logger;

public final class MapRegistry {
    public static final Logger LOGGER = Logger.getLogger(MapRegistry.class.getName());
    public static final MapRegistry INSTANCE = new MapRegistry();
    public final ConcurrentSkipListMap sortedEntries;
    public final ConcurrentHashMap handlers;
    public final ConcurrentHashMap cache;

    public MapRegistry() {
        new ConcurrentSkipListMap<>();
        sortedEntries = new ConcurrentSkipListMap<>();
        handlers = new ConcurrentHashMap<>();
        cache = new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
    }
}
