/*
 * Tests for the saved-locations screen, ManualLocationActivity, against the server StandInMain
 * starts, with that server's clock pinned through a system property. Each test seeds the saved
 * list as Gson JSON under SAVED_LOCATION_CODE_KEY in the "sharedPref" preferences, drives the
 * screen, and reads the stored list back the same way through stored(). waitFor advances the main
 * looper's clock and sleeps in real time, so network answers can arrive between rounds, and row()
 * forces a layout so that view holders exist. The last test sets server.override to make one
 * temperature request fail, and clears it before it queries the server itself.
 */
package com.lanbelor.interior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbelor.interior.location.ManualLocationActivity;
import com.lanbelor.interior.onboarding.OnboardingActivity;
import com.lanbelor.interior.setting.SettingActivity;
import com.lanbelor.interior.weatherradar.WeatherRadarActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandIn;
import standin.StandInMain;
import unnamed.LocationTouchCallback;
import unnamed.SavedLocation;
import unnamed.SearchResultAdapter;

/**
 * The saved-locations screen: place search against the stand-in server, adding with the
 * duplicate rule, delete/reorder/select on the stored list, and the GPS entry of "locate now".
 */
@RunWith(AppHostRunner.class)
public class SavedLocationsTest {

    /**
     * Kept so that a test can install server.override for its own requests.
     */
    static StandIn server;

    /** The stand-in's clock is pinned, so a test can ask it for the answer the app got. */
    @BeforeClass
    public static void server() throws Exception {
        // Set before start() so that the server reads the pinned time. Its answers then match
        // between the app's request and the test's own request in degrees().
        System.setProperty("standin.now", "1750000000");
        server = StandInMain.start();
    }

    /** Runs the main looper until the condition holds or about 10 s pass. */
    static void waitFor(BooleanSupplier done) {
        // At most 100 rounds of 100 ms on the fake clock plus 100 ms of real time, about 10 s.
        // Unlike the other tests' helpers it does not fail on timeout, so the assertions that
        // follow report the failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // A final idle runs the work that was posted in the round in which the condition became
        // true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("sharedPref", Context.MODE_PRIVATE);
    }

