/*
 * Opens the forecast and air quality screens from the main screen's cards and compares what they
 * show with answers fetched straight from the StandIn server. openFromMain stores the onboarding
 * flags, English and a manual location, follows the launcher into MainActivity, clicks a card and
 * builds whichever activity that click started. Tests then poll with waitFor, ask the server the
 * same question through ask, and compare rounded or formatted values, while asked checks which
 * requests were made. server.override swaps in custom or failing answers and is cleared after
 * every test, together with StandInBillingClient's test purchases.
 */
package com.lanbelor.interior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.StandInBillingClient;
import com.lanbelor.interior.airqualitymeter.AirQualityMeterActivity;
import com.lanbelor.interior.forecast.WeatherForecastActivity;
import com.lanbelor.interior.helper.CustomSeekBar;
import com.lanbelor.interior.onboarding.OnboardingActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandIn;
import standin.StandInMain;
import unnamed.PreferenceStore;

/**
 * The forecast and air quality screens, opened from the main screen's cards the way the
 * program opens them, with the answers of the stand-in server (its clock pinned, so a test can ask
 * it for the same answer the app got).
 */
@RunWith(AppHostRunner.class)
public class ForecastAirQualityTest {
    /**
     * Two places whose server answers differ; the first and the air quality tests assert that the
     * shown values differ between them.
     */
    private static final double[] PARIS = {48.85, 2.35}, SINGAPORE = {1.29, 103.85};
    private static StandIn server;

    @BeforeClass
    public static void server() throws Exception {
        // Set before the server starts so every answer in the class is computed for the same
        // server time.
        System.setProperty("standin.now", "1750000000");
        server = StandInMain.start();
    }

    @AfterClass
    public static void unpin() {
        // Cleared so later test classes in the same JVM don't inherit the pinned time.
        System.clearProperty("standin.now");
    }

    @After
    public void reset() {
        // Both are cleared after each test so an override or a premium purchase can't leak into
        // the next test.
        server.override = null;
        StandInBillingClient.clearPurchasesForTest();
    }

    /** Each test is a fresh process: the store's singleton starts over with the test's application. */
    @Before
    public void freshProcess() {
        // Otherwise the singleton could keep the previous test's application preferences rather
        // than the file prefs() writes to.
        ReflectionHelpers.setStaticField(PreferenceStore.class, "instance", null);
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("sharedPref", Context.MODE_PRIVATE);
    }

