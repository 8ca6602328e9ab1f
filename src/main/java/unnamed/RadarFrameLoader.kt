package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.lanbelor.interior.weatherradar.MapTilerActivity
import com.lanbelor.interior.weatherradar.WeatherRadarActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Finishes a radar frame load once every frame's source and layer are in the map's style: the
 * loading spinner goes and the play button shows. For MapTilerActivity (kind 2) it also marks the
 * frames as loaded, which the play button waits for; WeatherRadarActivity (any other kind) sets its
 * own ready flag before launching this. Frames missing from the style (a newer load replaced them)
 * leave the screen as it is. The continuation argument is unused (launch supplies its own).
 */
class RadarFrameLoader(
    val target: Any,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 2) {
            val activity = target as MapTilerActivity
            val style = activity.map?.style ?: return
            if (activity.radarLayerIds.any { style.getLayer("layer-radar-$it") == null }) return
            activity.framesLoaded = true
            (activity.binding.playerLoadingPb as ProgressBar).visibility = View.GONE
            (activity.binding.playPauseBtn as ImageView).visibility = View.VISIBLE
        } else {
            val activity = target as WeatherRadarActivity
            val style = activity.map?.style ?: return
            if (activity.frameIds.any { style.getLayer("layer-radar-$it") == null }) return
            activity.binding.playerLoadingPb.visibility = View.GONE
            activity.binding.playPauseBtn.visibility = View.VISIBLE
        }
    }
}