    static List<SavedLocation> stored() {
        List<SavedLocation> list = new Gson().fromJson(prefs().getString("SAVED_LOCATION_CODE_KEY", "[]"),
                new TypeToken<List<SavedLocation>>() { }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    static List<String> names(List<SavedLocation> list) {
        List<String> out = new ArrayList<>();
        for (SavedLocation l : list) out.add(l.name);
        return out;
    }

    /** Types the text (the screen searches 500 ms after the last edit) and waits for the results. */
    static SearchResultAdapter search(ManualLocationActivity a, String text) {
        ((EditText) a.findViewById(R.id.searchEt)).setText(text);
        SearchResultAdapter results = (SearchResultAdapter) ((RecyclerView) a.findViewById(R.id.autoCompleteRv)).getAdapter();
        // The first result must also start with the typed text. Otherwise results left over from
        // an earlier search, such as "Par" before "Stock", would end the wait early.
        waitFor(() -> !results.getCurrentList().isEmpty()
                && results.getCurrentList().get(0).getProperties().getName().startsWith(text));
        return results;
    }

    static RecyclerView.ViewHolder row(ManualLocationActivity a, int id, int position) {
        RecyclerView rv = a.findViewById(id);
        // findViewHolderForAdapterPosition finds nothing before a layout pass, so the list is
        // measured and laid out at a fixed 1080×1920 first.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position);
    }

    static ManualLocationActivity open(SavedLocation... saved) {
        // commit() writes synchronously, so the stored list is in place before the activity reads
        // it. With no arguments the stored value is "[]".
        prefs().edit().putString("SAVED_LOCATION_CODE_KEY", new Gson().toJson(Arrays.asList(saved))).commit();
        ManualLocationActivity a = Robolectric.buildActivity(ManualLocationActivity.class).setup().get();
        // The wait is over once the adapter shows every seeded place.
        waitFor(() -> a.getLocationAdapter().getItemCount() == saved.length);
        return a;
    }

    /** Starts what `from` started last, checking that it is `type`. */
    static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The stand-in's current temperature at the point, as the screen and the radar's pins write it. */
    static String degrees(double lat, double lon) throws Exception {
        // Asks the server for the same current temperature the app requested. The pinned clock
        // makes both answers match.
        try (InputStream in = new URL("https://api.open-meteo.com/v1/forecast?latitude=" + lat + "&longitude=" + lon
                + "&current=temperature_2m&timezone=auto").openStream()) {
            // The int cast truncates toward zero: 21.7 gives "21°" and -3.4 gives "-3°".
            return (int) new JSONObject(new String(in.readAllBytes())).getJSONObject("current").getDouble("temperature_2m") + "°";
        }
    }

    static SavedLocation place(String name, double lat, double lon) {
        // Builds a minimal entry with id "place." + name and source "manual", which is not
        // current.
        return new SavedLocation(lat, lon, "place." + name, name, "", "manual", "", "", "", "", 0L, false);
    }

    @Test
    public void searchingTwoNamesListsTheStandInsPlaces() {
        ManualLocationActivity a = open();
        SearchResultAdapter results = search(a, "Par");
        assertEquals("Paris", results.getCurrentList().get(0).getProperties().getName());
        assertEquals("Île-de-France, France", results.getCurrentList().get(0).getProperties().getPlaceFormatted());
        results = search(a, "Stock");
        assertEquals(1, results.getCurrentList().size());
        assertEquals("Stockholm", results.getCurrentList().get(0).getProperties().getName());
    }

    @Test
    public void addingStoresThePlaceOnceAndMakesItCurrent() {
        ManualLocationActivity a = open(place("Home", 10, 10));
        double berlinLat = search(a, "Berlin").getCurrentList().get(0).getProperties().getCoordinates().getLatitude();
        // Clicking the first search result adds that place to the stored list.
        row(a, R.id.autoCompleteRv, 0).itemView.performClick();
        waitFor(() -> stored().size() == 2);
        List<SavedLocation> list = stored();
        assertEquals(Arrays.asList("Home", "Berlin"), names(list));
        assertEquals(berlinLat, list.get(1).latitude, 1e-9);
        // The added place becomes the current one, and the earlier entry loses that flag.
        assertTrue(list.get(1).isCurrent && !list.get(0).isCurrent);
        // The manual lat/long preference is rewritten to hold the new place's latitude.
        assertTrue(prefs().getString("MANUAL_LOCATION_LATLONG_CODE_KEY", "").contains(String.valueOf(berlinLat)));

        search(a, "Berlin");
        // Adding the same result again is refused: the toast appears and the list keeps two
        // entries.
        row(a, R.id.autoCompleteRv, 0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Location already added", ShadowToast.getTextOfLatestToast());
        assertEquals(2, stored().size());
    }

    @Test
    public void swipeDeletesAndDragReordersTheStoredList() {
        ManualLocationActivity a = open(place("A", 1, 1), place("B", 2, 2), place("C", 3, 3));
        // The callback is built directly on the activity, so swipe and drag can be sent without
        // real touch events.
        LocationTouchCallback touch = new LocationTouchCallback(a);
        // Swiping the row at position 1 removes "B".
        touch.onSwiped(row(a, R.id.locationRv, 1), ItemTouchHelper.LEFT);
        waitFor(() -> stored().size() == 2 && a.getLocationAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("A", "C"), names(stored()));

        RecyclerView rv = a.findViewById(R.id.locationRv);
        RecyclerView.ViewHolder first = row(a, R.id.locationRv, 0);
        // Moves the first row onto the second. The stored order is checked only after clearView
        // has ended the drag.
        touch.onMove(rv, first, row(a, R.id.locationRv, 1));
        touch.clearView(rv, first);
        waitFor(() -> names(stored()).get(0).equals("C"));
        assertEquals(Arrays.asList("C", "A"), names(stored()));
    }

    @Test
    public void selectingMakesTheMainScreenLoadThatPlace() {
        ManualLocationActivity a = open(place("Paris", 48.8534, 2.3488), place("London", 51.5085, -0.1257));
        row(a, R.id.locationRv, 1).itemView.performClick();
        waitFor(() -> stored().get(1).isCurrent);
        assertTrue(stored().get(1).isCurrent && !stored().get(0).isCurrent);

        // The onboarding flag is set to false before the main screen is built.
        prefs().edit().putBoolean("ONBOARDING_SCREEN_CODE_KEY", false).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.cityName.startsWith("London"));
        // The main screen takes the coordinates of the current saved place, London at index 1, in
        // the "lat=…&lon=…" form.
        assertEquals("lat=51.5085&lon=-0.1257", main.latLong);
        assertEquals("London, GB", main.cityName);
    }

    @Test
    public void locateNowAddsTheDeviceLocationAsTheGpsEntry() {
        // Permission, location service and GPS provider are all enabled before the screen opens,
        // so "locate now" can ask for updates.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ManualLocationActivity a = open(place("Paris", 48.8534, 2.3488));
        a.findViewById(R.id.locateNowCv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(59.33);
        fix.setLongitude(18.07);
        // The location is stamped with the current wall-clock time.
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        // The GPS entry is appended after the seeded Paris entry, giving two entries.
        waitFor(() -> stored().size() == 2);

        SavedLocation gps = stored().get(1);
        assertEquals("gps", gps.source);
        assertEquals(59.33, gps.latitude, 1e-9);
        assertTrue(gps.isCurrent && !stored().get(0).isCurrent);
    }

    @Test
    public void rowsAndRadarPinsShowEachPlacesTemperatureAndAFailedLookupLeavesItsRowEmpty() throws Exception {
        // Answers 500 for requests whose latitude parameter is Tokyo's. null lets every other
        // request get its normal answer.
        server.override = r -> "35.6895".equals(r.get("latitude")) ? StandIn.Resp.json(500, "{}") : null;
        SavedLocation berlin = new SavedLocation(52.52, 13.405, "place.Berlin", "Berlin", "", "manual", "Germany", "DE",
                "Europe/Berlin", "", 5L, true);
        prefs().edit().putBoolean("ONBOARDING_SCREEN_CODE_KEY", false).putString("SAVED_LOCATION_CODE_KEY", new Gson().toJson(
                Arrays.asList(place("Paris", 48.8534, 2.3488), berlin, place("Tokyo", 35.6895, 139.6917)))).commit();
        // Reaches the screen the way the app does: onboarding, then main, then settings, then
        // manage locations.
        MainActivity main = started(Robolectric.buildActivity(OnboardingActivity.class).setup().get(), MainActivity.class);
        main.findViewById(R.id.settingImg).performClick();
        SettingActivity settings = started(main, SettingActivity.class);
        settings.findViewById(R.id.manageLocationTv).performClick();
        ManualLocationActivity a = started(settings, ManualLocationActivity.class);
        // Waits only for the first two rows' temperatures, because Tokyo's request fails and its
        // value stays null.
        waitFor(() -> a.getLocationAdapter().getItemCount() == 3 && a.getLocationAdapter().getCurrentList().get(0).temperature != null
                && a.getLocationAdapter().getCurrentList().get(1).temperature != null);
        // Cleared before degrees() is called, so the test's own lookups get normal answers.
        server.override = null;

        // Tokyo's row is expected to stay empty after its failed request.
        String[] shown = {degrees(48.8534, 2.3488), degrees(52.52, 13.405), ""};
        // Paris and Berlin must differ, so rows in swapped order would fail.
        assertNotEquals(shown[0], shown[1]);
        for (int i = 0; i < 3; i++) {
            TextView temp = row(a, R.id.locationRv, i).itemView.findViewById(R.id.locationTempTv);
            assertEquals(shown[i], temp.getText().toString());
        }
        // Only the temperatures change in the stored list.
        assertEquals(Arrays.asList("Paris", "Berlin", "Tokyo"), names(stored()));
        // Berlin's stored entry still equals the one that was seeded.
        assertEquals(berlin, stored().get(1));
        assertEquals("Europe/Berlin", stored().get(1).timeZone);

        main.findViewById(R.id.weatherRadarCV).performClick();
        WeatherRadarActivity radar = started(main, WeatherRadarActivity.class);
        // Only the style is waited for here, not the radar frames, because just the saved-location
        // pins are checked.
        waitFor(() -> radar.map != null && radar.map.getStyle() != null);
        // Each pin is a GeoJSON feature whose title is the name, a newline and the same
        // temperature text as the row. Tokyo's pin is not checked.
        JSONArray pins = new JSONObject(((GeoJsonSource) radar.map.getStyle().getSource("src-saved-locations"))
                .getGeoJson()).getJSONArray("features");
        for (int i = 0; i < 2; i++) {
            assertEquals(names(stored()).get(i) + "\n" + shown[i],
                    pins.getJSONObject(i).getJSONObject("properties").getString("title"));
        }
    }
}
