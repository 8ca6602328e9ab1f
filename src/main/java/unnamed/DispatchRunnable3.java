/*
 * Deferred work whose run() branches on caseId. Case 25 parses latitude and longitude strings and
 * stops early if SharedPreferences already holds that exact pair. Otherwise it resolves or creates
 * a persistent device id and writes the FCM token, a GeoPoint and a geohash to the Firestore users
 * collection under that id. The write's outcome goes to LocationRegistrationListener or
 * FailureLogger. Any other caseId goes to BranchErrors.noBranchMatched.
 */
package unnamed;

import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.GeoPoint;
import com.lanbelor.interior.MainActivity;
import com.lanbelor.interior.LanbeLorApp;

import java.util.HashMap;
import java.util.UUID;

// Shared runnable: caseId selects which deferred action runs with the stored target and arguments.
// The app creates only case 25 (MainActivity registering the device location for weather alerts);
// the library cases and their constructors stand aside in DispatchRunnable3Library.java.
public final class DispatchRunnable3 implements Runnable {
    public final Object argA;
    public final Object argB;
    public final int caseId;
    public final Object target;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.caseId) {
            case 25:
                // Field roles follow the three-argument constructor: argA is latitude, target is
                // longitude, argB is the activity.
                String mainLatCode = (String) this.argA;
                String mainLongCode = (String) this.target;
                MainActivity activity = (MainActivity) this.argB;
                try {
                    // A non-numeric string throws NumberFormatException and a null throws
                    // NullPointerException; the catch below logs it, and nothing is written.
                    double lat = Double.parseDouble(mainLatCode);
                    double lon = Double.parseDouble(mainLongCode);
                    LanbeLorApp app = LanbeLorApp.instance;
                    String fcmToken = ((SharedPreferences) PreferenceStore.getInstance().preferences).getString("DEVICE_TOKEN_CODE_KEY", "");
                    String prevLat = ((SharedPreferences) PreferenceStore.getInstance().preferences).getString("NOTIFICATION_LAT_CODE_KEY", "");
                    String prevLon = ((SharedPreferences) PreferenceStore.getInstance().preferences).getString("NOTIFICATION_LONG_CODE_KEY", "");
                    String savedDeviceId = ((SharedPreferences) PreferenceStore.getInstance().preferences).getString("DEVICE_ID_CODE_KEY", "");
                    // Strings are compared, not numbers, so "1.0" against a stored "1" counts as a
                    // new location and registers again.
                    if (prevLat.equals(mainLatCode) && prevLon.equals(mainLongCode)) {
                        Log.d("WeatherDataLogger", "Device already registered with same location");
                        return;
                    }
                    // The device id comes from the saved preference, then ANDROID_ID, then a
                    // random UUID. A newly derived id is persisted so later runs reuse the same
                    // Firestore document.
                    String currentDeviceId = savedDeviceId;
                    if (currentDeviceId == null || currentDeviceId.isEmpty()) {
                        currentDeviceId = Settings.Secure.getString(activity.getContentResolver(), "android_id");
                        if (currentDeviceId == null || currentDeviceId.isEmpty()) {
                            currentDeviceId = UUID.randomUUID().toString();
                        }
                        ((SharedPreferences) PreferenceStore.getInstance().preferences).edit().putString("DEVICE_ID_CODE_KEY", currentDeviceId).apply();
                    }
                    FirebaseFirestore db = FirebaseFirestore.getInstance();
                    String geohash = PreferenceStore.encodeGeohash(lat, lon);
                    Log.d("WeatherDataLogger", "Generated exact GeoFirestore geohash: " + geohash);
                    HashMap userData = new HashMap();
                    userData.put("fcmToken", fcmToken);
                    // The point is stored twice: as top-level coordinates and inside map g next to
                    // its geohash.
                    GeoPoint coords = new GeoPoint(lat, lon);
                    userData.put("coordinates", coords);
                    HashMap location = new HashMap();
                    location.put("geohash", geohash);
                    location.put("geopoint", new GeoPoint(lat, lon));
                    userData.put("g", location);
                    // set() without merge replaces the whole document. The write is asynchronous,
                    // so run() returns before it completes; the listener gets the geohash, the
                    // parsed numbers, the activity and the unparsed strings.
                    db.collection("users").document(currentDeviceId).set(userData).addOnSuccessListener(new LocationRegistrationListener(geohash, lat, lon, activity, mainLatCode, mainLongCode)).addOnFailureListener(new FailureLogger(28));
                    return;
                } catch (Exception e) {
                    // This catches parse errors and anything thrown synchronously above. Failures
                    // of the Firestore write itself arrive at FailureLogger instead.
                    Log.e("WeatherDataLogger", "Unexpected error", e);
                    return;
                }
            // Any caseId not listed above runs this path. It ran InMobi's internals (now in
            // DispatchRunnable3Library.java), which fail on any target the app passes; no app
            // code creates such a kind.
            default:
                BranchErrors.noBranchMatched();
                return;
        }
    }

    /**
     * The parameter order (target, argA, argB, caseId) differs from the field declaration order,
     * so callers must match it.
     */
    public DispatchRunnable3(Object target, Object argA, Object argB, int caseId) {
        this.caseId = caseId;
        this.target = target;
        this.argA = argA;
        this.argB = argB;
    }

    /**
     * Builds the case-25 job; longitude goes into target, not argB.
     */
    public DispatchRunnable3(String latitude, String longitude, MainActivity activity) {
        this.caseId = 25;
        this.argA = latitude;
        this.target = longitude;
        this.argB = activity;
    }
}
