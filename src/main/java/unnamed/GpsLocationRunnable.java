package unnamed;

import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import com.google.gson.Gson;
import com.lanbelor.interior.MainActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Runs on its own thread after a fix when the saved-locations list has no "gps" entry yet: adds
 * one for the fix, named from the Geocoder when it knows the place. The first entry of an empty
 * list becomes the current one.
 */
public final class GpsLocationRunnable implements Runnable {
    public final MainActivity activity;
    public final double latitude;
    public final double longitude;
    public final Type listType;

    public GpsLocationRunnable(MainActivity activity, double latitude, double longitude, Type listType) {
        this.activity = activity;
        this.latitude = latitude;
        this.longitude = longitude;
        this.listType = listType;
    }

    @Override
    public void run() {
        try {
            String json = PreferenceStore.getInstance().getSavedLocationsJson();
            List<SavedLocation> list = json != null && !json.isEmpty()
                    ? new Gson().fromJson(json, listType) : null;
            if (list == null) {
                list = new ArrayList<>();
            }
            // Checked again here: another path may have added the entry since the fix arrived.
            for (SavedLocation l : list) {
                if ("gps".equalsIgnoreCase(l.source)) {
                    return;
                }
            }
            String name = "", region = "", country = "", countryCode = "", adminArea = "";
            try {
                List<Address> found = new Geocoder(activity, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    name = a.getLocality() != null ? a.getLocality() : "";
                    adminArea = a.getAdminArea() != null ? a.getAdminArea() : "";
                    region = adminArea;
                    country = a.getCountryName() != null ? a.getCountryName() : "";
                    countryCode = a.getCountryCode() != null ? a.getCountryCode() : "";
                }
            } catch (Exception e) {
                // Without a geocoder answer the entry keeps only its coordinates.
                Log.w("MainActivity", "gps entry geocode failed", e);
            }
            list.add(new SavedLocation(latitude, longitude, "gps", name, region, "gps", country, countryCode,
                    TimeZone.getDefault().getID(), adminArea, System.currentTimeMillis(), list.isEmpty()));
            SharedPreferences.Editor editor = PreferenceStore.getInstance().prefs.edit();
            editor.putString("SAVED_LOCATION_CODE_KEY", new Gson().toJson(list));
            editor.apply();
        } catch (Exception e) {
            Log.w("MainActivity", "ensureGpsLocationEntryExists error", e);
        }
    }
}
