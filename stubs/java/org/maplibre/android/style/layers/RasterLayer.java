// Stand-in for MapLibre's RasterLayer (served in the MapLibre 11.5.2 AAR; the real one is created in
// the native renderer that does not load on the JVM). It replaces the AAR's class in target/classes.
package org.maplibre.android.style.layers;

public class RasterLayer extends Layer {
    public RasterLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    public String getSourceId() {
        return getSourceIdOf();
    }

    public PropertyValue<Float> getRasterOpacity() {
        return (PropertyValue<Float>) property("raster-opacity", 1.0f);
    }
}
