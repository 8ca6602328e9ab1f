package unnamed;

import android.content.IntentSender;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.lanbelor.interior.MainActivity;

/**
 * Completes MainActivity's location-settings check: the app creates it as
 * new AdapterHolder(activity, 23), so delegate holds the activity. type is kept as passed; onComplete
 * reads delegate as MainActivity whatever the type. The library roles this merged class also carried
 * (Glide streams and loaders, RecyclerView bounds, profile installer, CoordinatorLayout insets, ad
 * mediation callbacks, ChipGroup, MapLibre location component) are kept aside, verbatim, in
 * AdapterHolderLibrary.java: no app code creates them and they need library internals.
 */
public final class AdapterHolder implements OnCompleteListener {
    public final int type;
    public Object delegate;

    public AdapterHolder(Object delegate, int type) {
        this(type, false);
        this.delegate = delegate;
    }

    /**
     * Sets only type; delegate stays null until a caller or another constructor assigns it.
     */
    public AdapterHolder(int i, boolean z) {
        this.type = i;
    }

    @Override
    public void onComplete(Task task) {
        MainActivity activity = (MainActivity) delegate;
        try {
            // getResult rethrows an ApiException failure so it reaches the catch below; other
            // failures propagate as runtime exceptions.
            LocationSettingsResponse response =
                    (LocationSettingsResponse) ((Task<?>) task).getResult(ApiException.class);
            // All location settings are satisfied
            System.out.println("location response " + response.getLocationSettingsStates());
            // Weather views are shown only while hidden, so repeated callbacks do not show them
            // again.
            if (activity.binding.outSideStatsLL.getVisibility() == View.GONE) {
                activity.showWeatherViews();
            }
            try {
                // A new token source is created for each call and is never cancelled here.
                activity.fusedLocationClient.getCurrentLocation(100, new CancellationTokenSource().getToken())
                        .addOnSuccessListener(activity, new CallbackRouter(this, 21));
            } catch (SecurityException e) {
                Log.e("MainActivity", "Lost location permission while requesting current location", e);
            }
            // Continuous updates start even if the one-shot location request threw.
            activity.requestLocationUpdates();
        } catch (ApiException exception) {
            switch (exception.getStatusCode()) {
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    // Location settings are not satisfied, but this can be fixed
                    // by showing the user a dialog
                    if (exception instanceof ResolvableApiException) {
                        // Show the dialog by calling startResolutionForResult
                        try {
                            ResolvableApiException resolvable = (ResolvableApiException) exception;
                            // 101 is the request code the activity must match when the resolution
                            // result arrives.
                            resolvable.startResolutionForResult(activity, 101);
                        } catch (IntentSender.SendIntentException sendEx) {
                            Log.e("MainActivity", "Failed to start resolution", sendEx);
                        }
                    } else {
                        Toast.makeText(activity, "Please enable location services manually", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    // Location settings are not satisfied, but there's no way to fix it
                    Toast.makeText(activity, "Location services are not available", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Log.d("MainActivity", "Location settings error occurre");
                    break;
            }
        }
    }
}