/*
 * Drives MainActivity through Robolectric the way the launcher reaches it, against a local StandIn
 * server whose clock is fixed through the standin.now system property. Screen figures are then
 * checked against the JSON that the same server returns for the requests the app sends. Each test
 * starts from an empty request record and an empty PreferenceStore. It seeds preferences to choose
 * a path (stored location, user key, provider, units, purchase), launches, and runs the main
 * looper until figures replace the layout's placeholders. Helpers fetch the expected answers
 * straight from the server, so most figures are compared with its answer rather than fixed values,
 * and requestsTo counts the hosts the app contacted.
 */
package com.lanbelor.interior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.work.WorkManager;

import com.android.billingclient.api.StandInBillingClient;
import com.lanbelor.interior.airqualitymeter.AirQualityMeterActivity;
import com.lanbelor.interior.forecast.WeatherForecastActivity;
import com.lanbelor.interior.onboarding.OnboardingActivity;
import com.lanbelor.interior.setting.SettingActivity;
import com.lanbelor.interior.weatherradar.WeatherRadarActivity;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.StandIn;
import standin.StandInMain;
import unnamed.PreferenceStore;

/**
 * The main screen's jobs, reached from the launcher as the program reaches it, with the
 * weather from the stand-in server; its clock is pinned, so a test can ask it for the answer the
 * app got.
 */
@RunWith(AppHostRunner.class)
public class MainScreenTest {
    /**
     * Written into the stored location and repeated in every expected URL, so the app's requests
     * and the test's own fetches ask about one place; the text forms 48.85 and 2.35 appear in both
     * queries.
     */
    private static final double LAT = 48.85, LON = 2.35;
    /**
     * Static so the static helpers can read its seen log; each test replaces it with a fresh
     * start.
     */
    private static StandIn server;

    /** Started inside the test: the stand-in must find Robolectric's Conscrypt to end TLS. */
    @Before
    public void server() throws Exception {
        // Set before the server starts, so within one test its answers stay fixed and the test's
        // own fetch gets the answer the app got.
        System.setProperty("standin.now", "1750000000");
        // Requests left over from an earlier test would otherwise be counted by requestsTo.
        server = StandInMain.start();
        server.seen.clear();
        // The store outlives a test's application: each test starts from an empty one.
        prefs().edit().clear().commit();
    }

    /**
     * The property is process-wide; clearing it after the class keeps other test classes from
     * running against a pinned clock.
     */
    @AfterClass
    public static void unpin() {
        System.clearProperty("standin.now");
    }

    /**
     * The single PreferenceStore's preferences, which the app reads; tests write them before
     * launching to steer it.
     */
    private static SharedPreferences prefs() {
        return PreferenceStore.getInstance().prefs;
    }

    /** Launcher -> MainActivity, as AppStartTest reaches it. */
    private static ActivityController<MainActivity> launchMain() {
        // Marks onboarding as done so the launcher starts MainActivity; that started intent is
        // then used to build MainActivity, so the activity receives whatever extras the launcher
        // puts on it.
        prefs().edit().putBoolean("ONBOARDING_SCREEN_CODE_KEY", false).apply();
        OnboardingActivity launcher = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        return Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
    }

    /**
     * A manual location stored as JSON with the shared coordinates lets the app load weather
     * without any GPS fix.
     */
    private static MainActivity launchWithStoredLocation() {
        prefs().edit().putString("MANUAL_LOCATION_LATLONG_CODE_KEY",
                "{\"latitude\":" + LAT + ",\"longitude\":" + LON + "}").apply();
        return launchMain().get();
    }

    /**
     * The cast assumes the id names a TextView; any other view type throws ClassCastException, and
     * an id missing from the layout throws NullPointerException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The layout shows "--" until a figure is written. */
    private static boolean shown(Activity a, int id) {
        // An optional minus sign and optional decimals: "--" and "" fail, while "-3", "12" and
        // "18.4" pass, so only pure figure views should be passed, never unit labels such as "
        // mph".
        return text(a, id).matches("-?\\d+(\\.\\d+)?");
    }

