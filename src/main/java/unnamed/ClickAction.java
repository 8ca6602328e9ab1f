package unnamed;

import android.view.View;

import com.lanbelor.interior.airqualitymeter.AirQualityMeterActivity;

/**
 * Taps of the air quality screen. Kind 0 is the back button; kind 1 is the quality level text,
 * which shows or hides the longer description under it.
 */
public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        AirQualityMeterActivity activity = (AirQualityMeterActivity) this.target;
        switch (this.kind) {
            case 0:
                activity.finish();
                return;
            default:
                View info = activity.binding.qualityInfo;
                info.setVisibility(info.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }
}
