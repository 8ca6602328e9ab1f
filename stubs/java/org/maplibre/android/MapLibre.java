// Stand-in for MapLibre's org.maplibre.android.MapLibre (served in the MapLibre 11.5.2 AAR). The real
// getInstance starts the native file source, whose library does not load on the JVM; this one only
// keeps the application context. It replaces the AAR's class of the same name in target/classes.
package org.maplibre.android;

import android.content.Context;

public final class MapLibre {
    private static MapLibre instance;
    private final Context context;

    private MapLibre(Context context) {
        this.context = context;
    }

    public static synchronized MapLibre getInstance(Context context) {
        if (instance == null) {
            instance = new MapLibre(context.getApplicationContext());
        }
        return instance;
    }

    public static synchronized boolean hasInstance() {
        return instance != null;
    }
}
