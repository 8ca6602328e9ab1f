package unnamed;

import android.os.Bundle;

import com.lanbelor.interior.airqualitymeter.AirQualityMeterActivity;

/**
 * Reads the air quality screen's extras: kind 0 the API key, 1 the latitude, 2 the longitude.
 * As with the forecast screen, a missing extra reads as the string "null".
 */
public final class LazyValueProvider implements ResultSupplier {
    public final int kind;
    public final AirQualityMeterActivity activity;

    public LazyValueProvider(AirQualityMeterActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Bundle extras = this.activity.getIntent().getExtras();
        String key;
        switch (this.kind) {
            case 0:
                key = "extra_api_key";
                break;
            case 1:
                key = "extra_lat_key";
                break;
            default:
                key = "extra_long_key";
        }
        // MainActivity may put the coordinates as numbers, so the extra is read as any object.
        return String.valueOf(extras != null ? extras.get(key) : null);
    }
}
