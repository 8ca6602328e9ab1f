package unnamed;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.lanbelor.interior.MainActivity;

/**
 * Continuous location updates for MainActivity: the newest fix of each batch goes to
 * onLocationReceived, which also stops the updates again.
 */
public final class LocationCallbackImpl extends LocationCallback {
    public final int kind;
    public final Object target;

    public LocationCallbackImpl(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onLocationResult(LocationResult result) {
        switch (kind) {
            case 0:
            default:
                Location location = result.getLastLocation();
                // An empty batch carries no fix and is dropped.
                if (location != null) {
                    ((MainActivity) target).onLocationReceived(location);
                }
                return;
        }
    }
}
