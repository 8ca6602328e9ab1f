/*
 * Pushes animated location values into the indicator's map feature, with kind selecting which
 * value is handled. Kind 0 moves the point geometry and kind 1 hands a bearing to the layer. Kinds
 * 2 and 3 set the compass bearing and accuracy radius properties. Any other kind sets the pulsing
 * circle radius and, when fading is enabled, its opacity. Each of these property changes is
 * followed by refreshSource so the map source picks up the edited feature.
 */
package unnamed;

import com.google.gson.JsonObject;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.geojson.Feature;
import org.maplibre.geojson.Point;

public final class FeatureUpdater implements ValueObserver {
    public final int kind;
    public final LocationIndicator owner;

    public FeatureUpdater(LocationIndicator owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object f) {
        int kind = this.kind;
        LocationIndicator indicator = this.owner;
        switch (kind) {
            case 0:
                LatLng latLng = (LatLng) f;
                LocationFeatureLayer pointLayer = indicator.layer;
                pointLayer.getClass();
                // GeoJSON points take longitude first, so the LatLng order is swapped here.
                Point point = Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude());
                JsonObject properties = ((Feature) pointLayer.feature).properties();
                // The point is rebuilt with the old properties; if the feature has none, the
                // position update is dropped and the source is not refreshed.
                if (properties != null) {
                    pointLayer.feature = Feature.fromGeometry(point, properties);
                    pointLayer.refreshSource();
                    break;
                }
                break;
            case 1:
                indicator.layer.updateBearing((Float) f);
                break;
            case 2:
                Float bearing = (Float) f;
                LocationFeatureLayer bearingLayer = indicator.layer;
                bearingLayer.getClass();
                ((Feature) bearingLayer.feature).addNumberProperty("mapbox-property-compass-bearing", Float.valueOf(bearing.floatValue()));
                bearingLayer.refreshSource();
                break;
            case 3:
                Float accuracy = (Float) f;
                LocationFeatureLayer accuracyLayer = indicator.layer;
                accuracyLayer.getClass();
                ((Feature) accuracyLayer.feature).addNumberProperty("mapbox-property-accuracy-radius", Float.valueOf(accuracy.floatValue()));
                accuracyLayer.refreshSource();
                break;
            default:
                Float radius = (Float) f;
                // Opacity falls linearly with radius as 1 - radius/100*3, so radius 10 gives 0.7
                // and radius 33.3 gives about 0.
                Float opacity = indicator.options.pulseFadeEnabled ? Float.valueOf(1.0f - radius.floatValue() / 100.0f * 3.0f) : null;
                LocationFeatureLayer pulseLayer = indicator.layer;
                ((Feature) pulseLayer.feature).addNumberProperty("mapbox-property-pulsing-circle-radius", Float.valueOf(radius.floatValue()));
                // With fading disabled only the radius changes and any earlier opacity property
                // stays on the feature.
                if (opacity != null) {
                    ((Feature) pulseLayer.feature).addNumberProperty("mapbox-property-pulsing-circle-opacity", opacity);
                }
                pulseLayer.refreshSource();
                break;
        }
    }
}
