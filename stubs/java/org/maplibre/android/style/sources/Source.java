// Stand-in for MapLibre's Source (served in the MapLibre 11.5.2 AAR; the real one lives in the native
// renderer that does not load on the JVM). It keeps the id. It replaces the AAR's class in
// target/classes.
package org.maplibre.android.style.sources;

public abstract class Source {
    private final String id;

    protected Source(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
