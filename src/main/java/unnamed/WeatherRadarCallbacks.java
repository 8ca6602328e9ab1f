/*
 * Handles permission-dialog choices and map layer picks for WeatherRadarActivity by working on the
 * activity's state directly. Permission choice 0 requests fine and coarse location, choice 1 opens
 * the system location settings, and any other value is ignored. A layer change stops the animation
 * and radar-load jobs, hides the player bar and strips the current overlay and radar frames from
 * the map style. It then adds the new layer, and the legend is updated last, even when no map
 * style is available.
 */
package unnamed;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.lanbelor.interior.weatherradar.WeatherRadarActivity;

import java.util.List;

import kotlinx.coroutines.Job;
import kotlin.jvm.internal.Intrinsics;

public final class WeatherRadarCallbacks implements PermissionCallback, LayerSelectionListener {
    public final WeatherRadarActivity activity;

    public WeatherRadarCallbacks(WeatherRadarActivity weatherRadarActivity) {
        this.activity = weatherRadarActivity;
    }

    @Override // unnamed.PermissionCallback
    public void onPermissionResult(int i) {
                WeatherRadarActivity weatherRadarActivity = this.activity;
        if (i != 0) {
            if (i != 1) {
                return;
            }
            weatherRadarActivity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            return;
        }
        // 2101 is the request code the activity receives back with the permission result.
        ActivityCompat.requestPermissions(weatherRadarActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 2101);
    }

    @Override // unnamed.LayerSelectionListener
    public void onLayerChanged(String str) {
        WeatherRadarActivity weatherRadarActivity = this.activity;
        // The choice is stored even when no map or style exists yet. In that case only the jobs,
        // the player bar and the legend change.
        weatherRadarActivity.selectedLayer = str;
        Job cancellableJob = weatherRadarActivity.animationJob;
        if (cancellableJob != null) {
            // Both jobs are cancelled and framesReady is cleared before the frame layers and lists
            // are torn down.
            cancellableJob.cancel(null);
        }
        Job cancellableJob2 = weatherRadarActivity.radarLoadJob;
        if (cancellableJob2 != null) {
            cancellableJob2.cancel(null);
        }
        weatherRadarActivity.framesReady = false;
        WeatherRadarBinding weatherRadarBinding = weatherRadarActivity.binding;
        if (weatherRadarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        weatherRadarBinding.playerBar.setVisibility(View.GONE);
        org.maplibre.android.maps.MapLibreMap mapLibreMap = weatherRadarActivity.map;
        org.maplibre.android.maps.Style style;
        if (mapLibreMap != null) {
            style = mapLibreMap.getStyle();
        } else {
            style = null;
        }
        if (style != null) {
            // Each removal is wrapped on its own, with any Throwable ignored, so a missing layer
            // or source does not stop the rest of the cleanup. Each layer is removed before its
            // source.
            try {
                style.removeLayer("layer-owm");
            } catch (Throwable unused) {
            }
            try {
                style.removeSource("src-owm");
            } catch (Throwable unused2) {
            }
            // Each frame id names a paired layer and source; for example, id a1 gives
            // "layer-radar-a1" and "src-radar-a1".
            for (String str2 : (List<String>) weatherRadarActivity.frameIds) {
                try {
                    style.removeLayer("layer-radar-" + str2);
                } catch (Throwable unused3) {
                }
                try {
                    style.removeSource("src-radar-" + str2);
                } catch (Throwable unused4) {
                }
            }
            EmptyList emptyList = EmptyList.INSTANCE;
            // Both lists point to the shared empty list once their layers are gone.
            weatherRadarActivity.frameIds = emptyList;
            weatherRadarActivity.frames = emptyList;
            // Null removes the overlay and adds nothing. Wind adds its layer and shows the wind
            // overlay, precipitation loads radar frames instead of a single layer, and any other
            // name is added as a plain weather layer.
            if (str == null) {
                weatherRadarActivity.hideWindOverlay();
            } else if (str.equals("wind_new")) {
                WeatherRadarActivity.addWeatherLayer(style, str);
                weatherRadarActivity.showWindOverlay();
            } else if (str.equals("precipitation_new")) {
                weatherRadarActivity.hideWindOverlay();
                weatherRadarActivity.loadRadarFrames(style);
            } else {
                weatherRadarActivity.hideWindOverlay();
                WeatherRadarActivity.addWeatherLayer(style, str);
            }
        }
        WeatherRadarBinding weatherRadarBinding2 = weatherRadarActivity.binding;
        if (weatherRadarBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        weatherRadarBinding2.legend.setLayer(str);
    }
}
