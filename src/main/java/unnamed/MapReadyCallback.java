/*
 * Once the MapLibre map is ready, stores it on the owning activity, places the camera and starts
 * style loading, in one of two set-ups chosen by mode. The weather radar set-up centers on the
 * saved location when there is exactly one, loads a fixed remote style through
 * WeatherStyleCallback and listens for failed map loads. The MapTiler set-up always opens on a
 * wide view and has the activity load its currently selected style.
 */
package unnamed;

import com.lanbelor.interior.weatherradar.MapTilerActivity;
import com.lanbelor.interior.weatherradar.WeatherRadarActivity;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapView;
import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.OnMapReadyCallback;
import org.maplibre.android.maps.Style;
import kotlin.jvm.internal.Intrinsics;

public final class MapReadyCallback implements OnMapReadyCallback {
    // 0 configures the MapTiler screen, any other value the weather radar screen
    public final int mode;
    /**
     * Cast to WeatherRadarActivity or MapTilerActivity depending on mode, so the mode must match
     * the activity passed in or onMapReady throws ClassCastException.
     */
    public final BaseActivity activity;

    public MapReadyCallback(BaseActivity baseActivity, int i) {
        this.mode = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onMapReady(MapLibreMap loadedMap) {
        if (this.mode != 0) {
            MapLibreMap map = loadedMap;
            WeatherRadarActivity weatherActivity = (WeatherRadarActivity) this.activity;

            
            map.getClass();
            // The getClass call above throws NullPointerException on a null map before it is
            // stored on the activity.
            weatherActivity.map = map;

            // With exactly one saved location the camera zooms to 6 on it; with none or several it
            // zooms to 2 on a fixed point at 35, 10.
            if (weatherActivity.savedLocations.size() == 1) {
                SavedLocation location = (SavedLocation) weatherActivity.savedLocations.get(0);
                LatLng focus = new LatLng(location.latitude, location.longitude);
                CameraPosition position = new CameraPosition(focus, 6.0, -1.0, -1.0, null);
                map.moveCamera(CameraUpdateFactory.newCameraPosition(position));
            } else {
                LatLng focus2 = new LatLng(35.0, 10.0);
                CameraPosition position2 = new CameraPosition(focus2, 2.0, -1.0, -1.0, null);
                map.moveCamera(CameraUpdateFactory.newCameraPosition(position2));
            }

                        String styleUrl = "https://tiles.openfreemap.org/styles/positron";
            
            WeatherStyleCallback callback = new WeatherStyleCallback(weatherActivity, map, 0);
            map.setStyle(new Style.Builder().fromUri(styleUrl), callback);

            WeatherRadarBinding binding = weatherActivity.binding;
            if (binding == null) {
                // An unset binding throws here; the throw null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            MapView mapView = binding.mapView;
            // The listener holds both the map and the activity and is registered for failed map
            // loads.
            MapStateListener listener = new MapStateListener(map, weatherActivity);
            mapView.addOnDidFailLoadingMapListener(listener);
            return;
        }
        MapLibreMap map2 = loadedMap;
        MapTilerActivity mapTilerActivity = (MapTilerActivity) this.activity;

        
        map2.getClass();
        mapTilerActivity.map = map2;

        LatLng focus3 = new LatLng(35.0, 10.0);
        CameraPosition position3 = new CameraPosition(focus3, 2.0, -1.0, -1.0, null);
        map2.moveCamera(CameraUpdateFactory.newCameraPosition(position3));

        mapTilerActivity.loadStyle(map2, mapTilerActivity.styleName);
    }
}
