package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lanbelor.interior.forecast.WeatherForecastActivity;

/**
 * Results of screens opened for a result. Kind 5: back from the premium screen on the forecast
 * screen; when the purchase switched the 30-day mode, the screen is rebuilt in the new mode.
 */
public final class ResultCallbackAdapter implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final Object target;

    public ResultCallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        switch (this.kind) {
            default:
                WeatherForecastActivity activity = (WeatherForecastActivity) this.target;
                // The mode decides the fetch, the banner and the header, so a changed mode reloads
                // the whole screen rather than patching it.
                if (PreferenceStore.getInstance().isThirtyDayMode() != activity.thirtyDayMode) {
                    activity.recreate();
                }
        }
    }
}