    /** Runs the main looper until the condition holds or about 10 s pass. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline uses the real clock because network answers come back on other threads;
        // draining the main looper every 50 ms runs the results they post.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Once the condition holds, 500 ms more of looper time lets follow-up posts settle; the
        // assertion then fails with "timed out" if the deadline came first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static JSONObject fetch(String url) throws Exception {
        // Plain URL access from the test thread; the whole body must parse as one JSON object, or
        // JSONObject throws.
        try (InputStream in = new URL(url).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The stand-in's answer to the current-weather request the app sends. */
    private static JSONObject owmCurrent() throws Exception {
        // Same path and query as the app's current-weather request, so the server gives the same
        // answer; with units=metric, main.temp is in Celsius and wind.speed in metres per second,
        // which the wind assertions convert from.
        return fetch("https://api.openweathermap.org/data/2.5/weather?lat=" + LAT + "&lon=" + LON
                + "&units=metric&appid=YOUR_KEY");
    }

    private static String owmTemp() throws Exception {
        return one(owmCurrent().getJSONObject("main").getDouble("temp"));
    }

    private static long requestsTo(String host) {
        return server.seen.stream().filter(r -> r.contains("://" + host + "/")).count();
    }

    private static String one(double v) {
        // One decimal with a dot whatever the default locale, the form the screen uses: 21.456
        // becomes "21.5".
        return String.format(Locale.US, "%.1f", v);
    }

    @Test
    public void storedLocationShowsOpenWeatherMapWeatherUvAndGivesTheForecastCardItsCity() throws Exception {
        MainActivity main = launchWithStoredLocation();
        // Wind, outside temperature and UV come from two separate requests, so all three are
        // awaited before anything is read.
        waitFor(() -> shown(main, R.id.windSpeedTv) && shown(main, R.id.outsideTempTv) && shown(main, R.id.uvIndexTv));
        JSONObject owm = owmCurrent();
        JSONObject m = owm.getJSONObject("main");
        assertEquals(one(m.getDouble("temp")), text(main, R.id.outsideTempTv));
        assertEquals(one(m.getDouble("feels_like")), text(main, R.id.feelsLikeTv));
        assertEquals("C", text(main, R.id.outsideTempUnitTv));
        // Metres per second times 2.23694, truncated by the int cast: 4.0 m/s gives 8.94776, shown
        // as "8".
        assertEquals(String.valueOf((int) (owm.getJSONObject("wind").getDouble("speed") * 2.23694)),
                text(main, R.id.windSpeedTv));
        assertEquals(" mph", text(main, R.id.windSpeedUnitTv));
        assertEquals(String.valueOf(m.getInt("pressure")), text(main, R.id.airPressureTv));
        assertEquals(String.valueOf(m.getInt("humidity")), text(main, R.id.humidityText));
        // UV comes from the Open-Meteo air-quality request and is shown rounded: 5.5 gives "6",
        // 5.4 gives "5".
        double uv = fetch("https://air-quality-api.open-meteo.com/v1/air-quality?latitude=" + LAT + "&longitude="
                + LON + "&current=uv_index&timezone=auto").getJSONObject("current").getDouble("uv_index");
        assertEquals(String.valueOf(Math.round(uv)), text(main, R.id.uvIndexTv));

        // The forecast card's intent carries the city as "name, country" from the same answer,
        // plus the lat/lon query string.
        main.findViewById(R.id.forcastCV).performClick();
        Intent forecast = shadowOf(main).getNextStartedActivity();
        assertEquals(WeatherForecastActivity.class.getName(), forecast.getComponent().getClassName());
        assertEquals(owm.getString("name") + ", " + owm.getJSONObject("sys").getString("country"),
                forecast.getStringExtra("extra_city_key"));
        assertEquals("lat=" + LAT + "&lon=" + LON, forecast.getStringExtra("extra_lat_long_key"));
        // Building the forecast screen from that intent checks that it starts with these extras
        // without throwing.
        Robolectric.buildActivity(WeatherForecastActivity.class, forecast).setup();
    }

    @Test
    public void userApiKeyLoadsOpenMeteoInsteadOfOpenWeatherMap() throws Exception {
        // With a user key stored, the temperature must match the customer Open-Meteo answer
        // fetched below.
        prefs().edit().putString("API_KEY_CODE_KEY", "user-key").apply();
        MainActivity main = launchWithStoredLocation();
        waitFor(() -> shown(main, R.id.outsideTempTv));
        JSONObject current = fetch("https://customer-api.open-meteo.com/v1/forecast?latitude=" + LAT + "&longitude="
                + LON + "&current=temperature_2m,apparent_temperature&models=ecmwf_ifs025&apikey=YOUR_KEY&timezone=auto")
                .getJSONObject("current");
        assertEquals(one(current.getDouble("temperature_2m")), text(main, R.id.outsideTempTv));
        assertEquals(one(current.getDouble("apparent_temperature")), text(main, R.id.feelsLikeTv));
        // No OpenWeatherMap request at all shows that the key path replaced the default path
        // rather than running alongside it.
        assertEquals(0, requestsTo("api.openweathermap.org"));
    }

