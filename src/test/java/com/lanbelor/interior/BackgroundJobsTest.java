/*
 * Exercises the app's background entry points under AppHostRunner: the weather worker, the widget
 * providers, the boot receiver and the messaging service. They run against the StandInMain server,
 * which is started once per class. Expected figures come from the same server through standIn and
 * are compared with what the app shows or stores. setUp gives every test a non-premium user and
 * fixed London coordinates in the "sharedPref" file. Many checks depend on background threads, so
 * waitFor pumps the main looper and sleeps in real time until a condition holds.
 */
package com.lanbelor.interior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import com.google.common.util.concurrent.ListenableFuture;
import com.lanbelor.interior.worker.WeatherWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.lanbelor.interior.notification.MyFirebaseMessagingService;
import com.lanbelor.interior.widgets.BasicAppWidget;
import com.lanbelor.interior.widgets.ForecastWidgetDaily;
import com.lanbelor.interior.widgets.ForecastWidgetHourly;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.android.billingclient.api.StandInBillingClient;
import com.lanbelor.interior.onboarding.OnboardingActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.StandIn;
import standin.StandInMain;
import unnamed.LocationCoordinates;
import unnamed.SavedLocation;

/**
 * The background jobs: the weather worker's notification and severe alerts, the basic
 * and daily widgets, the boot receiver and push messages, run the way Android runs them.
 */
@RunWith(AppHostRunner.class)
public class BackgroundJobsTest {
    /**
     * The same coordinates go into the preferences and into the URLs built for standIn, so both
     * sides ask the server about the same place.
     */
    static final double LAT = 51.5085, LON = -0.1257;
    Application app;

    @BeforeClass
    public static void server() throws Exception {
        // Static and run once, so every test in the class shares one running server.
        StandInMain.start();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Purchases are cleared, so each test starts non-premium; the widget tests rely on this to
        // see the premium notice first.
        StandInBillingClient.clearPurchasesForTest();
        // commit writes synchronously, so the coordinates are in place before any test step reads
        // them.
        prefs().edit().putString("location_coordinates", new Gson().toJson(new LocationCoordinates(LAT, LON))).commit();
    }

    SharedPreferences prefs() {
        return app.getSharedPreferences("sharedPref", Context.MODE_PRIVATE);
    }

