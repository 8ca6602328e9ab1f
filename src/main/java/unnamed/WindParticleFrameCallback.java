package unnamed;

import com.lanbelor.interior.weatherradar.WindParticleOverlayView;

public final class WindParticleFrameCallback implements UpdateListener {
    public final WindParticleOverlayView view;

    public WindParticleFrameCallback(WindParticleOverlayView view){
        this.view = view;
    }

    @Override
    public final void onUpdate() {
        float[] speedStops = WindParticleOverlayView.speedStops;
        view.startAnimation();
    }
}
