package unnamed

import android.widget.SeekBar
import android.widget.TextView
import com.lanbelor.interior.weatherradar.MapTilerActivity
import com.lanbelor.interior.weatherradar.WeatherRadarActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * Radar playback: while the screen is playing, shows the next frame every 500 ms (hides the
 * current frame's layer, raises the next one to 0.85 opacity, moves the seek bar and the time
 * label), wrapping to the first frame after the last. kind 0 drives MapTilerActivity, any other
 * kind WeatherRadarActivity. The continuation argument is unused (launch supplies its own).
 */
class LoadFramesJob(
    val target: Any,
    val frames: List<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        while (isPlaying() && frames.isNotEmpty()) {
            delay(500L)
            if (!isPlaying()) return
            val style = (if (kind == 0) (target as MapTilerActivity).map else (target as WeatherRadarActivity).map)?.style ?: return
            val current = frameIndex().coerceIn(0, frames.size - 1)
            val next = (current + 1) % frames.size
            style.getLayer("layer-radar-" + (frames[current] as RadarFrame).frameId)?.setProperties(ColorUtils.rasterOpacity(0.0f))
            style.getLayer("layer-radar-" + (frames[next] as RadarFrame).frameId)?.setProperties(ColorUtils.rasterOpacity(0.85f))
            val time = (frames[next] as RadarFrame).timestamp
            if (kind == 0) {
                val activity = target as MapTilerActivity
                activity.frameIndex = next
                (activity.binding.playerSeekBar as SeekBar).progress = next
                (activity.binding.playerTimeTv as TextView).text = MapTilerActivity.formatTimestamp(time)
            } else {
                val activity = target as WeatherRadarActivity
                activity.frameIndex = next
                activity.binding.playerSeekBar.progress = next
                activity.binding.playerTimeTv.text = WeatherRadarActivity.formatTime(time)
            }
        }
    }

    private fun isPlaying(): Boolean =
        if (kind == 0) (target as MapTilerActivity).isPlaying else (target as WeatherRadarActivity).playing

    private fun frameIndex(): Int =
        if (kind == 0) (target as MapTilerActivity).frameIndex else (target as WeatherRadarActivity).frameIndex
}
