package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanbelor.interior.weatherradar.WindParticleOverlayView;

import org.maplibre.android.maps.MapView;

/**
 * Views of activity_map_tiler. MapTilerActivity.onCreate creates it empty and sets each view after
 * finding it by id, so the fields are not final.
 */
public final class MapTilerBinding {
    public final int kind;
    public ImageView closeFab;
    public ImageView layerFab;
    public MapView mapView;
    public ImageView myLocationFab;
    public ImageView playPauseBtn;
    public LinearLayout playerBar;
    public ProgressBar playerLoadingPb;
    public SeekBar playerSeekBar;
    public TextView playerTimeTv;
    public ImageView styleFab;
    public FrameLayout topControlsBar;
    public WindParticleOverlayView windOverlay;

    public MapTilerBinding(int kind) {
        this.kind = kind;
    }
}
