package unnamed;

import android.util.Log;
import android.view.View;

import com.lanbelor.interior.weatherradar.WeatherRadarActivity;

import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.MapView;
import kotlin.jvm.internal.Intrinsics;

/**
 * Added to the radar map view: when the base map fails to load, the failure is logged and the
 * frame spinner stops, since no weather layer can be added without a style.
 */
public final class MapStateListener implements MapView.OnDidFailLoadingMapListener {
    public final MapLibreMap map;
    public final WeatherRadarActivity activity;

    public MapStateListener(MapLibreMap map, WeatherRadarActivity activity) {
        this.map = map;
        this.activity = activity;
    }

    @Override
    public final void onDidFailLoadingMap(String errorMessage) {
        Log.e("WeatherRadar", "Map failed to load: " + errorMessage);
        WeatherRadarBinding binding = this.activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.playerLoadingPb.setVisibility(View.GONE);
    }
}
