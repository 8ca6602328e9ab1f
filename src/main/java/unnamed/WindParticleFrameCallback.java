/*
 * Forwards each MapLibre camera-move event to the wind particle overlay by calling its
 * startAnimation once per event while the camera moves.
 */
package unnamed;

import com.lanbelor.interior.weatherradar.WindParticleOverlayView;

import org.maplibre.android.maps.MapLibreMap;

public final class WindParticleFrameCallback implements MapLibreMap.OnCameraMoveListener {
    public final WindParticleOverlayView view;

    public WindParticleFrameCallback(WindParticleOverlayView view){
        this.view = view;
    }

    @Override
    public final void onCameraMove() {
        view.startAnimation();
    }
}
