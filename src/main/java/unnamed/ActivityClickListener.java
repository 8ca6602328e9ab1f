package unnamed;

import android.content.Intent;
import android.view.View;

import com.lanbelor.interior.forecast.WeatherForecastActivity;
import com.lanbelor.interior.premium.PremiumActivity;

/**
 * Taps of the forecast screen. Kind 0 is the back button; kind 1 is the "go premium" button,
 * which opens the premium screen for a result so the forecast can rebind on return.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActivityClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        WeatherForecastActivity activity = (WeatherForecastActivity) this.target;
        switch (this.kind) {
            case 0:
                activity.finish();
                return;
            default:
                activity.resultLauncher.launch(new Intent(activity, PremiumActivity.class));
        }
    }
}