    /** Launcher -> main screen with the place stored as the manual location -> tap on a card -> that screen. */
    private static <T extends Activity> T openFromMain(double[] place, int card, Class<T> screen) {
        // English keeps string resources and the lang=en in the tests' own air quality requests in
        // line with the screens; the manual location fixes the place the screens ask for.
        prefs().edit().putBoolean("ONBOARDING_SCREEN_CODE_KEY", false).putInt("APP_LAUNCH_COUNT_CODE_KEY", 1).putString("LANGUAGE_CODE_KEY", "en")
                .putString("MANUAL_LOCATION_LATLONG_CODE_KEY", "{\"latitude\":" + place[0] + ",\"longitude\":" + place[1] + "}")
                .apply();
        OnboardingActivity launcher = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        // Each call builds a new launcher and main screen; those from earlier calls in the same
        // test stay alive.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        main.findViewById(card).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Fails early if the card opened a different screen than expected.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int rows(Activity a) {
        // While the list has no adapter yet it counts as 0 rows, so waitFor can poll it before
        // data arrives.
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(R.id.forecaseRv)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Runs the main looper until the condition holds or about 10 s pass. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The extra 300 ms lets UI work posted after the condition became true finish before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static JSONObject ask(String url) throws Exception {
        URLConnection c = new URL(url).openConnection();
        // Both timeouts are bounded so a stalled server fails the test instead of hanging it.
        c.setConnectTimeout(5000);
        c.setReadTimeout(5000);
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private static boolean asked(String part) {
        // Substring match over every request the server has logged since it started or since the
        // last seen.clear().
        return server.seen.stream().anyMatch(s -> s.contains(part));
    }

    @Test
    public void forecastShowsTheStandInsCurrentWeatherAndFiveDaysForEachPlace() throws Exception {
        // Holds each place's shown temperature so the two can be compared after the loop.
        String[] shown = new String[2];
        for (double[] place : new double[][] {PARIS, SINGAPORE}) {
            WeatherForecastActivity forecast = openFromMain(place, R.id.forcastCV, WeatherForecastActivity.class);
            waitFor(() -> !text(forecast, R.id.temperatureTv).isEmpty() && rows(forecast) > 0);
            JSONObject owm = ask("https://api.openweathermap.org/data/2.5/weather?lat=" + place[0] + "&lon=" + place[1]
                    + "&units=metric&appid=YOUR_KEY");
            // A reference check works because the loop iterates over the same PARIS and SINGAPORE
            // array objects.
            shown[place == PARIS ? 0 : 1] = text(forecast, R.id.temperatureTv);
            // Example: a temp of 21.5 rounds to 22 and must show as "22°".
            assertEquals(Math.round(owm.getJSONObject("main").getDouble("temp")) + "°", text(forecast, R.id.temperatureTv));
            // Without a purchase the list holds five rows and the upgrade button stays visible.
            assertEquals(5, rows(forecast));
            assertEquals(forecast.getString(R.string.five_day_forecast), text(forecast, R.id.forecastHeaderTv));
            assertEquals(View.VISIBLE, forecast.findViewById(R.id.premiumPlanBtn).getVisibility());
        }
        assertNotEquals(shown[0], shown[1]);
        // A non-premium user must never reach the thirty-day climate endpoint.
        assertFalse(asked("/forecast/climate"));
    }

    @Test
    public void upShowsTodaysHighAndDownItsLow() throws Exception {
        // Two of today's three-hour steps for the current weather (the stand-in's clock is on another day).
        long now = System.currentTimeMillis() / 1000;
        // Only the forecast request with that appid is replaced, by two entries stamped with the
        // current time at 10 and 20 degrees; returning null leaves every other request to the
        // server.
        server.override = r -> r.path.equals("/data/2.5/forecast") && "YOUR_OPENWEATHERMAP_API_KEY".equals(r.get("appid"))
                ? StandIn.Resp.json(200, "{\"list\":[{\"dt\":" + now + ",\"main\":{\"temp\":10}},{\"dt\":" + now + ",\"main\":{\"temp\":20}}]}")
                : null;
        WeatherForecastActivity forecast = openFromMain(PARIS, R.id.forcastCV, WeatherForecastActivity.class);
        waitFor(() -> !text(forecast, R.id.tempUpTv).isEmpty());
        // From the two entries, 20 must land in the up field and 10 in the down field.
        assertEquals("20°", text(forecast, R.id.tempUpTv));
        assertEquals("10°", text(forecast, R.id.tempDownTv));
    }

    @Test
    public void premiumGetsTheThirtyDayForecast() throws Exception {
        // Registered before any launcher runs, so the billing query finds the purchase.
        StandInBillingClient.setPurchaseForTest("premium");
        // the launcher's billing check marks the user premium before the main screen opens
        prefs().edit().putBoolean("ONBOARDING_SCREEN_CODE_KEY", false).apply();
        // This launcher run exists only for the billing check; idling lets its callback store the
        // premium flag before openFromMain builds a second launcher.
        Robolectric.buildActivity(OnboardingActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        WeatherForecastActivity forecast = openFromMain(PARIS, R.id.forcastCV, WeatherForecastActivity.class);
        waitFor(() -> rows(forecast) > 0);
        // Premium yields 30 rows from the climate endpoint for the stored Paris coordinates and
        // hides the upgrade button.
        assertEquals(30, rows(forecast));
        // The whole seen log is the failure message, so a mismatch shows which URLs were actually
        // requested.
        assertTrue(server.seen.toString(), asked("pro.openweathermap.org/data/2.5/forecast/climate?lat=48.85&lon=2.35"));
        assertEquals(forecast.getString(R.string.thirty_day_forecast), text(forecast, R.id.forecastHeaderTv));
        assertEquals(View.GONE, forecast.findViewById(R.id.premiumPlanBtn).getVisibility());
    }

    @Test
    public void airQualityShowsTheStandInsIndexAndPollutants() throws Exception {
        AirQualityMeterActivity air = openFromMain(SINGAPORE, R.id.airQualityMeterCV, AirQualityMeterActivity.class);
        waitFor(() -> !text(air, R.id.aqiValue).isEmpty());
        // The test's own request for Singapore; its overall index, PM2.5 and translated level are
        // compared with the screen's text.
        JSONObject aqi = ask("https://air-service.example/?lat=1.29&lon=103.85&appid=&lang=en");
        assertEquals(String.valueOf(aqi.getInt("aqi_overall")), text(air, R.id.aqiValue));
        // String.valueOf(double) gives "12.0" for 12, so the screen must show PM2.5 in the same
        // form.
        assertEquals(String.valueOf(aqi.getJSONObject("components").getDouble("pm2_5")), text(air, R.id.pm2ValTv));
        assertEquals(aqi.getJSONObject("translated_category").getString("level"), text(air, R.id.qualityTv));

        AirQualityMeterActivity paris = openFromMain(PARIS, R.id.airQualityMeterCV, AirQualityMeterActivity.class);
        waitFor(() -> !text(paris, R.id.aqiValue).isEmpty());
        // A second place must give a different PM2.5 text, showing the screen follows the stored
        // location.
        assertNotEquals(text(air, R.id.pm2ValTv), text(paris, R.id.pm2ValTv));
    }

    /** The answer's overall index is set by the test; the rest is the stand-in's. */
    private AirQualityMeterActivity airQualityWithIndex(int index) throws Exception {
        // Fetches the real Paris answer and replaces only aqi_overall, so every other field stays
        // the server's.
        String real = ask("https://air-service.example/?lat=48.85&lon=2.35&appid=&lang=en").put("aqi_overall", index).toString();
        // Every air-service request now gets that fixed body; a second call replaces the override
        // and reset clears it after the test.
        server.override = r -> r.host.equals("air-service.example") ? StandIn.Resp.json(200, real) : null;
        AirQualityMeterActivity air = openFromMain(PARIS, R.id.airQualityMeterCV, AirQualityMeterActivity.class);
        waitFor(() -> !text(air, R.id.aqiValue).isEmpty());
        return air;
    }

    private static void assertBand(AirQualityMeterActivity air, int drawable, int colour, int progress) {
        ImageView emoji = air.findViewById(R.id.emojiImg);
        // getCreatedFromResId tells which drawable resource the emoji image was set from.
        assertEquals(drawable, shadowOf(emoji.getDrawable()).getCreatedFromResId());
        // Compares the tint with the resolved colour value, not with the resource id.
        assertEquals(air.getColor(colour), emoji.getBackgroundTintList().getDefaultColor());
        assertEquals(progress, ((CustomSeekBar) air.findViewById(R.id.colorSb)).getProgress());
    }

    @Test
    public void lowIndexIsGreenAndHighIndexIsPurpleOnACompressedBar() throws Exception {
        // 42 falls in the lowest band and maps one to one onto the bar, giving progress 42.
        assertBand(airQualityWithIndex(42), R.drawable.green, R.color.seekbar_green, 42);
        // 201-300 take the bar's 200-250: 260 sits at 230.
        assertBand(airQualityWithIndex(260), R.drawable.purple, R.color.seekbar_purple, 230);
    }

    @Test
    public void noInternetAndErrorAnswersShowNoValues() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the default network inactive, the screens treat the device as offline.
        shadowOf(cm).setDefaultNetworkActive(false);
        // Cleared so the asked checks below only see requests made while offline.
        server.seen.clear();
        AirQualityMeterActivity offline = openFromMain(PARIS, R.id.airQualityMeterCV, AirQualityMeterActivity.class);
        // The toast is already there right after setup, before any looper idling.
        assertEquals(offline.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        openFromMain(PARIS, R.id.forcastCV, WeatherForecastActivity.class);
        // A second of looper time gives any request the chance to be made; none to either service
        // may appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(asked("air-service.example") || asked("/data/2.5/forecast?"));

        shadowOf(cm).setDefaultNetworkActive(true);
        // With the network back, every OpenWeatherMap or air-service request gets a 500 with an
        // error body.
        server.override = r -> r.host.contains("openweathermap") || r.host.equals("air-service.example")
                ? StandIn.Resp.json(500, "{\"cod\":500,\"message\":\"Internal error\"}") : null;
        // Reset so the wait below only sees a toast raised by the failed forecast.
        ShadowToast.reset();
        WeatherForecastActivity forecast = openFromMain(PARIS, R.id.forcastCV, WeatherForecastActivity.class);
        // Waiting for both the toast and the forecast request ties the toast to the failed answer.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && asked("/data/2.5/forecast?lat=48.85"));
        assertEquals(forecast.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        // After the error the temperature stays empty and the list has no rows.
        assertEquals("", text(forecast, R.id.temperatureTv));
        assertEquals(0, rows(forecast));

        AirQualityMeterActivity air = openFromMain(PARIS, R.id.airQualityMeterCV, AirQualityMeterActivity.class);
        // Waits until the failing request was made, then idles a second for its callback.
        waitFor(() -> asked("air-service.example"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("", text(air, R.id.aqiValue));
        // The loading shimmer stays visible because no value was ever bound.
        assertEquals(View.VISIBLE, air.findViewById(R.id.aqiInfoShimmer).getVisibility());

        // A successful answer whose body is not the expected JSON is logged; the screen stays up.
        server.override = r -> r.host.equals("air-service.example") ? StandIn.Resp.json(200, "<html>busy</html>") : null;
        // Cleared so asked below only matches the request from the screen built next.
        server.seen.clear();
        AirQualityMeterActivity garbled = openFromMain(PARIS, R.id.airQualityMeterCV, AirQualityMeterActivity.class);
        waitFor(() -> asked("air-service.example"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The screen stayed up after the unparsable body and left the index empty.
        assertEquals("", text(garbled, R.id.aqiValue));
    }
}
