/*
 * Success callback for a Google Play Services task that logs the geohash and coordinates it was
 * constructed with. It then saves the latitude and longitude codes to the shared preferences of
 * PreferenceStore under NOTIFICATION_LAT_CODE_KEY and NOTIFICATION_LONG_CODE_KEY.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.lanbelor.interior.MainActivity;

public final class LocationRegistrationListener implements OnSuccessListener {

    public final String geohash;
    public final String latCode;
    public final double latitude;
    public final String longCode;
    public final double longitude;

    public LocationRegistrationListener(String geohash, double latitude, double longitude, MainActivity mainActivity, String latCode, String longCode) {
        this.geohash = geohash;
        this.latitude = latitude;
        this.longitude = longitude;
        this.latCode = latCode;
        this.longCode = longCode;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        Log.d("WeatherDataLogger", "User registered with EXACT GeoFirestore structure");
        Log.d("WeatherDataLogger", "Geohash: " + this.geohash + " for location: " + this.latitude + ", " + this.longitude);
        SharedPreferences.Editor editor = PreferenceStore.getInstance().prefs.edit();
        editor.putString("NOTIFICATION_LAT_CODE_KEY", this.latCode);
        // apply writes asynchronously, and the longitude code is saved through a separate
        // PreferenceUtils.putString call rather than this editor.
        editor.apply();
        PreferenceUtils.putString(PreferenceStore.getInstance().prefs, "NOTIFICATION_LONG_CODE_KEY", this.longCode);
    }
}