    /** Runs the main looper until the condition holds or about 10 s pass. */
    static void waitFor(BooleanSupplier done) {
        // Each round gives main-looper callbacks 100 ms of looper time and gives background
        // threads 100 ms of real time. The loop gives up after 100 rounds, about 10 s, without
        // failing, so the caller's assertion reports the problem.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // A final idle runs whatever the last round posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stand-in server's JSON answer for a URL, to compare the app's figures with. */
    static JSONObject standIn(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // Reads the whole answer as UTF-8 text and parses it as one JSON object.
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    WorkManager workManager() {
        return WorkManager.getInstance(app);
    }

    List<WorkInfo> work(String name) {
        try {
            // get blocks until WorkManager's lookup finishes; checked exceptions are rethrown
            // unchecked.
            return workManager().getWorkInfosForUniqueWork(name).get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * One run of the weather worker, built by WorkManager's default WorkerFactory as WorkManager
     * builds it (WorkManager's own test driver, work-testing, is not in the build).
     */
    void runWorker() throws Exception {
        // One single-thread executor serves as the worker's background executor and also backs the
        // task executor.
        Executor background = Executors.newSingleThreadExecutor();
        // Random id, empty input data, no tags, attempt 0 and generation 0. The progress and
        // foreground updaters are passed as null.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, background, new WorkManagerTaskExecutor(background),
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        // createWorkerWithDefaultFallback builds WeatherWorker from its class name; startWork
        // returns a future that completes when the work ends.
        ListenableFuture<ListenableWorker.Result> result = WorkerFactory.getDefaultWorkerFactory()
                .createWorkerWithDefaultFallback(app, WeatherWorker.class.getName(), params).startWork();
        // The work runs on the executor and may post to the main looper, so the looper is pumped
        // until the future is done.
        waitFor(result::isDone);
        // Any result other than success, such as retry or failure, fails the test.
        assertEquals(ListenableWorker.Result.success(), result.get());
    }

    List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void workerPostsTheWeatherNotificationWithTheStandInsTemperatureAndCity() throws Exception {
        SavedLocation london = new SavedLocation(LAT, LON, "place.2643743", "London", "England", "manual",
                "United Kingdom", "gb", "", "", 0L, true);
        prefs().edit().putString("SAVED_LOCATION_CODE_KEY", new Gson().toJson(Arrays.asList(london))).commit();
        // Metric units give Celsius, rounded half up: a temp of 12.5 gives 13, so the notification
        // should read "13°".
        long expected = Math.round(standIn("https://api.openweathermap.org/data/2.5/weather?lat=" + LAT + "&lon=" + LON
                + "&units=metric&appid=YOUR_OPENWEATHERMAP_API_KEY").getJSONObject("main").getDouble("temp"));

        runWorker();

        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(10909);
        // contentView is a RemoteViews; applying it to a fresh parent inflates real views whose
        // text can be read.
        View shown = n.contentView.apply(app, new FrameLayout(app));
        assertEquals(expected + "°", text(shown, R.id.tempTv));
        assertEquals("London, England", text(shown, R.id.cityTv));
        // The stored JSON must hold the same rounded figure, as a number.
        assertTrue(prefs().getString("NOTIFICATION_TEMP", "").contains("\"temperature\":" + expected));
    }

    @Test
    public void severeAlertsAboveTheThresholdArePostedOnce() throws Exception {
        // A place where the stand-in reports alerts now (they follow its weather, so they move).
        double[][] places = {{64.1355, -21.8954}, {55.7522, 37.6156}, {-33.8679, 151.2073}, {59.3294, 18.0687},
                {30.0626, 31.2497}, {19.0144, 72.8479}, {-23.5475, -46.6361}, {62.0, 130.0}};
        // alerts keeps the answer for the last place tried. Preferences are only written for the
        // first place that has alerts.
        JSONArray alerts = new JSONArray();
        for (double[] p : places) {
            alerts = standIn("https://first-host.example/alerts?lat=" + p[0] + "&lon=" + p[1]).getJSONArray("alerts");
            if (alerts.length() > 0) {
                prefs().edit().putString("NOTIFICATION_LAT_CODE_KEY", String.valueOf(p[0]))
                        .putString("NOTIFICATION_LONG_CODE_KEY", String.valueOf(p[1])).commit();
                break;
            }
        }
        // Only extreme alerts should pass the first, strictest threshold.
        int extreme = 0;
        for (int i = 0; i < alerts.length(); i++) {
            if (alerts.getJSONObject(i).getString("severity").equals("extreme")) extreme++;
        }
        prefs().edit().putBoolean("ALERT_SEVERE_WEATHER", true).putString("ALERT_SEVERE_THRESHOLD", "extreme").commit();
        // For example, with 3 alerts of which 1 is extreme, this run should post 1 notification.
        runWorker();
        assertEquals(extreme, alertCount());

        // alertCount counts every notification currently on the alert channel, so after this run
        // it should equal the full alert count, not only the new ones.
        prefs().edit().putString("ALERT_SEVERE_THRESHOLD", "moderate").commit();
        runWorker();
        // If no place had alerts, the zero counts above would pass without proving anything; this
        // line makes that case fail.
        assertTrue(alerts.length() > 0);
        assertEquals(alerts.length(), alertCount());

        // Once dismissed, the same alerts are not posted again on the next run.
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        runWorker();
        // cancelAll removed every posted notification, so any alert counted now was posted by this
        // third run.
        assertEquals(0, alertCount());
    }

    int alertCount() {
        int count = 0;
        for (Notification n : notifications()) {
            // Matching on the channel id keeps the weather notification out of the count.
            if ("ThermometerSevereAlert".equals(n.getChannelId())) count++;
        }
        return count;
    }

    @Test
    public void basicWidgetShowsIndoorAndOutdoorFigures() throws Exception {
        // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 253 is 25.3 °C, expected as
        // "25°". The broadcast is sticky and sent before the widget exists, so the widget's first
        // draw can read it.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 253));
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // createWidget binds the id and runs the provider's update, which produces the view read
        // below.
        int id = widgets.createWidget(BasicAppWidget.class, R.layout.basic_app_widget);
        assertEquals("25°", text(widgets.getViewFor(id), R.id.basicIndoorTempTv));

        JSONObject temp = standIn("https://api.openweathermap.org/data/2.5/forecast/daily?lat=" + LAT + "&lon=" + LON
                + "&cnt=1&appid=YOUR_OPENWEATHERMAP_API_KEY").getJSONArray("list").getJSONObject(0).getJSONObject("temp");
        // The mean of four Kelvin values is converted to Celsius and rounded. For example, day
        // 290, night 280, eve 288 and morn 282 average 285, which is 11.85 °C, so "12°".
        long outdoor = Math.round((temp.getDouble("day") + temp.getDouble("night") + temp.getDouble("eve")
                + temp.getDouble("morn")) / 4 - 273.15);
        widgets.getViewFor(id).findViewById(R.id.refreshSimpleWidget).performClick();
        // The outdoor figure arrives from the network, so the test waits until the widget has
        // stored it.
        waitFor(() -> prefs().contains("WIDGET_OUTDOOR_TEMP"));
        assertEquals(outdoor + "°", text(widgets.getViewFor(id), R.id.basicOutdoorTempTv));
        // A refresh must not disturb the indoor figure.
        assertEquals("25°", text(widgets.getViewFor(id), R.id.basicIndoorTempTv));

        // Removing one of two widgets keeps the shared refresh alarm for the other.
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Both broadcasts go straight to the provider class. Before the deletion two basic widgets
        // exist, so the single expected alarm shows that removing one keeps the other's refresh.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setClass(app, BasicAppWidget.class));
        int second = widgets.createWidget(BasicAppWidget.class, R.layout.basic_app_widget);
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setClass(app, BasicAppWidget.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, second));
        // Runs the receivers' work before the alarms are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
    }

    /** Robolectric's widget host lacks partial updates, which the daily widget's notices use. */
    @Implements(AppWidgetManager.class)
    public static class PartialWidgetUpdates extends ShadowAppWidgetManager {
        @Implementation
        protected void partiallyUpdateAppWidget(int[] ids, RemoteViews views) {
            // reapply changes the existing view in place, so fields set by earlier updates stay; a
            // partial update needs exactly that.
            for (int id : ids) views.reapply(RuntimeEnvironment.getApplication(), getViewFor(id));
        }
    }

    /** A refresh whose answer at path is body: the progress bar goes and key stays unset. */
    void garbledAnswerStoresNothing(ShadowAppWidgetManager widgets, int id, String path, String body, int refresh, int progress, String key) throws Exception {
        // The override answers only the exact path, with status 200 and the given body; null lets
        // every other request get its normal answer. seen is cleared so that only requests from
        // this click are matched.
        StandIn server = StandInMain.start();
        server.override = r -> r.path.equals(path) ? StandIn.Resp.json(200, body) : null;
        server.seen.clear();
        try {
            widgets.getViewFor(id).findViewById(refresh).performClick();
            // The request must have gone out (the path followed by its query) and the progress bar
            // must be gone. Only then has the answer been handled. The finally block removes the
            // override even when waiting fails.
            waitFor(() -> server.seen.toString().contains(path + "?") && widgets.getViewFor(id).findViewById(progress).getVisibility() == View.GONE);
        } finally {
            server.override = null;
        }
        // The refresh button must be usable again after the failed answer.
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById(refresh).getVisibility());
        assertFalse(prefs().contains(key));
    }

    @Test
    @Config(shadows = PartialWidgetUpdates.class)
    public void dailyWidgetNeedsPremiumAndShowsFiveDays() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(ForecastWidgetDaily.class, R.layout.forecast_widget_daily);
        widgets.getViewFor(id).findViewById(R.id.refreshDailyWidget).performClick();
        // Not premium yet, so only the premium notice is expected and a single idle is enough.
        shadowOf(Looper.getMainLooper()).idle();
        View shown = widgets.getViewFor(id);
        assertEquals(View.VISIBLE, shown.findViewById(R.id.premiumTv).getVisibility());
        assertEquals("You need to be premium member to get this widget!", text(shown, R.id.premiumTv));

        becomePremium();
        // An empty answer is logged; nothing is stored and the app goes on.
        garbledAnswerStoresNothing(widgets, id, "/data/2.5/forecast/daily", "", R.id.refreshDailyWidget, R.id.dailyProgressBar, "daily_widget_data");
        // A second refresh, now with the normal server answer, which should be stored.
        widgets.getViewFor(id).findViewById(R.id.refreshDailyWidget).performClick();
        waitFor(() -> prefs().contains("daily_widget_data"));
        JSONArray days = standIn("https://api.openweathermap.org/data/2.5/forecast/daily?lat=" + LAT + "&lon=" + LON
                + "&cnt=5&appid=YOUR_API_KEY").getJSONArray("list");
        int[] ids = {R.id.tempFirstDayTv, R.id.tempSecondDayTv, R.id.tempThirdDayTv, R.id.tempFourthDayTv, R.id.tempFifthDayTv};
        for (int i = 0; i < 5; i++) {
            JSONObject t = days.getJSONObject(i).getJSONObject("temp");
            // Each day reads "max°/min°" from Kelvin values: max 293.65 and min 280.15 give 20.5,
            // rounded to 21, and 7.0, so "21°/7°".
            assertEquals(Math.round(t.getDouble("max") - 273.15) + "°/" + Math.round(t.getDouble("min") - 273.15) + "°",
                    text(widgets.getViewFor(id), ids[i]));
        }
    }

    @Test
    @Config(shadows = PartialWidgetUpdates.class)
    public void hourlyWidgetNeedsPremiumAndShowsTheHourlyForecast() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(ForecastWidgetHourly.class, R.layout.forecast_widget_hourly);
        widgets.getViewFor(id).findViewById(R.id.refreshHourlyWidget).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById(R.id.premiumTv).getVisibility());
        assertEquals("You need to be premium member to get this widget!", text(widgets.getViewFor(id), R.id.premiumTv));

        becomePremium();
        // An HTML body where JSON is expected must also leave the stored data unset.
        garbledAnswerStoresNothing(widgets, id, "/data/2.5/forecast", "<html>busy</html>", R.id.refreshHourlyWidget, R.id.hourlyProgressBar, "hourly_widget_data");
        widgets.getViewFor(id).findViewById(R.id.refreshHourlyWidget).performClick();
        waitFor(() -> prefs().contains("hourly_widget_data"));
        JSONObject forecast = standIn("https://api.openweathermap.org/data/2.5/forecast?lat=" + LAT + "&lon=" + LON
                + "&appid=YOUR_API_KEY");
        JSONArray slots = forecast.getJSONArray("list");
        int[] ids = {R.id.normalTempHourlyWidgetTv, R.id.hourlyTempFirstSlotTv, R.id.hourlyTempSecondSlotTv,
                R.id.hourlyTempThirdSlotTv, R.id.hourlyTempFourthSlotTv, R.id.hourlyTempFifthSlotTv};
        // Six fields: the current figure and five further slots, taken from list positions 0 to 5
        // in order.
        for (int i = 0; i < 6; i++) {
            assertEquals(Math.round(slots.getJSONObject(i).getJSONObject("main").getDouble("temp") - 273.15) + "°",
                    text(widgets.getViewFor(id), ids[i]));
        }
        assertEquals(forecast.getJSONObject("city").getString("name"), text(widgets.getViewFor(id), R.id.hourlyWidgetLocationTv));
    }

