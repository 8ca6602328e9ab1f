package unnamed;

import com.lanbelor.interior.weatherradar.WeatherRadarActivity;

import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.Style;

/**
 * Runs when the radar screen's base style has loaded: the saved-location pins go on first (the
 * weather layers insert themselves beneath them), the camera fits the saved places, the selected
 * weather layer is added, and the map moves to the user when location is already allowed.
 */
public final class WeatherStyleCallback implements Style.OnStyleLoaded {
    public final WeatherRadarActivity activity;
    public final MapLibreMap map;
    public final int kind;

    public WeatherStyleCallback(WeatherRadarActivity activity, MapLibreMap map, int kind) {
        this.activity = activity;
        this.map = map;
        this.kind = kind;
    }

    @Override
    public final void onStyleLoaded(Style style) {
        WeatherRadarActivity activity = this.activity;
        activity.addSavedLocationPins(style, activity.savedLocations);
        activity.fitBoundsToLocations(this.map, activity.savedLocations);
        activity.updateLayerForSelection(style, activity.selectedLayer);
        activity.checkLocationPermission();
    }
}
