// Stand-in for MapLibre's LocationComponent (served in the MapLibre 11.5.2 AAR), whose real puck and
// camera tracking run inside the native map that does not load on the JVM. This one keeps the
// activation, the modes and the last location: on enabling it reads the last fix of the device's
// location providers (as the default location engine does), and a forced or read fix moves the
// camera while the camera mode tracks. Only the members the app calls are here.
// It replaces the AAR's class of the same name in target/classes.
package org.maplibre.android.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.location.modes.CameraMode;
import org.maplibre.android.location.modes.RenderMode;
import org.maplibre.android.maps.MapLibreMap;

public final class LocationComponent {
    private final MapLibreMap map;
    private LocationComponentActivationOptions options;
    private boolean enabled;
    private int renderMode = RenderMode.NORMAL;
    private int cameraMode = CameraMode.NONE;
    private Location lastLocation;

    public LocationComponent(MapLibreMap map) {
        this.map = map;
    }

    public void activateLocationComponent(LocationComponentActivationOptions activationOptions) {
        this.options = activationOptions;
    }

    public void setLocationComponentEnabled(boolean isEnabled) {
        checkActivated();
        enabled = isEnabled;
        if (isEnabled && lastLocation == null) {
            LocationManager manager = (LocationManager) options.context().getSystemService(Context.LOCATION_SERVICE);
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                try {
                    Location fix = manager.getLastKnownLocation(provider);
                    if (fix != null) {
                        updateLocation(fix);
                        break;
                    }
                } catch (SecurityException | IllegalArgumentException ignored) {
                    // No permission or no such provider: no fix, as with the real engine.
                }
            }
        }
    }

    public boolean isLocationComponentEnabled() {
        return enabled;
    }

    public void setRenderMode(int renderMode) {
        checkActivated();
        this.renderMode = renderMode;
    }

    public int getRenderMode() {
        return renderMode;
    }

    public void setCameraMode(int cameraMode) {
        checkActivated();
        this.cameraMode = cameraMode;
        if (lastLocation != null) {
            updateLocation(lastLocation);
        }
    }

    public int getCameraMode() {
        return cameraMode;
    }

    public Location getLastKnownLocation() {
        checkActivated();
        return lastLocation;
    }

    public void forceLocationUpdate(Location location) {
        checkActivated();
        updateLocation(location);
    }

    private void updateLocation(Location location) {
        lastLocation = location;
        if (cameraMode == CameraMode.TRACKING || cameraMode == CameraMode.TRACKING_COMPASS
                || cameraMode == CameraMode.TRACKING_GPS || cameraMode == CameraMode.TRACKING_GPS_NORTH) {
            map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        }
    }

    private void checkActivated() {
        if (options == null) {
            throw new LocationComponentNotInitializedException();
        }
    }
}
