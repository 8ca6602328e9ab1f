/*
 * Receives a Location and animates a MapLibre map's camera to it at zoom 10, with the int id
 * choosing between two behaviours. Id 0 only moves the camera. Any other id first forces the
 * location into the map's location component, so its marker shows the fix the camera is heading
 * to. A null location changes nothing, and both paths return the Unit value expected of a Kotlin
 * Function1.
 */
package unnamed;

import android.location.Location;

import com.lanbelor.interior.weatherradar.MapTilerActivity;
import com.lanbelor.interior.weatherradar.WeatherRadarActivity;

import kotlin.jvm.functions.Function1;

import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.location.LocationComponent;

public final class MapLocationHandler implements Function1<Object, Object> {
    /**
     * Picks the branch in invoke: 0 moves the camera only, and any other value also updates the
     * location component.
     */
    public final int $r8$classId;
    public final org.maplibre.android.maps.MapLibreMap map;

    public MapLocationHandler(org.maplibre.android.maps.MapLibreMap mapLibreMap, int i) {
        this.$r8$classId = i;
        this.map = mapLibreMap;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.$r8$classId;
        UnitValue unitInstance = UnitValue.INSTANCE;
        org.maplibre.android.maps.MapLibreMap mapLibreMap = this.map;
        Location location = (Location) obj;
        switch (i) {
            case 0:
                                if (location != null) {
                    mapLibreMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 10.0d));
                }
                return unitInstance;
            default:
                                if (location != null) {
                    LocationComponent locationComponent = mapLibreMap.getLocationComponent();
                                        // The fix is pushed to the location component before the
                                        // animation starts, so the indicator and camera target
                                        // agree.
                                        locationComponent.forceLocationUpdate(location);
                    mapLibreMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 10.0d));
                }
                return unitInstance;
        }
    }
}
