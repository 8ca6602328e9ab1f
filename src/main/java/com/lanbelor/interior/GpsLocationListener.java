/*
 * Handles a successful location lookup for the main activity: a null result is ignored, otherwise
 * the coordinates become the activity's manual position and are saved as JSON through the shared
 * PreferenceStore. It then rewrites the saved-locations list so its first entry whose source is
 * "gps" carries the new coordinates. Last, it hands the location to the activity.
 */
package com.lanbelor.interior;

import android.content.SharedPreferences;
import android.location.Location;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.lanbelor.interior.model.LatLng;

import java.lang.reflect.Type;
import java.util.List;

import unnamed.PreferenceStore;
import unnamed.SavedLocation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public final class GpsLocationListener implements OnSuccessListener {
    public final MainActivity activity;

    public GpsLocationListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        Location location = (Location) obj;

        // With no location, nothing is stored and onLocationReceived is not called.
        if (location == null) {
            return;
        }
        MainActivity mainActivity = this.activity;
        mainActivity.manualLatLng = new LatLng(location.getLatitude(), location.getLongitude());

        LanbeLorApp app = LanbeLorApp.instance;

        PreferenceStore.get().saveLatLong(new Gson().toJson(mainActivity.manualLatLng));

        // Also update the saved GPS entry in locations list with real coords
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        try {
            String json = PreferenceStore.get().getSavedLocations();
            if (json != null && !json.isEmpty()) {
                Type type = new TypeToken<List<SavedLocation>>() {}.getType();
                // The stored JSON is parsed back into SavedLocation objects; a null result skips
                // the rewrite.
                List<SavedLocation> list = new Gson().fromJson(json, type);
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        SavedLocation sl = list.get(i);
                        // The source is matched case-insensitively and only the first match is
                        // replaced. The copy keeps every field except latitude and longitude.
                        if ("gps".equalsIgnoreCase(sl.source)) {
                            list.set(i, new SavedLocation(lat, lng, sl.locationKey, sl.name, sl.region,
                                sl.source, sl.country, sl.countryCode, sl.timeZone, sl.adminArea, sl.addedAt, sl.isCurrent));
                            break;
                        }
                    }
                    // The list is saved again even if no "gps" entry was found. apply() writes in
                    // the background, so the call returns before the write ends.
                    LanbeLorApp app2 = LanbeLorApp.instance;
                    PreferenceStore holder = PreferenceStore.get();
                    String listJson = new Gson().toJson(list);
                    SharedPreferences.Editor editor = ((SharedPreferences) holder.prefs).edit();
                    editor.putString("SAVED_LOCATION_CODE_KEY", listJson);
                    editor.apply();
                }
            }
        } catch (Exception e) {
            // A parse or storage failure is only logged, so the activity is still notified below.
            Log.w("MainActivity", "updateGpsEntryCoords error", e);
        }

        // This runs after both stores are updated.
        mainActivity.onLocationReceived(location);
    }
}
