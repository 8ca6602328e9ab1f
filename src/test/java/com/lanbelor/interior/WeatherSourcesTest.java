package com.lanbelor.interior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

import com.lanbelor.interior.location.LocationViewModel;
import com.lanbelor.interior.model.Feature;
import com.lanbelor.interior.onboarding.OnboardingActivity;
import com.lanbelor.interior.widgets.ForecastWidgetDaily;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import standin.StandIn;
import standin.StandInMain;
import unnamed.AdsInitializer;
import unnamed.AppleWeatherClient;
import unnamed.AvailableModel;
import unnamed.CurrentWeather;
import unnamed.DailyForecast;
import unnamed.ForecastFetchCoroutine;
import unnamed.LocationCoordinates;
import unnamed.OpenMeteoResult;
import unnamed.OpenWeatherMapClient;
import unnamed.PreferenceStore;
import unnamed.RadarFrame;
import unnamed.SevereAlert;
import unnamed.WeatherApi;
import unnamed.WeatherModelsClient;

/**
 * The weather clients against the stand-in server: each request reaches it and the
 * parsed result is what its answer said; each error path the client checks gives what the client
 * promises. The answers' clock is pinned so the test can ask for the same answer the client got.
 * Through other screens' tests: the OpenWeatherMap Volley request of the main screen
 * (MainScreenTest), AqiRequest (air-quality screen), PremiumLoadJob (forecast screen).
 */
@RunWith(AppHostRunner.class)
public class WeatherSourcesTest {
    /**
     * Two places far enough apart that their answers should differ, so a client that ignored its
     * coordinates would fail the not-equal checks.
     */
    private static final double PARIS_LAT = 48.85, PARIS_LON = 2.35, STOCKHOLM_LAT = 59.33, STOCKHOLM_LON = 18.07;
    /**
     * JSON cut off inside an array, so any parser throws on it; fault() serves it with status 200
     * to reach the parse-error paths rather than the HTTP-status ones.
     */
    private static final String BAD_JSON = "{\"list\":[";
    private static StandIn server;

    @BeforeClass
    public static void server() throws Exception {
        // Set before StandInMain.start() so the server can read it as it starts; integer division
        // drops the milliseconds, e.g. 12345678 ms becomes "12345".
        System.setProperty("standin.now", String.valueOf(System.currentTimeMillis() / 1000));
        server = StandInMain.start();
    }

    @AfterClass
    public static void unpin() {
        // Cleared so that later test classes in the same JVM run with the server's normal clock.
        System.clearProperty("standin.now");
    }

    @After
    public void noFault() {
        // Runs after every test, so a fault() set in one test never answers requests in the next;
        // null makes the server answer normally again.
        server.override = null;
        // Only these two keys are removed; ONBOARDING_SCREEN_CODE_KEY, which the main-screen test
        // sets, stays in the store.
        prefs().edit().remove("SELECTED_PROVIDER_CODE_KEY").remove("MANUAL_LOCATION_LATLONG_CODE_KEY").apply();
    }

    /** Every request to host gets this answer (an error path's reply) until the test ends. */
    private static void fault(String host, int status, String body) {
        // Returning null leaves other hosts to their normal answers; there is one override at a
        // time, so a later fault() replaces an earlier one, as the UV step of the WeatherKit test
        // does.
        server.override = r -> r.host.equals(host) ? StandIn.Resp.json(status, body) : null;
    }

    /** The last request sent to the stand-in that starts with prefix (waits for one to be sent). */
    private static String sent(String prefix) throws InterruptedException {
        // A one-element array, so the lambda below can write the result.
        String[] url = {null};
        waitFor(() -> {
            for (String s : server.seen) {
                // Log entries read "GET <url>"; substring(4) drops that verb, and the loop keeps
                // overwriting, so the latest matching request wins.
                if (s.startsWith("GET " + prefix)) url[0] = s.substring(4);
            }
            // The condition holds only once a matching request is logged; otherwise waitFor fails
            // after about 10 s.
            return url[0] != null;
        });
        return url[0];
    }

