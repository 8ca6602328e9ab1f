// Stand-in for MapLibre's Layer (served in the MapLibre 11.5.2 AAR), whose real properties live in
// the native renderer that does not load on the JVM. This one keeps its id, its source id and the
// property values set on it. It replaces the AAR's class of the same name in target/classes.
package org.maplibre.android.style.layers;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Layer {
    private final String id;
    private final String sourceId;
    private final Map<String, PropertyValue<?>> properties = new LinkedHashMap<>();

    protected Layer(String id, String sourceId) {
        this.id = id;
        this.sourceId = sourceId;
    }

    public String getId() {
        return id;
    }

    /** Used by the stand-in Style to keep sources that layers still draw from. */
    public String getSourceIdOf() {
        return sourceId;
    }

    public void setProperties(PropertyValue<?>... values) {
        for (PropertyValue<?> value : values) {
            properties.put(value.name, value);
        }
    }

    public PropertyValue<String> getVisibility() {
        return (PropertyValue<String>) property("visibility", "visible");
    }

    protected PropertyValue<?> property(String name, Object fallback) {
        PropertyValue<?> value = properties.get(name);
        return value != null ? value : new PropertyValue<>(name, fallback);
    }
}
