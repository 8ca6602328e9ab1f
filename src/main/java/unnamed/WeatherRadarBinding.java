/*
 * Groups the radar screen's views in one object, so the activity reaches them through fields.
 * These are the root layout, the map, the wind particle overlay, the legend, the floating buttons
 * and the player bar with its seek bar, loading spinner and time label. The constructor only
 * stores what it is given. It does no lookups and no null checks, so a view that was not found
 * arrives here as null.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanbelor.interior.weatherradar.WeatherLegendView;
import com.lanbelor.interior.weatherradar.WindParticleOverlayView;

import org.maplibre.android.maps.MapView;

/**
 * Views of activity_weather_radar, found by id in WeatherRadarActivity.onCreate and passed in that
 * order.
 */
public final class WeatherRadarBinding {
    public final ConstraintLayout rootView;
    public final ImageView closeFab;
    public final ImageView imageView2;
    public final ImageView layerFab;
    public final WeatherLegendView legend;
    public final MapView mapView;
    public final ImageView myLocationFab;
    public final ImageView playPauseBtn;
    public final LinearLayout playerBar;
    public final ProgressBar playerLoadingPb;
    public final SeekBar playerSeekBar;
    public final TextView playerTimeTv;
    public final ImageView savedListFab;
    public final FrameLayout topControlsBar;
    /**
     * ViewFrameCallback draws on this overlay only while its width and height are both above zero.
     */
    public final WindParticleOverlayView windOverlay;

    /**
     * Arguments follow the field order. Several share a type, such as the six ImageViews, so
     * swapping two of them still compiles but binds the wrong view.
     */
    public WeatherRadarBinding(ConstraintLayout rootView, ImageView closeFab, ImageView imageView2, ImageView layerFab,
                               WeatherLegendView legend, MapView mapView, ImageView myLocationFab, ImageView playPauseBtn,
                               LinearLayout playerBar, ProgressBar playerLoadingPb, SeekBar playerSeekBar,
                               TextView playerTimeTv, ImageView savedListFab, FrameLayout topControlsBar,
                               WindParticleOverlayView windOverlay) {
        this.rootView = rootView;
        this.closeFab = closeFab;
        this.imageView2 = imageView2;
        this.layerFab = layerFab;
        this.legend = legend;
        this.mapView = mapView;
        this.myLocationFab = myLocationFab;
        this.playPauseBtn = playPauseBtn;
        this.playerBar = playerBar;
        this.playerLoadingPb = playerLoadingPb;
        this.playerSeekBar = playerSeekBar;
        this.playerTimeTv = playerTimeTv;
        this.savedListFab = savedListFab;
        this.topControlsBar = topControlsBar;
        this.windOverlay = windOverlay;
    }
}