    /** The stand-in's answer to url. */
    private static String get(String url) throws Exception {
        // A plain JDK fetch of the same URL; with the clock pinned, it gets the same answer the
        // client parsed.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T await(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws Exception {
        // Blocks the test thread until the block finishes; the cast is unchecked, so a wrong T
        // shows up as a ClassCastException at the caller.
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    /**
     * Runs a job's body (WeatherFetchJob, WeatherDataLoader), found by the job's class name, through
     * its invokeSuspend.
     */
    private static Object job(String name, Class<?>[] types, Object... args) throws Exception {
        // The constructor is picked by its exact parameter types, which is how models() and
        // alerts() reach two different WeatherFetchJob constructors under one class name.
        Object job = Class.forName("unnamed." + name).getConstructor(types).newInstance(args);
        // Unit stands for the previous step's result; the tests cast whatever the body returns to
        // a list or map.
        return job.getClass().getMethod("invokeSuspend", Object.class).invoke(job, Unit.INSTANCE);
    }

    private static Object models(double lat, double lon) throws Exception {
        return job("WeatherFetchJob", new Class<?>[] {WeatherModelsClient.class, double.class, double.class, Continuation.class},
                WeatherModelsClient.Companion.getInstance(), lat, lon, null);
    }

    private static Object alerts(double lat, double lon) throws Exception {
        return job("WeatherFetchJob", new Class<?>[] {double.class, double.class, AdsInitializer.class, Continuation.class},
                lat, lon, AdsInitializer.getInstance(), null);
    }

    private static Object catalogue() throws Exception {
        // Arguments are passed in the declared constructor order: int, Continuation, int.
        return job("WeatherDataLoader", new Class<?>[] {int.class, Continuation.class, int.class}, 2, null, 1);
    }

    /** Runs the main looper until the condition holds or about 10 s pass. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Stops as soon as the condition holds, so fast answers don't wait for the full deadline.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Runs tasks posted to the main thread, where callbacks that update views or stores
            // can run.
            shadowOf(Looper.getMainLooper()).idle();
            // Gives background request threads time to finish between checks.
            Thread.sleep(50);
        }
        // Checked once more after the deadline, so "timed out" is reported only if it still fails.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The app's store (made once per JVM, so the keys a test sets are removed after it). */
    private static SharedPreferences prefs() {
        return PreferenceStore.getInstance().prefs;
    }

    private static String text(MainActivity a, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void openMeteoCurrentForTheModelWithKeyPerPlaceAndItsErrors() throws Exception {
        WeatherApi api = WeatherApi.Companion.getInstance();
        OpenMeteoResult paris = WeatherApi.fetchClientCurrent(api, PARIS_LAT, PARIS_LON, "icon_eu");
        OpenMeteoResult stockholm = WeatherApi.fetchClientCurrent(api, STOCKHOLM_LAT, STOCKHOLM_LON, "icon_eu");
        // The prefix includes the Paris latitude and the "&" after it, so the Stockholm request
        // made just before is not chosen.
        String url = sent("https://customer-api.open-meteo.com/v1/forecast?latitude=" + PARIS_LAT + "&");
        // The "&" on both sides of the models value means it must sit between other parameters,
        // not at the end.
        assertTrue(url, url.contains("&models=icon_eu&") && url.contains("&apikey=YOUR_OPEN_METEO_API_KEY"));
        JSONObject cur = new JSONObject(get(url)).getJSONObject("current");
        assertEquals(cur.getDouble("temperature_2m"), paris.temperature, 1e-9);
        assertEquals(cur.getInt("relative_humidity_2m"), paris.humidity);
        // The client is expected to divide the answer's wind value by 3.6, e.g. 36 becomes 10.0.
        assertEquals(cur.getDouble("wind_speed_10m") / 3.6, paris.windSpeed, 1e-9);
        assertNotEquals(paris.temperature, stockholm.temperature, 0.01);

        // A model outside its area answers nulls; an unknown model is HTTP 400; bad JSON throws.
        assertNull(WeatherApi.fetchClientCurrent(api, PARIS_LAT, PARIS_LON, "jma_msm"));
        assertNull(WeatherApi.fetchClientCurrent(api, PARIS_LAT, PARIS_LON, "no_such_model"));
        // Set only after the good calls, so those came from the server's normal answers.
        fault("customer-api.open-meteo.com", 200, BAD_JSON);
        assertThrows(JSONException.class, () -> WeatherApi.fetchClientCurrent(api, PARIS_LAT, PARIS_LON, "icon_eu"));
    }

    @Test
    public void mainScreenWeatherKitProviderShowsItsAnswerAndFallsBackToOpenWeatherMapWithUv() throws Exception {
        // With onboarding off, the launcher is expected to go straight on to MainActivity; the
        // manual location pins Paris.
        prefs().edit().putBoolean("ONBOARDING_SCREEN_CODE_KEY", false)
                .putString("SELECTED_PROVIDER_CODE_KEY", "apple_weatherkit")
                .putString("MANUAL_LOCATION_LATLONG_CODE_KEY",
                        "{\"latitude\":" + PARIS_LAT + ",\"longitude\":" + PARIS_LON + "}").apply();
        OnboardingActivity launcher = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        // The intent the launcher started; MainActivity is built from it so it gets the same
        // extras.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        JSONObject kit = new JSONObject(get(sent("https://weatherkit-service.example/api/v1/weather/")))
                .getJSONObject("currentWeather");
        // Locale.US keeps a dot as decimal separator, e.g. 12.34 gives "12.3", matching what the
        // screen is expected to show.
        String kitTemp = String.format(Locale.US, "%.1f", kit.getDouble("temperature"));
        waitFor(() -> text(main, R.id.outsideTempTv).equals(kitTemp));
        // Humidity arrives as a fraction and is shown as a rounded percent, e.g. 0.456 gives "46".
        assertEquals(String.valueOf(Math.round(kit.getDouble("humidity") * 100)), text(main, R.id.humidityText));

        // A WeatherKit answer that can't be read: OpenWeatherMap's temperature and Open-Meteo's UV.
        fault("weatherkit-service.example", 200, BAD_JSON);
        // A new refresh is needed so that the next WeatherKit request gets the bad answer.
        main.refreshWeather();
        // The full URL is built here rather than taken from sent(), since the fallback request is
        // expected to have exactly this form.
        JSONObject owm = new JSONObject(get("https://api.openweathermap.org/data/2.5/weather?lat=" + PARIS_LAT
                + "&lon=" + PARIS_LON + "&units=metric&appid=YOUR_KEY")).getJSONObject("main");
        String owmTemp = String.format(Locale.US, "%.1f", owm.getDouble("temp"));
        // Waits for both the fallback temperature and a UV value, since they come from separate
        // requests.
        waitFor(() -> text(main, R.id.outsideTempTv).equals(owmTemp) && !text(main, R.id.uvIndexTv).isEmpty());
        JSONObject air = new JSONObject(get(sent("https://air-quality-api.open-meteo.com/v1/air-quality?latitude=" + PARIS_LAT)));
        assertEquals(String.valueOf(Math.round(air.getJSONObject("current").getDouble("uv_index"))),
                text(main, R.id.uvIndexTv));

        // No UV answer shows "--"; an unknown place gives WeatherKit's client null.
        fault("air-quality-api.open-meteo.com", 500, "{}");
        // Calls only the Open-Meteo fetch, so just the UV request meets the 500 fault.
        main.fetchOpenMeteo(PARIS_LAT, PARIS_LON);
        waitFor(() -> text(main, R.id.uvIndexTv).equals("--"));
        // A latitude of 95 is outside -90..90, so the server refuses the place.
        assertNull(AppleWeatherClient.Companion.getInstance().fetchWeather(95, PARIS_LON));
    }

    @Test
    public void openWeatherMapCurrentAndDailyPerPlaceAndTheirErrors() throws Exception {
        CurrentWeather paris = await((s, c) -> OpenWeatherMapClient.current(PARIS_LAT, PARIS_LON, c));
        JSONObject answer = new JSONObject(get(sent("https://api.openweathermap.org/data/2.5/weather?lat=" + PARIS_LAT)));
        // Temperature is compared rounded and wind multiplied by 3.6 then rounded, e.g. 5.0 gives
        // 18.
        assertEquals(Math.round(answer.getJSONObject("main").getDouble("temp")), paris.temperature);
        assertEquals(answer.getJSONObject("main").getInt("pressure"), paris.pressure);
        assertEquals(Math.round(answer.getJSONObject("wind").getDouble("speed") * 3.6), paris.wind);
        CurrentWeather stockholm = await((s, c) -> OpenWeatherMapClient.current(STOCKHOLM_LAT, STOCKHOLM_LON, c));
        assertNotEquals(paris.temperature, stockholm.temperature);

        // Tomorrow's high and low are the extremes of its 3-hour entries.
        DailyForecast daily = await((s, c) -> OpenWeatherMapClient.daily(STOCKHOLM_LAT, STOCKHOLM_LON, c));
        JSONArray list = new JSONObject(get(sent("https://api.openweathermap.org/data/2.5/forecast?lat=" + STOCKHOLM_LAT)))
                .getJSONArray("list");
        // Tomorrow is in the system zone, the same zone used to convert each entry's time below;
        // index 1 of highs and lows is that day.
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        // Starting at the extreme ints lets the first matching entry set both values.
        int high = Integer.MIN_VALUE, low = Integer.MAX_VALUE;
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            // The dt field is in epoch seconds.
            if (Instant.ofEpochSecond(item.getLong("dt")).atZone(ZoneId.systemDefault()).toLocalDate().equals(tomorrow)) {
                // Rounded the same way the client's result is expected to be, before taking the
                // extremes.
                int t = (int) Math.round(item.getJSONObject("main").getDouble("temp"));
                high = Math.max(high, t);
                low = Math.min(low, t);
            }
        }
        assertEquals(high, daily.highs[1]);
        assertEquals(low, daily.lows[1]);

        // An unknown place (HTTP 400) and an unreadable answer give null.
        assertNull(await((s, c) -> OpenWeatherMapClient.current(95, PARIS_LON, c)));
        // The override covers both the current and the forecast paths on this host.
        fault("api.openweathermap.org", 200, BAD_JSON);
        assertNull(await((s, c) -> OpenWeatherMapClient.current(PARIS_LAT, PARIS_LON, c)));
        assertNull(await((s, c) -> OpenWeatherMapClient.daily(PARIS_LAT, PARIS_LON, c)));
    }

    @Test
    public void widgetDailyForecastIsStoredAndAnErrorReachesItsErrorListener() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ForecastWidgetDaily widget = new ForecastWidgetDaily();
        // Called through invoke with the scope and a raw continuation cast, so the coroutine body
        // runs inside runBlocking.
        await((s, c) -> new ForecastFetchCoroutine(new LocationCoordinates(STOCKHOLM_LAT, STOCKHOLM_LON), "YOUR_API_KEY",
                app, widget, null, 0).invoke(s, (Continuation) c));
        SharedPreferences widgetPrefs = app.getSharedPreferences("sharedPref", Context.MODE_PRIVATE);
        // Waits until the coroutine has written its result under this key in the "sharedPref"
        // store.
        waitFor(() -> widgetPrefs.contains("daily_widget_data"));
        JSONObject stored = new JSONObject(widgetPrefs.getString("daily_widget_data", ""));
        JSONObject answer = new JSONObject(get(sent("https://api.openweathermap.org/data/2.5/forecast/daily?lat=" + STOCKHOLM_LAT)));
        // The stored JSON is expected to keep the answer's structure, so the city name and the
        // first day's maximum must match.
        assertEquals(answer.getJSONObject("city").getString("name"), stored.getJSONObject("city").getString("name"));
        assertEquals(answer.getJSONArray("list").getJSONObject(0).getJSONObject("temp").getDouble("max"),
                stored.getJSONArray("list").getJSONObject(0).getJSONObject("temp").getDouble("max"), 1e-9);

        // An unknown place (HTTP 400) reaches the widget's error listener, which shows a warning.
        ShadowLog.clear();
        // Latitude 95 gets HTTP 400 from the server.
        await((s, c) -> new ForecastFetchCoroutine(new LocationCoordinates(95, STOCKHOLM_LON), "YOUR_API_KEY",
                app, widget, null, 0).invoke(s, (Continuation) c));
        // The log was cleared just before, so only an error from this call can satisfy the wait.
        waitFor(() -> ShadowLog.getLogsForTag("daily-widget").stream().anyMatch(l -> l.type == Log.ERROR));
    }

