package unnamed;

import com.lanbelor.interior.weatherradar.MapTilerActivity;

import org.maplibre.android.maps.Style;

/**
 * Runs when a MapTiler style has loaded (first load or a style switch, which drops the old
 * layers): the selected weather layer is shown again on the new style.
 */
public final class StyleCallback implements Style.OnStyleLoaded {
    public final MapTilerActivity activity;

    public StyleCallback(MapTilerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStyleLoaded(Style style) {
        MapTilerActivity activity = this.activity;
        activity.detachCameraListener();
        activity.showRadarLayers(style, activity.currentLayerKey);
    }
}
