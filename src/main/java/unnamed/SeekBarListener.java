/*
 * One listener class serves two radar activities and picks the cast from kind. Both branches run
 * the same steps on their own frame list, map, frameIndex and binding. frameIndex on the activity
 * is shared state: it names the layer currently shown, so it must change together with the opacity
 * updates. Progress changes not made by the user are ignored, and onStopTrackingTouch does
 * nothing, so playback stays paused after a drag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanbelor.interior.R;
import com.lanbelor.interior.weatherradar.MapTilerActivity;
import com.lanbelor.interior.weatherradar.WeatherRadarActivity;

import java.util.Collection;
import java.util.List;

import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.Style;
import org.maplibre.android.style.layers.Layer;
import kotlin.jvm.internal.Intrinsics;

// 雷达页进度条监听：拖动时隐藏上一帧图层、显示所选帧图层并更新时间文字；开始拖动时暂停播放。
// kind 为 0 对应 MapTilerActivity，其他值对应 WeatherRadarActivity。
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * If kind does not match the owner's real class, the cast in the first callback throws
     * ClassCastException.
     */
    public final int kind;
    public final BaseActivity owner;

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        int kind = this.kind;
        BaseActivity owner = this.owner;
        // Calling getClass() acts as a null check: a null seekBar throws NullPointerException
        // before any work is done.
        seekBar.getClass();
        switch (kind) {
            case 0:
                if (z) {
                    MapTilerActivity mapTilerActivity = (MapTilerActivity) owner;
                    Collection collection = (Collection) mapTilerActivity.radarFrames;
                    // An empty frame list, a missing map or a style that has not loaded ends the
                    // call with no change, which keeps list.get from being called.
                    if (!collection.isEmpty()) {
                        List list = (List) collection;
                        MapLibreMap map = mapTilerActivity.map;
                        if (map != null) {
                            Style mapStyle = map.getStyle();
                            if (mapStyle != null) {
                                // Hides the layer of the frame that was shown before frameIndex
                                // changes. The layer is looked up by the id "layer-radar-" plus
                                // frameId, and a missing layer is skipped.
                                Layer previousLayer = mapStyle.getLayer("layer-radar-".concat(((RadarFrame) list.get(mapTilerActivity.frameIndex)).frameId));
                                if (previousLayer != null) {
                                    previousLayer.setProperties(ColorUtils.opacity(0.0F));
                                }
                                // Example: progress 12 with 10 frames gives index 9, so the
                                // list.get calls below stay in range.
                                int index = MathUtils.coerceAtMost(i, list.size() - 1);
                                mapTilerActivity.frameIndex = index;
                                Layer currentLayer = mapStyle.getLayer("layer-radar-".concat(((RadarFrame) list.get(index)).frameId));
                                if (currentLayer != null) {
                                    // Frames are switched by opacity, 0 for hidden and 0.85 for
                                    // shown, so all frame layers stay in the style.
                                    currentLayer.setProperties(ColorUtils.opacity(0.85F));
                                }
                                MapTilerBinding mapTilerBinding = mapTilerActivity.binding;
                                if (mapTilerBinding != null) {
                                    ((TextView) mapTilerBinding.playerTimeTv).setText(MapTilerActivity.formatTimestamp(((RadarFrame) list.get(mapTilerActivity.frameIndex)).timestamp));
                                    break;
                                } else {
                                    // Reached only when binding was never assigned. By then the
                                    // layers have already been switched.
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                        }
                    }
                }
                break;
            default:
                // Same steps as case 0, using WeatherRadarActivity's frames, frameIndex, binding
                // and formatTime.
                if (z) {
                    WeatherRadarActivity weatherRadarActivity = (WeatherRadarActivity) owner;
                    Collection collection = (Collection) weatherRadarActivity.frames;
                    if (!collection.isEmpty()) {
                        List list = (List) collection;
                        MapLibreMap map = weatherRadarActivity.map;
                        if (map != null) {
                            Style mapStyle = map.getStyle();
                            if (mapStyle != null) {
                                Layer previousLayer = mapStyle.getLayer("layer-radar-".concat(((RadarFrame) list.get(weatherRadarActivity.frameIndex)).frameId));
                                if (previousLayer != null) {
                                    previousLayer.setProperties(ColorUtils.opacity(0.0F));
                                }
                                int index = MathUtils.coerceAtMost(i, list.size() - 1);
                                weatherRadarActivity.frameIndex = index;
                                Layer currentLayer = mapStyle.getLayer("layer-radar-".concat(((RadarFrame) list.get(index)).frameId));
                                if (currentLayer != null) {
                                    currentLayer.setProperties(ColorUtils.opacity(0.85F));
                                }
                                WeatherRadarBinding weatherRadarBinding = weatherRadarActivity.binding;
                                if (weatherRadarBinding != null) {
                                    weatherRadarBinding.playerTimeTv.setText(WeatherRadarActivity.formatTime(((RadarFrame) list.get(weatherRadarActivity.frameIndex)).timestamp));
                                    break;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        int kind = this.kind;
        BaseActivity owner = this.owner;
        seekBar.getClass();
        switch (kind) {
            case 0:
                ((MapTilerActivity) owner).isPlaying = false;
                MapTilerBinding mapTilerBinding = ((MapTilerActivity) owner).binding;
                if (mapTilerBinding != null) {
                    ((ImageView) mapTilerBinding.playPauseBtn).setImageResource(R.drawable.ic_play);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                ((WeatherRadarActivity) owner).playing = false;
                WeatherRadarBinding weatherRadarBinding = ((WeatherRadarActivity) owner).binding;
                if (weatherRadarBinding != null) {
                    ((ImageView) weatherRadarBinding.playPauseBtn).setImageResource(R.drawable.ic_play);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int i = this.kind;
        // Only the null check runs; releasing the bar does not restart playback.
        seekBar.getClass();
    }

    public SeekBarListener(BaseActivity owner, int i) {
        this.kind = i;
        this.owner = owner;
    }
}
