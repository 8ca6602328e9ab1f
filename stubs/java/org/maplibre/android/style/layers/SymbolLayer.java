// Stand-in for MapLibre's SymbolLayer (served in the MapLibre 11.5.2 AAR; the real one is created in
// the native renderer that does not load on the JVM). It replaces the AAR's class in target/classes.
package org.maplibre.android.style.layers;

public class SymbolLayer extends Layer {
    public SymbolLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    public String getSourceId() {
        return getSourceIdOf();
    }
}