    @Test
    public void bootReschedulesTheWidgetAlarmAndTheWeatherWork() {
        // Gets the WorkManager instance before the boot broadcast, so the later work lookups use
        // it.
        workManager();
        // The flag is stored as the string "true", not as a boolean.
        prefs().edit().putString("ENABLE_SERVICE", "true").commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        // Without the notification permission only the alarm comes back.
        assertEquals(1, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
        // The periodic work is looked up by its unique name.
        assertTrue(work("ThermometerV1PeriodicWorker").isEmpty());

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // A second boot after the grant should enqueue the periodic work.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WorkInfo.State.ENQUEUED, work("ThermometerV1PeriodicWorker").get(0).getState());
    }

    @Test
    public void pushMessagePostsANotificationThatOpensTheMainScreen() {
        Bundle data = new Bundle();
        // The gcm.n. keys give the message a notification part whose body is the text checked
        // below.
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.body", "Frost tonight");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // A data-only message has no text to show, so nothing is posted.
        Bundle dataOnly = new Bundle();
        dataOnly.putString("severity", "high");
        // Sent first, so the single notification counted afterwards can only come from the second
        // message.
        service.onMessageReceived(new RemoteMessage(dataOnly));
        assertTrue(notifications().isEmpty());
        service.onMessageReceived(new RemoteMessage(data));

        assertEquals(1, notifications().size());
        Notification n = notifications().get(0);
        assertEquals("Frost tonight", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The tap target is read from the PendingIntent's saved intent.
        assertEquals(MainActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void newPushTokenIsStoredAndSentWithTheAlertRegistration() throws Exception {
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("from-the-host");
        // The token may be stored on a background thread, so the test waits and then reads back
        // whatever was stored.
        waitFor(() -> !prefs().getString("DEVICE_TOKEN_CODE_KEY", "").isEmpty());
        String token = prefs().getString("DEVICE_TOKEN_CODE_KEY", "");
        assertFalse(token.isEmpty());

        // Location permission, an enabled provider and a finished onboarding let the main screen
        // ask for a fix, which simulateLocation then delivers.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager lm = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        lm.setLocationEnabled(true);
        prefs().edit().putBoolean("ONBOARDING_SCREEN_CODE_KEY", false).apply();
        OnboardingActivity launcher = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LON);
        lm.simulateLocation(fix);
        // The stored notification longitude marks that the fix has been handled.
        waitFor(() -> prefs().contains("NOTIFICATION_LONG_CODE_KEY"));
        // Reads FirebaseFirestore's private documents map, keyed by "users/" plus the device id.
        // The user document must carry the token stored earlier.
        Field documents = FirebaseFirestore.class.getDeclaredField("documents");
        documents.setAccessible(true);
        Map<?, ?> user = (Map<?, ?>) ((Map<?, ?>) documents.get(FirebaseFirestore.getInstance()))
                .get("users/" + prefs().getString("DEVICE_ID_CODE_KEY", ""));
        assertEquals(token, user.get("fcmToken"));
    }

    /** A purchase made in the store stand-in, restored by the launcher's billing check. */
    private void becomePremium() throws Exception {
        StandInBillingClient.setPurchaseForTest("premium");
        prefs().edit().putBoolean("ONBOARDING_SCREEN_CODE_KEY", false).apply();
        // Building the launcher runs its billing check, which should find the purchase and set the
        // premium flag that waitFor polls.
        Robolectric.buildActivity(OnboardingActivity.class).setup();
        waitFor(() -> prefs().getBoolean("IS_PREMIUM_USER", false));
    }
}