    @Test
    public void weatherModelsForAPlaceAreCachedAndErrorsGiveNull() throws Exception {
        // The job's result is cast unchecked to the model list.
        List<AvailableModel> models = (List<AvailableModel>) models(PARIS_LAT, PARIS_LON);
        JSONArray answer = new JSONObject(get(sent("https://second-host.example/weather-models?lat=" + PARIS_LAT)))
                .getJSONArray("models");
        List<String> ids = new ArrayList<>(), expected = new ArrayList<>();
        for (AvailableModel m : models) ids.add(m.getId());
        for (int i = 0; i < answer.length(); i++) expected.add(answer.getJSONObject(i).getString("id"));
        // The ids must match the answer in content and in order.
        assertEquals(expected, ids);
        assertTrue(ids.contains("icon_d2"));

        // Within the hour the same place comes from the cache, even when the service fails.
        fault("second-host.example", 500, "{}");
        // A point 0.01 away should count as the same place and be served from the cache, so the
        // 500 fault is never reached.
        assertEquals(models, models(PARIS_LAT + 0.01, PARIS_LON));
        // Stockholm is not cached, so the 500 fault applies and gives null.
        assertNull(models(STOCKHOLM_LAT, STOCKHOLM_LON));
        fault("second-host.example", 200, BAD_JSON);
        assertNull(models(STOCKHOLM_LAT, STOCKHOLM_LON));
    }

