/*
 * Drives the data provider screen the way a user reaches it, then checks its rows and stored
 * choice against answers fetched straight from the StandIn server. openFromSettings stores a Paris
 * manual location, follows the launcher into MainActivity and then into Settings, and builds the
 * DataProviderActivity that the Settings row started. The adapter fills asynchronously, so tests
 * poll it with waitFor, which spins the main looper, and use row to force a layout so a ViewHolder
 * exists for a model id. modelTemperature asks the server for the same place to get the expected
 * text. The main controller is kept in a field so the picking test can bring the main screen back
 * after the data provider screen finishes.
 */
package com.lanbelor.interior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbelor.interior.dataprovider.DataProviderActivity;
import com.lanbelor.interior.model.LatLng;
import com.lanbelor.interior.onboarding.OnboardingActivity;
import com.lanbelor.interior.setting.SettingActivity;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandIn;
import standin.StandInMain;
import unnamed.PreferenceStore;
import unnamed.ProviderAdapter;
import unnamed.ProviderListItem;
import unnamed.WeatherProvider;

/**
 * The data provider screen, opened from Settings (reached from the main screen's settings
 * button), with the models and forecasts of the stand-in server for the place.
 */
@RunWith(AppHostRunner.class)
public class DataProviderTest {
    /**
     * Started once for the class; tests read its seen request log and set its override to change
     * answers.
     */
    private static StandIn server;
    /**
     * Set by every openFromSettings call and kept so a test can restart the stopped main screen
     * after leaving the data provider screen.
     */
    private ActivityController<MainActivity> main;

    @BeforeClass
    public static void server() throws Exception {
        // Set before the server starts, so every request in the class sees the same server time
        // and the values modelTemperature fetches match those the app received.
        System.setProperty("standin.now", "1750000000");
        server = StandInMain.start();
    }

    @AfterClass
    public static void unpin() {
        // Cleared so later test classes in the same JVM don't inherit the pinned time.
        System.clearProperty("standin.now");
    }

    /** Each test is a fresh process: the store's singleton starts over with the test's application. */
    @Before
    public void freshProcess() {
        // Without this the singleton could still hold the previous test's application preferences
        // rather than the file prefs() writes to.
        ReflectionHelpers.setStaticField(PreferenceStore.class, "instance", null);
    }

    private static SharedPreferences prefs() {
        // The same file name and mode the app's store uses, opened from the current test's
        // application, so values written here are what the app reads.
        return RuntimeEnvironment.getApplication().getSharedPreferences("sharedPref", Context.MODE_PRIVATE);
    }

