// Stand-in for MapLibre's Projection (the real one asks the native renderer). Converts a screen
// point to a coordinate with the Web Mercator maths the renderer uses (512 px world at zoom 0),
// from the stand-in map's camera and the map view's size. Bearing and tilt are not applied.
package org.maplibre.android.maps;

import android.graphics.PointF;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.geometry.VisibleRegion;

public class Projection {
    private final MapLibreMap map;

    Projection(MapLibreMap map) {
        this.map = map;
    }

    public LatLng fromScreenLocation(PointF point) {
        CameraPosition camera = map.getCameraPosition();
        double world = 512.0 * Math.pow(2.0, camera.zoom);
        double x = lngToX(camera.target.getLongitude(), world) + point.x - map.getWidth() / 2.0;
        double y = latToY(camera.target.getLatitude(), world) + point.y - map.getHeight() / 2.0;
        return new LatLng(yToLat(y, world), x / world * 360.0 - 180.0);
    }

    /**
     * The area the map view shows, from its corners (this stand-in has no bearing or tilt, so the
     * top left corner is the north-west one). Past the antimeridian east stays above 180, as
     * MapLibre gives it.
     */
    public VisibleRegion getVisibleRegion() {
        float w = map.getWidth(), h = map.getHeight();
        LatLng topLeft = fromScreenLocation(new PointF(0f, 0f));
        LatLng topRight = fromScreenLocation(new PointF(w, 0f));
        LatLng bottomLeft = fromScreenLocation(new PointF(0f, h));
        LatLng bottomRight = fromScreenLocation(new PointF(w, h));
        return new VisibleRegion(topLeft, topRight, bottomLeft, bottomRight, LatLngBounds.from(
                topLeft.getLatitude(), bottomRight.getLongitude(), bottomRight.getLatitude(), topLeft.getLongitude()));
    }

    static double lngToX(double lng, double world) {
        return (lng + 180.0) / 360.0 * world;
    }

    static double latToY(double lat, double world) {
        double r = Math.toRadians(Math.max(-85.0511, Math.min(85.0511, lat)));
        return (1.0 - Math.log(Math.tan(r) + 1.0 / Math.cos(r)) / Math.PI) / 2.0 * world;
    }

    static double yToLat(double y, double world) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * y / world))));
    }
}