    @Test
    public void alertsOfAPlaceAndTheirErrorsGiveAnEmptyList() throws Exception {
        // Alerts are computed from the weather: look for a place that has some in the next 48 hours.
        List<SevereAlert> alerts = null;
        JSONArray answer = null;
        // Probes up to 36 points across the globe and stops at the first with alerts; e.g. i = 1
        // gives -56.3, -160.3 and i = 35 gives 69.5, 169.5.
        for (int i = 0; i < 36 && (alerts == null || alerts.isEmpty()); i++) {
            double lat = -60 + i * 3.7, lon = -170 + i * 9.7;
            alerts = (List<SevereAlert>) alerts(lat, lon);
            // Fetched on each probe, so after the loop it is the answer for the same place as
            // alerts.
            answer = new JSONObject(get(sent("https://first-host.example/alerts?lat=" + lat + "&lon=" + lon)))
                    .getJSONArray("alerts");
        }
        assertEquals(answer.length(), alerts.size());
        assertTrue(alerts.size() > 0);
        JSONObject first = answer.getJSONObject(0);
        assertEquals(first.getString("event"), alerts.get(0).event);
        assertEquals(first.getString("expires"), alerts.get(0).expires);
        // The rank is the severity's index in this list, e.g. "moderate" gives 2 and an unlisted
        // value gives -1.
        assertEquals(List.of("", "minor", "moderate", "severe", "extreme").indexOf(first.getString("severity")),
                alerts.get(0).severityRank);

        // A failed status and an unreadable answer should both give an empty list, not null.
        fault("first-host.example", 503, "{}");
        assertTrue(((List<?>) alerts(PARIS_LAT, PARIS_LON)).isEmpty());
        fault("first-host.example", 200, BAD_JSON);
        assertTrue(((List<?>) alerts(PARIS_LAT, PARIS_LON)).isEmpty());
    }