    @Test
    public void appleProviderLoadsWeatherKit() throws Exception {
        // Checks only that the weatherkit-service.example host was asked and OpenWeatherMap was
        // not, not which figures appear.
        prefs().edit().putString("SELECTED_PROVIDER_CODE_KEY", "apple_weatherkit").apply();
        MainActivity main = launchWithStoredLocation();
        waitFor(() -> shown(main, R.id.outsideTempTv));
        assertTrue(requestsTo("weatherkit-service.example") > 0);
        assertEquals(0, requestsTo("api.openweathermap.org"));
    }

    @Test
    public void fahrenheitSwitchConvertsWhatIsShownAndIsKept() throws Exception {
        MainActivity main = launchWithStoredLocation();
        waitFor(() -> shown(main, R.id.outsideTempTv) && shown(main, R.id.insideTempTv));
        double c = owmCurrent().getJSONObject("main").getDouble("temp");
        // Kept as shown text so that switching back to Celsius can be compared exactly.
        String insideC = text(main, R.id.insideTempTv);

        main.findViewById(R.id.fahrenheitTv).performClick();
        // A second of looper time lets the conversion and its redraw run; 20.0 C becomes 20 * 9 /
        // 5 + 32 = 68.0, shown as "68.0".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(one(c * 9 / 5 + 32), text(main, R.id.outsideTempTv));
        assertEquals("F", text(main, R.id.outsideTempUnitTv));
        assertEquals(one(Double.parseDouble(insideC) * 9 / 5 + 32), text(main, R.id.insideTempTv));
        assertEquals("F", text(main, R.id.insideTempUnitTv));
        // The selected state and the stored "F" are what keep the choice for later launches.
        assertTrue(main.findViewById(R.id.fahrenheitTv).isSelected());
        assertEquals("F", prefs().getString("TEMP_UNIT_CODE_KEY", ""));

        main.findViewById(R.id.celsiusTv).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Switching back must restore the first text exactly, not a value converted twice.
        assertEquals(one(c), text(main, R.id.outsideTempTv));
        assertEquals(insideC, text(main, R.id.insideTempTv));
    }

