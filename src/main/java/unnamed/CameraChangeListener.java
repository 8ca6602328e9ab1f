package unnamed;

import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.lifecycle.LifecycleOwnerKt;

import com.lanbelor.interior.weatherradar.MapTilerActivity;

import org.maplibre.android.maps.MapView;

/**
 * Added while MapTilerActivity shows radar frames: when the camera settles somewhere new, the
 * frames must load for the new area, so playback waits (spinner on, play hidden) and the frame
 * loader runs again, replacing a loader still running.
 */
public final class CameraChangeListener implements MapView.OnCameraDidChangeListener {
    public final MapTilerActivity activity;

    public CameraChangeListener(MapTilerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCameraDidChange(boolean animated) {
        MapTilerActivity activity = this.activity;
        activity.framesLoaded = false;
        ((ProgressBar) activity.binding.playerLoadingPb).setVisibility(0);
        ((ImageView) activity.binding.playPauseBtn).setVisibility(8);
        if (activity.playbackJob != null) {
            activity.playbackJob.cancel(null);
        }
        activity.playbackJob = AppUtils.launchCoroutineWithOptions(LifecycleOwnerKt.getLifecycleScope(activity), null, null,
                new RadarFrameLoader(activity, null, 2), 3);
    }
}
