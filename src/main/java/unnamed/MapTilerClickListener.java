/*
 * Single click handler shared by the map screen's controls, where the action code given at
 * construction decides what a click does on its MapTilerActivity. Codes 0 to 3 close the screen,
 * open the layer picker, show a map-style dialog, or enable location after a permission check, and
 * any other code toggles radar playback. All the state it reads or changes lives on the activity:
 * the current layer key, style name, play flag, frame list and animation job.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lanbelor.interior.R;
import com.lanbelor.interior.weatherradar.MapTilerActivity;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.Job;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class MapTilerClickListener implements View.OnClickListener {

    public final int action;
    public final MapTilerActivity activity;

    public MapTilerClickListener(MapTilerActivity mapTilerActivity, int action) {
        this.action = action;
        this.activity = mapTilerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        MapTilerActivity mapTilerActivity = this.activity;
        switch (action) {
            case 0: {
                                mapTilerActivity.finish();
                return;
            }
            case 1: {
                // The current layer key is passed to the sheet as "current_key", and the sheet's
                // listener is a CallbackRouter bound to this activity with code 24.
                String currentLayerKey = mapTilerActivity.currentLayerKey;
                LayerPickerBottomSheet layerPickerBottomSheet = new LayerPickerBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putString("current_key", currentLayerKey);
                layerPickerBottomSheet.setArguments(bundle);
                layerPickerBottomSheet.listener = new CallbackRouter(mapTilerActivity, 24);
                layerPickerBottomSheet.show(mapTilerActivity.getSupportFragmentManager(), "LayerPickerBottomSheet");
                return;
            }
            case 2: {
                // styles and labels must stay in the same order, because the checked index and
                // StyleClickListener map a dialog position back to an entry of styles.
                String[] styles = {"streets-v2", "satellite", "outdoor-v2", "dataviz-dark"};
                String[] labels = {mapTilerActivity.getString(R.string.map_style_streets), mapTilerActivity.getString(R.string.map_style_satellite), mapTilerActivity.getString(R.string.map_style_outdoor), mapTilerActivity.getString(R.string.map_style_dark)};
                // A styleName not in the list, or a null one, falls back to index 0
                // ("streets-v2"); for example "satellite" gives index 1.
                int indexOf = Arrays.asList(styles).indexOf(mapTilerActivity.styleName);
                if (indexOf < 0) {
                    indexOf = 0;
                }
                AlertDialog.Builder permissionDialogBuilder = new AlertDialog.Builder(mapTilerActivity);
                String title = mapTilerActivity.getString(R.string.map_style);
                permissionDialogBuilder.setTitle(title);
                StyleClickListener styleClickListener = new StyleClickListener(1, mapTilerActivity, styles);
                // single-choice list of map styles with the current one checked
                permissionDialogBuilder.setSingleChoiceItems(labels, indexOf, styleClickListener);
                permissionDialogBuilder.create().show();
                return;
            }
            case 3: {
                // A result of 0 means PERMISSION_GRANTED, so location is enabled at once without
                // asking.
                if (ContextCompat.checkSelfPermission(mapTilerActivity, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                    mapTilerActivity.enableLocation();
                    return;
                }
                // The activity's flag is set before fine and coarse location are requested
                // together under request code 2102.
                mapTilerActivity.pendingPermissionRequest = true;
                ActivityCompat.requestPermissions(mapTilerActivity, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 2102);
                return;
            }
            default:
                // The click is ignored unless framesLoaded is set.
                if (mapTilerActivity.framesLoaded) {
                    // The play flag is flipped first, and the icon then shows pause while playing
                    // and play while stopped.
                    boolean playing = !mapTilerActivity.isPlaying;
                    mapTilerActivity.isPlaying = playing;
                    MapTilerBinding mapTilerBinding = mapTilerActivity.binding;
                    // A missing binding throws Kotlin's uninitialized-property exception, and the
                    // following throw is never reached.
                    if (mapTilerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ImageView) mapTilerBinding.playPauseBtn).setImageResource(playing ? R.drawable.ic_pause : R.drawable.ic_play);
                    if (mapTilerActivity.isPlaying && !mapTilerActivity.radarFrames.isEmpty()) {
                        Job cancellableJob = mapTilerActivity.animationJob;
                        // An animation job that is still active is left running; a missing or
                        // finished job is replaced by a new LoadFramesJob over radarFrames
                        // launched in the activity's lifecycle scope.
                        if (cancellableJob == null || !cancellableJob.isActive()) {
                            Job cancellableJob2 = mapTilerActivity.animationJob;
                            if (cancellableJob2 != null) {
                                cancellableJob2.cancel(null);
                            }
                            mapTilerActivity.animationJob = AppUtils.launchCoroutineWithOptions(LifecycleOwnerKt.getLifecycleScope(mapTilerActivity), null, null, new LoadFramesJob(mapTilerActivity, mapTilerActivity.radarFrames, null, 0), 3);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