    @Test
    public void withoutAmbientSensorBatteryTemperatureShowsCalibratedAndUpdatesTheWidget() {
        Application app = RuntimeEnvironment.getApplication();
        // Calibration is enabled with an offset of -1.5, and the basic widget is marked as placed.
        prefs().edit().putBoolean("IS_CALIBRATED_TEMP_ENABLED_CODE_KEY", true)
                .putFloat("CALIBRATION_OFFSET_CODE_KEY", -1.5f).putBoolean("BASIC_WIDGET_STATE", true).apply();
        MainActivity main = launchMain().get();
        // Battery temperature is in tenths of a degree: 315 is 31.5 C, and the -1.5 offset gives
        // the asserted "30.0".
        main.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 315));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("30.0", text(main, R.id.insideTempTv));
        // Any broadcast addressed to a component whose class name ends in BasicAppWidget counts as
        // the widget update.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> i.getComponent() != null
                && i.getComponent().getClassName().endsWith("BasicAppWidget")));
    }

    @Test
    public void gpsFixLoadsWeatherSavesCoordinatesAndGpsEntryAndRegistersForAlerts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions plus an enabled GPS provider let simulateLocation answer the
        // app's location request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager lm = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        lm.setLocationEnabled(true);
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        MainActivity main = launchMain().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The one-time messages dialog was shown on this first visit.
        assertTrue(prefs().getBoolean("isFirstVisit", false));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LON);
        fix.setTime(System.currentTimeMillis());
        lm.simulateLocation(fix);
        // Three effects land separately (weather shown, a saved location entry marked gps, stored
        // alert coordinates), so all are awaited before asserting any.
        waitFor(() -> shown(main, R.id.outsideTempTv) && prefs().getString("SAVED_LOCATION_CODE_KEY", "").contains("gps")
                && prefs().contains("NOTIFICATION_LONG_CODE_KEY"));
        assertEquals("lat=" + LAT + "&lon=" + LON, main.latLong);
        // The coordinates are also saved as JSON in the separate sharedPref file; latitude is
        // compared within 1e-9.
        JSONObject saved = new JSONObject(main.getSharedPreferences("sharedPref", 0).getString("location_coordinates", "{}"));
        assertEquals(LAT, saved.getDouble("latitude"), 1e-9);
        assertEquals(owmTemp(), text(main, R.id.outsideTempTv));
        assertEquals(String.valueOf(LAT), prefs().getString("NOTIFICATION_LAT_CODE_KEY", ""));
    }

    @Test
    public void deniedLocationShowsRetryTextThatOpensAppSettingsAndRetries() throws Exception {
        ActivityController<MainActivity> controller = launchMain();
        MainActivity main = controller.get();
        // Request code 100 with result -1 (PERMISSION_DENIED) drives the denial branch directly,
        // with no system dialog.
        main.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{-1});
        View retry = main.findViewById(R.id.permissionNotAllowedTv);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.outSideStatsLL).getVisibility());

        retry.performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        // The retry text opens this app's own details page, identified by its package: URI.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());

        // Granted in the system settings: back on the screen the location flow runs again.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        // Pause then resume replays coming back from the settings app; the resume finds the
        // permission now granted and hides the retry text.
        controller.pause().resume();
        waitFor(() -> retry.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.outSideStatsLL).getVisibility());
    }

    @Test
    public void cardsOpenAirQualityRadarAndSettingsWhoseResultIsApplied() throws Exception {
        MainActivity main = launchWithStoredLocation();
        waitFor(() -> shown(main, R.id.windSpeedTv));

        main.findViewById(R.id.airQualityMeterCV).performClick();
        Intent air = shadowOf(main).getNextStartedActivity();
        assertEquals(AirQualityMeterActivity.class.getName(), air.getComponent().getClassName());
        // Air quality gets the coordinates as separate strings and an empty key, as no user key is
        // stored in this test.
        assertEquals(String.valueOf(LAT), air.getStringExtra("extra_lat_key"));
        assertEquals(String.valueOf(LON), air.getStringExtra("extra_long_key"));
        assertEquals("", air.getStringExtra("extra_api_key"));
        Robolectric.buildActivity(AirQualityMeterActivity.class, air).setup();

        // The second tap is one the interstitial is due for; with no ad filled the screen opens.
        main.findViewById(R.id.weatherRadarCV).performClick();
        Intent radar = shadowOf(main).getNextStartedActivity();
        assertEquals(WeatherRadarActivity.class.getName(), radar.getComponent().getClassName());
        Robolectric.buildActivity(WeatherRadarActivity.class, radar).setup();

        main.findViewById(R.id.settingImg).performClick();
        Intent setting = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), setting.getComponent().getClassName());
        Robolectric.buildActivity(SettingActivity.class, setting).setup();
        // Settings changed the wind unit: the answer comes back and the speed is shown in km/h.
        prefs().edit().putString("WIND_SPEED_CODE_KEY", "kmph").apply();
        double ms = owmCurrent().getJSONObject("wind").getDouble("speed");
        // Metres per second times 3.6, truncated: 4.0 m/s gives 14.4, shown as "14".
        shadowOf(main).receiveResult(setting, Activity.RESULT_OK, new Intent().putExtra("WIND_SPEED_RESULT", "kmph"));
        assertEquals(String.valueOf((int) (ms * 3.6)), text(main, R.id.windSpeedTv));
        assertEquals(" km/h", text(main, R.id.windSpeedUnitTv));
    }

    @Test
    public void interstitialCounterIsDueOnTheSecondTapAndEveryFifth() {
        MainActivity main = launchMain().get();
        StringBuilder due = new StringBuilder();
        for (int i = 1; i <= 10; i++) {
            // Each round increments the counter first and then asks; the pattern means an ad is
            // due after taps 2, 5 and 10 only.
            main.incrementAdCounter();
            due.append(main.shouldShowAd() ? 'Y' : '-');
        }
        assertEquals("-Y--Y----Y", due.toString());
    }

    @Test
    public void badLatLonIsSkippedOnTheKeyPathAndShowsNoUvOnTheDefaultPath() throws Exception {
        MainActivity main = launchMain().get();
        ShadowLog.clear();
        prefs().edit().putString("API_KEY_CODE_KEY", "user-key").apply();
        // A latitude that is not a number; on the key path loadWeatherData logs "Could not parse
        // latLong" under WeatherError and sends nothing.
        main.latLong = "lat=north&lon=2.35";
        main.loadWeatherData();
        assertTrue(ShadowLog.getLogsForTag("WeatherError").stream()
                .anyMatch(l -> l.msg.startsWith("Could not parse latLong")));
        // Half a second of real time gives any stray background request a chance to reach the
        // server before the count is taken.
        Thread.sleep(500);
        assertEquals(0, requestsTo("customer-api.open-meteo.com") + requestsTo("api.open-meteo.com"));

        // Without the key, the default path runs on the same bad value and the UV view keeps "--".
        prefs().edit().remove("API_KEY_CODE_KEY").apply();
        main.loadWeatherData();
        assertEquals("--", text(main, R.id.uvIndexTv));
    }

    @Test
    public void refreshTapAndTheAutoRefreshAfterResumeLoadTheNewAnswer() throws Exception {
        MainActivity main = launchWithStoredLocation();
        waitFor(() -> shown(main, R.id.outsideTempTv));
        // The server clock moves 21600 s later and its answer changes; the expected text is read
        // at that time, before the tap.
        System.setProperty("standin.now", "1750021600");
        String later = owmTemp();
        main.findViewById(R.id.refreshImg).performClick();
        waitFor(() -> text(main, R.id.outsideTempTv).equals(later));

        System.setProperty("standin.now", "1750043200");
        String evening = owmTemp();
        // Fifteen seconds of looper time with no tap: the automatic refresh alone must bring in
        // the answer at the new clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        waitFor(() -> text(main, R.id.outsideTempTv).equals(evening));
    }

    @Test
    public void infoIconExplainsAndSunCardSwitchesSunriseAndSunsetIn12HourTime() throws Exception {
        // A value of 12 makes the sun card format times as hh:mm a.
        prefs().edit().putInt("TIME_FORMAT_CODE_KEY", 12).apply();
        MainActivity main = launchWithStoredLocation();
        waitFor(() -> !text(main, R.id.sunTimeTv).isEmpty());
        JSONObject sys = owmCurrent().getJSONObject("sys");
        // Uses the default locale and time zone; the answer's seconds are multiplied by 1000 into
        // milliseconds.
        SimpleDateFormat h12 = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        // Both times lie before the real clock, so the card keeps its first phase, sunrise.
        assertEquals(main.getString(R.string.outside_sun_rise), text(main, R.id.sunLabelTv));
        assertEquals(h12.format(new Date(sys.getLong("sunrise") * 1000)), text(main, R.id.sunTimeTv));
        // Each tap on the sun card switches between sunrise and sunset.
        main.findViewById(R.id.sunCv).performClick();
        assertEquals(main.getString(R.string.outside_sun_set), text(main, R.id.sunLabelTv));
        assertEquals(h12.format(new Date(sys.getLong("sunset") * 1000)), text(main, R.id.sunTimeTv));

        main.findViewById(R.id.insideInfoIv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The info dialog's text is read from the platform's android.R.id.message view.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.inside_info_message), message.getText().toString());
    }

    @Test
    public void notificationPermissionIsAskedAndExplainedOnceDenied() {
        MainActivity first = launchMain().get();
        // On the first launch, POST_NOTIFICATIONS is requested directly.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(first).getLastRequestedPermission().requestedPermissions[0]);
        // With a rationale due, the next launch shows an explanation dialog first, and only its
        // positive button asks again.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true);
        MainActivity again = launchMain().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(again).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void premiumPurchaseHidesTheBannerAndOffersTheThirtyDayForecast() throws Exception {
        // Set through a static call before launch and cleared in finally, so the purchase does not
        // carry into later tests.
        StandInBillingClient.setPurchaseForTest("premium");
        try {
            MainActivity main = launchMain().get();
            assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());
            assertEquals(main.getString(R.string.thirty_day_forecast), text(main, R.id.forecastTileTv));
        } finally {
            StandInBillingClient.clearPurchasesForTest();
        }
    }

    @Test
    public void enabledServiceSchedulesTheHourlyWeatherWork() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The service flag and saved coordinates are both stored before launch; the check expects
        // exactly one unique work under ThermometerV1PeriodicWorker, waiting up to 5 s for the
        // query.
        prefs().edit().putString("ENABLE_SERVICE", "true").apply();
        app.getSharedPreferences("sharedPref", 0).edit()
                .putString("location_coordinates", "{\"latitude\":" + LAT + ",\"longitude\":" + LON + "}").apply();
        launchMain();
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("ThermometerV1PeriodicWorker")
                .get(5, TimeUnit.SECONDS).size());
    }
}
