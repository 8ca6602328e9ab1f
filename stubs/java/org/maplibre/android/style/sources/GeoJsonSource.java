// Stand-in for MapLibre's GeoJsonSource (served in the MapLibre 11.5.2 AAR; the real one lives in the
// native renderer that does not load on the JVM). It keeps the GeoJSON text the app sets. It
// replaces the AAR's class of the same name in target/classes.
package org.maplibre.android.style.sources;

public final class GeoJsonSource extends Source {
    private String json;

    public GeoJsonSource(String id) {
        super(id);
    }

    public final void setGeoJson(String json) {
        this.json = json;
    }

    /** Not in the served API: lets a test read the GeoJSON the app set. */
    public String getGeoJson() {
        return json;
    }
}