    /** Launcher -> main screen (Paris stored) -> settings button -> Settings -> data provider item. */
    private DataProviderActivity openFromSettings() {
        // With onboarding off and a launch count of 1, the launcher's next started intent is
        // reused for MainActivity; the manual location fixes the place at 48.85, 2.35, the
        // coordinates modelTemperature's URL repeats.
        prefs().edit().putBoolean("ONBOARDING_SCREEN_CODE_KEY", false).putInt("APP_LAUNCH_COUNT_CODE_KEY", 1)
                .putString("MANUAL_LOCATION_LATLONG_CODE_KEY", "{\"latitude\":48.85,\"longitude\":2.35}").apply();
        OnboardingActivity launcher = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        // getNextStartedActivity returns the intent the launcher started, so MainActivity is built
        // with whatever extras the launcher added.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        main.get().findViewById(R.id.settingImg).performClick();
        Intent settingsIntent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settingsIntent.getComponent().getClassName());
        // Pausing and stopping the main screen puts it in the state it has behind Settings, so the
        // picking test's restart runs the path for coming back to it.
        main.pause().stop();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, settingsIntent).setup().get();
        settings.findViewById(R.id.dataProviderTv).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(DataProviderActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(DataProviderActivity.class, next).setup().get();
    }

    /**
     * Returns null while the adapter doesn't contain the id yet, so waitFor conditions can poll
     * before the list is filled.
     */
    private static WeatherProvider provider(DataProviderActivity screen, String id) {
        Integer at = screen.adapter.indexOf(id);
        return at == null ? null : ProviderAdapter.providerOf((ProviderListItem) screen.adapter.items.get(at));
    }

    /** The row of the provider, scrolled into view and laid out. */
    private static RecyclerView.ViewHolder row(DataProviderActivity screen, String id) {
        RecyclerView list = screen.findViewById(R.id.providerRv);
        // Unboxing here throws if the id is missing, so call row only after waitFor has seen the
        // provider.
        int at = screen.adapter.indexOf(id);
        list.scrollToPosition(at);
        // An exact 1080 x 2400 measure and layout makes the RecyclerView create holders for the
        // scrolled-to row; with no layout pass findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);
        return list.findViewHolderForAdapterPosition(at);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls for at most 10 000 ms of wall time, idling the main looper every 50 ms so
        // callbacks posted from network threads run.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A final 300 ms of looper time lets work posted just after the condition became true,
        // such as adapter notifications, settle before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The stand-in's current temperature from the model, rounded as the rows show it. */
    private static String modelTemperature(String model) throws Exception {
        // Same coordinates as the stored manual location, so the server answers for the place the
        // app asked about.
        JSONObject answer = new JSONObject(answer("https://customer-api.open-meteo.com/v1/forecast?latitude=48.85&longitude=2.35"
                + "&current=temperature_2m&models=" + model + "&timezone=auto&apikey=YOUR_OPEN_METEO_API_KEY"));
        // Rounded as the rows round it: 17.6 becomes "18°", -0.4 becomes "0°".
        return Math.round(answer.getJSONObject("current").getDouble("temperature_2m")) + "°";
    }

    private static String answer(String url) throws java.io.IOException {
        URLConnection c = new URL(url).openConnection();
        // Only a read timeout is set; connecting waits for the platform default.
        c.setReadTimeout(5000);
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void openedFromSettingsListsTheLocalAndGlobalModelsWithTheStandInsValues() throws Exception {
        DataProviderActivity screen = openFromSettings();
        // Paris: the stand-in's regional models; with AUTO_USE_LOCAL on the finest by name is shown and chosen.
        waitFor(() -> provider(screen, "icon_d2") != null && provider(screen, "icon_d2").current != null
                && provider(screen, "ecmwf_ifs025").current != null && provider(screen, "apple_weatherkit").current != null);
        // No click has happened yet, so this value can only come from the automatic choice.
        assertEquals("icon_d2", prefs().getString("SELECTED_PROVIDER_CODE_KEY", ""));
        // Compares one regional and one global model's row text with the server's rounded
        // temperature.
        for (String id : new String[] {"icon_d2", "ecmwf_ifs025"}) {
            TextView temperature = row(screen, id).itemView.findViewById(R.id.overviewTempTv);
            assertEquals(modelTemperature(id), temperature.getText().toString());
        }
    }

    @Test
    public void pickingAGlobalModelStoresItAndTheMainScreenLoadsFromIt() throws Exception {
        DataProviderActivity screen = openFromSettings();
        // Waits only for the list; the click below needs the apple_weatherkit row, which row's
        // unboxing would otherwise throw on.
        waitFor(() -> provider(screen, "icon_d2") != null);
        row(screen, "apple_weatherkit").itemView.performClick();
        assertEquals("apple_weatherkit", prefs().getString("SELECTED_PROVIDER_CODE_KEY", ""));
        assertEquals("Apple Weather", prefs().getString("SELECTED_PROVIDER_LABEL_CODE_KEY", ""));
        // An explicit pick turns AUTO_USE_LOCAL off; the default true in getBoolean makes a
        // missing key fail the assertion.
        assertFalse(prefs().getBoolean("AUTO_USE_LOCAL", true));
        // Idling lets the adapter's rebind run before the radio state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) row(screen, "apple_weatherkit").itemView.findViewById(R.id.providerRadioBtn)).isChecked());

        // Cleared so the following wait only matches requests made after returning to the main
        // screen.
        server.seen.clear();
        screen.finish();
        // Restart then resume brings the stopped main screen back; it must then request the picked
        // provider for the stored 48.85/2.35.
        main.restart().resume();
        waitFor(() -> server.seen.stream().anyMatch(s -> s.contains("weatherkit-service.example/api/v1/weather/")
                && s.contains("/48.85/2.35")));
    }

    @Test
    public void aModelWithThreeDaysStillShowsItsCurrentWeather() throws Exception {
        // The rows draw five days: a three-day answer leaves the chart out, the overview is still bound.
        server.override = r -> "5".equals(r.get("forecast_days")) && r.get("daily") != null
                ? StandIn.Resp.json(200, answer(r.toString().substring(4).replace("forecast_days=5", "forecast_days=3"))) : null;
        // The override rewrites only requests with forecast_days=5 and a daily field, fetching the
        // same request with forecast_days=3 through answer, using the request's string after its
        // first four characters as the URL; returning null leaves every other request to the
        // server's normal answer.
        try {
            DataProviderActivity screen = openFromSettings();
            waitFor(() -> provider(screen, "icon_d2") != null && provider(screen, "icon_d2").current != null
                    && provider(screen, "icon_d2").daily != null);
            int at = screen.adapter.indexOf("icon_d2");
            // A fresh holder bound directly runs the adapter's bind code on the three-day data,
            // independent of what the list already laid out.
            RecyclerView.ViewHolder fresh = screen.adapter.createViewHolder(screen.findViewById(R.id.providerRv), screen.adapter.getItemViewType(at));
            screen.adapter.bindViewHolder(fresh, at);
            assertEquals(modelTemperature("icon_d2"), ((TextView) fresh.itemView.findViewById(R.id.overviewTempTv)).getText().toString());
        } finally {
            // Reset in finally so a failed assertion doesn't leave the override active for later
            // tests in the class.
            server.override = null;
        }
    }

    @Test
    public void resolveLocationFallsBackFromManualToSavedToGpsToParis() {
        // Built without an intent and with no stored location, so the chain ends at the fixed
        // point 48.8566, 2.3522.
        DataProviderActivity screen = Robolectric.buildActivity(DataProviderActivity.class).setup().get();
        assertPlace(48.8566, 2.3522, screen.resolveLocation());
        // A location_coordinates entry replaces that default.
        prefs().edit().putString("location_coordinates", "{\"latitude\":10.5,\"longitude\":20.5}").apply();
        assertPlace(10.5, 20.5, screen.resolveLocation());
        // A saved list with no current entry yields its first element (1, 2), which now takes
        // precedence over location_coordinates.
        prefs().edit().putString("SAVED_LOCATION_CODE_KEY", "[{\"latitude\":1,\"longitude\":2,\"isCurrent\":false},"
                + "{\"latitude\":3,\"longitude\":4,\"isCurrent\":false}]").apply();
        assertPlace(1, 2, screen.resolveLocation());
        // Marking the second entry current selects it instead: (3, 4).
        prefs().edit().putString("SAVED_LOCATION_CODE_KEY", "[{\"latitude\":1,\"longitude\":2,\"isCurrent\":false},"
                + "{\"latitude\":3,\"longitude\":4,\"isCurrent\":true}]").apply();
        assertPlace(3, 4, screen.resolveLocation());
        // An unparsable manual location is skipped and the saved current place still wins.
        prefs().edit().putString("MANUAL_LOCATION_LATLONG_CODE_KEY", "not json").apply();
        assertPlace(3, 4, screen.resolveLocation());
        // A valid manual location has the highest precedence, negative latitude included.
        prefs().edit().putString("MANUAL_LOCATION_LATLONG_CODE_KEY", "{\"latitude\":-33.9,\"longitude\":151.2}").apply();
        assertPlace(-33.9, 151.2, screen.resolveLocation());
    }

    private static void assertPlace(double lat, double lon, LatLng place) {
        assertNotNull(place);
        // A 1e-9 tolerance because the values come from parsing JSON and need only match the
        // written decimals.
        assertEquals(lat, place.getLatitude(), 1e-9);
        assertEquals(lon, place.getLongitude(), 1e-9);
    }
}