    @Test
    public void placeSearchAndReverseAndTheirErrors() throws Exception {
        LocationViewModel model = new LocationViewModel();
        // The real token from resources; "bad-token" below is expected to be refused.
        String token = RuntimeEnvironment.getApplication().getString(R.string.mapbox_token);
        List<Feature> found = await((s, c) -> model.searchPlaces("Par", token, c));
        assertEquals(1, found.size());
        assertEquals("Paris", found.get(0).getProperties().getName());
        assertEquals(PARIS_LAT, found.get(0).getProperties().getCoordinates().getLatitude(), 0.01);
        // Moved 0.3° north of Stockholm, the reverse lookup should still name the nearest place.
        Feature near = await((s, c) -> model.reversePlace(STOCKHOLM_LAT + 0.3, STOCKHOLM_LON, token, c));
        assertEquals("Stockholm", near.getProperties().getName());

        // A refused token and an unreadable answer give no places.
        assertTrue(((List<?>) await((s, c) -> model.searchPlaces("Par", "bad-token", c))).isEmpty());
        fault("place-service.example", 200, BAD_JSON);
        assertTrue(((List<?>) await((s, c) -> model.searchPlaces("Par", token, c))).isEmpty());
        // The override also covers reverse lookups, which give null rather than an empty result.
        assertNull(await((s, c) -> model.reversePlace(PARIS_LAT, PARIS_LON, token, c)));
    }

    @Test
    public void radarCatalogueListsEachVariablesFramesAndFailureIsEmpty() throws Exception {
        Map<String, List<RadarFrame>> catalogue = (Map<String, List<RadarFrame>>) catalogue();
        // The prefix ends at "key=", so it matches whatever key value follows.
        JSONArray variables = new JSONObject(get(sent("https://api.maptiler.com/weather/latest.json?key=")))
                .getJSONArray("variables");
        assertEquals(variables.length(), catalogue.size());
        JSONObject v = variables.getJSONObject(0);
        // The catalogue is keyed by each variable's metadata.weather_variable.variable_id.
        List<RadarFrame> frames = catalogue.get(v.getJSONObject("metadata").getJSONObject("weather_variable").getString("variable_id"));
        // The last keyframe of the answer should be the last frame in the list, so the order is
        // kept.
        JSONObject last = v.getJSONArray("keyframes").getJSONObject(v.getJSONArray("keyframes").length() - 1);
        assertEquals(v.getJSONArray("keyframes").length(), frames.size());
        assertEquals(last.getString("id"), frames.get(frames.size() - 1).frameId);
        assertEquals(last.getString("timestamp"), frames.get(frames.size() - 1).timestamp);

        fault("api.maptiler.com", 200, BAD_JSON);
        // An unreadable catalogue gives an empty map, not null.
        assertTrue(((Map<?, ?>) catalogue()).isEmpty());
    }
}
