// Stand-in for MapLibre's MapLibreMap (served in the MapLibre 11.5.2 AAR), whose real state lives in
// the native renderer that does not load on the JVM. It keeps the camera, the style and the
// listeners the app sets. setStyle fetches the style JSON from its URL on a background thread (so it
// comes from whatever server answers that URL) and reports the loaded style on the main thread, or
// the failure to the MapView's listeners. Camera updates apply at once; animated ones do not tween.
// Only the members the app (and the served CameraUpdateFactory) call are here.
// It replaces the AAR's class of the same name in target/classes.
package org.maplibre.android.maps;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;
import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.camera.CameraUpdate;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.location.LocationComponent;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public final class MapLibreMap {
    private final MapView mapView;
    private final Projection projection = new Projection(this);
    private final LocationComponent locationComponent = new LocationComponent(this);
    private final List<OnCameraMoveListener> cameraMoveListeners = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0.0, 0.0), 0.0, 0.0, 0.0);
    private Style style;

    MapLibreMap(MapView mapView) {
        this.mapView = mapView;
    }

    /** Like the real map, null until the style has finished loading. */
    public Style getStyle() {
        return style != null && style.isFullyLoaded() ? style : null;
    }

    public void setStyle(Style.Builder builder, Style.OnStyleLoaded callback) {
        Style newStyle = new Style(builder.getUri());
        style = newStyle;
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String json = null;
            String error = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(builder.getUri()).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    json = out.toString("UTF-8");
                    new JSONObject(json);
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                error = "Failed to load style " + builder.getUri() + ": " + e;
            }
            String loadedJson = json;
            String failure = error;
            main.post(() -> {
                // A style replaced while it was loading is dropped, as the renderer does.
                if (style != newStyle || mapView.isDestroyed()) {
                    return;
                }
                if (failure != null) {
                    mapView.notifyDidFailLoadingMap(failure);
                    return;
                }
                newStyle.onLoaded(loadedJson);
                if (callback != null) {
                    callback.onStyleLoaded(newStyle);
                }
            });
        }, "standin-style-loader").start();
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(update.getCameraPosition(this), false);
    }

    public void easeCamera(CameraUpdate update) {
        setCamera(update.getCameraPosition(this), true);
    }

    public void animateCamera(CameraUpdate update) {
        setCamera(update.getCameraPosition(this), true);
    }

    void setCamera(CameraPosition position, boolean animated) {
        if (position == null) {
            return;
        }
        cameraPosition = position;
        for (OnCameraMoveListener listener : new ArrayList<>(cameraMoveListeners)) {
            listener.onCameraMove();
        }
        mapView.notifyCameraDidChange(animated);
    }

    /** Called by the served CameraUpdateFactory for bounds updates: the camera that fits them. */
    public CameraPosition getCameraForLatLngBounds(LatLngBounds bounds, int[] padding) {
        double width = Math.max(1, getWidth() - padding[0] - padding[2]);
        double height = Math.max(1, getHeight() - padding[1] - padding[3]);
        double dx = Projection.lngToX(bounds.getLonEast(), 512.0) - Projection.lngToX(bounds.getLonWest(), 512.0);
        double dy = Projection.latToY(bounds.getLatSouth(), 512.0) - Projection.latToY(bounds.getLatNorth(), 512.0);
        double zoom = Math.log(Math.min(width / Math.max(dx, 1e-9), height / Math.max(dy, 1e-9))) / Math.log(2.0);
        return new CameraPosition(bounds.getCenter(), Math.max(0.0, Math.min(22.0, zoom)), 0.0, 0.0);
    }

    public Projection getProjection() {
        return projection;
    }

    public LocationComponent getLocationComponent() {
        return locationComponent;
    }

    public void addOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListeners.add(listener);
    }

    public void removeOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListeners.remove(listener);
    }

    int getWidth() {
        return mapView.getWidth();
    }

    int getHeight() {
        return mapView.getHeight();
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }
}
