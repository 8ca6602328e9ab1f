/*
 * One click listener serves the weather radar screen's buttons, with action choosing what a click
 * does: close the screen, open the layer picker, move to the user's location, open saved
 * locations, or toggle the radar animation. The sheets get a WeatherRadarCallbacks on the same
 * activity so they can report back. The play toggle reads and writes the activity's playing,
 * frames and animationJob state.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lanbelor.interior.R;
import com.lanbelor.interior.weatherradar.SavedLocationsBottomSheet;
import com.lanbelor.interior.weatherradar.WeatherRadarActivity;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class RadarClickListener implements View.OnClickListener {
  /**
   * 0 finishes, 1 opens the layer picker, 2 moves to my location, 3 opens saved locations, and any
   * other value toggles play and pause.
   */
  public final int action;
  
  public final WeatherRadarActivity activity;

  public RadarClickListener(WeatherRadarActivity weatherRadarActivity, int i) {
    this.action = i;
    this.activity = weatherRadarActivity;
  }

  @Override
  public final void onClick(View view) {
    switch (this.action) {
      case 0: {
        WeatherRadarActivity weatherRadarActivity = this.activity;
                weatherRadarActivity.finish();
        return;
      }
      case 1: {
        WeatherRadarActivity context = this.activity;
        String str = context.selectedLayer;
        LayerPickerBottomSheet sheet = new LayerPickerBottomSheet();
        Bundle args = new Bundle();
        // Passes the currently selected layer under "current_key" so the sheet opens knowing the
        // current choice.
        args.putString("current_key", str);
        sheet.setArguments(args);
        WeatherRadarCallbacks callbacks = new WeatherRadarCallbacks(context);
        sheet.listener = callbacks;
        FragmentManager fragmentManager = context.getSupportFragmentManager();
        sheet.show(fragmentManager, "LayerPickerBottomSheet");
        return;
      }
      case 2: {
        WeatherRadarActivity radarActivity = this.activity;

        
        int permissionState = ContextCompat.checkSelfPermission(radarActivity, Manifest.permission.ACCESS_FINE_LOCATION);

        // Only the fine permission is checked here.
        if (permissionState == PackageManager.PERMISSION_GRANTED) {
          radarActivity.moveToMyLocation();
        } else {
          // Set before asking, so the pending move is recorded whichever prompt follows.
          radarActivity.pendingLocationRequest = true;
          // If the user has refused before, the activity's own dialog explains first; otherwise
          // the system prompt asks for both fine and coarse location.
          if (ActivityCompat.shouldShowRequestPermissionRationale(radarActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            radarActivity.showPermissionDialog(true);
          } else {
            String[] permissions = new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };

            // The request code identifies this request when the permission result comes back to
            // the activity.
            int requestCode = 2101;
            ActivityCompat.requestPermissions(radarActivity, permissions, requestCode);
          }
        }

        return;
      }
      case 3: {
        WeatherRadarActivity mapFrameActivity = this.activity;

        
        SavedLocationsBottomSheet sheet = new SavedLocationsBottomSheet();

        WeatherRadarCallbacks callbacks = new WeatherRadarCallbacks(mapFrameActivity);
        sheet.callbacks = callbacks;

        FragmentManager fragmentManager = mapFrameActivity.getSupportFragmentManager();

        sheet.show(fragmentManager, "SavedLocationsBottomSheet");
        return;
      }
      default:
        WeatherRadarActivity mapAnimationActivity = this.activity;

        // Taps are ignored until frames are ready, so neither the flag nor the icon changes early.
        if (mapAnimationActivity.framesReady) {
          boolean isPlaying = mapAnimationActivity.playing;
          boolean newPlaying = !isPlaying;
          mapAnimationActivity.playing = newPlaying;

          WeatherRadarBinding baseBinding = mapAnimationActivity.binding;

          if (baseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }

          ImageView imageView = baseBinding.playPauseBtn;

          int resId;
          // The icon follows the new state: when it was playing it is now paused and shows the
          // play icon, and when it was paused it shows the pause icon.
          if (isPlaying) {
            resId = R.drawable.ic_play;
          } else {
            resId = R.drawable.ic_pause;
          }

          imageView.setImageResource(resId);

          boolean playing = mapAnimationActivity.playing;

          if (playing) {
            Job job = mapAnimationActivity.animationJob;

            boolean isJobAlive;
            if (job != null) {
              isJobAlive = job.isActive();
            } else {
              isJobAlive = false;
            }

            // A new job starts only when none is active, so repeated taps never run two
            // animations; the cancel below clears any leftover job before it is replaced.
            if (!isJobAlive) {
              List frames = mapAnimationActivity.frames;

              Job job1 = mapAnimationActivity.animationJob;

              if (job1 != null) {
                job1.cancel(null);
              }

              CoroutineScope scope =
                  LifecycleOwnerKt.getLifecycleScope(mapAnimationActivity);

              // The frame loop runs in the activity's lifecycle scope, and the returned Job is
              // kept so later taps can check whether it is still active.
              LoadFramesJob job2 = new LoadFramesJob(mapAnimationActivity, frames, null, 1);

              Job job3 =
                  AppUtils.launchCoroutineWithOptions(scope, null, null, job2, 3);

              mapAnimationActivity.animationJob = job3;
            }
          }
        }
        return;
    }
  }
}
