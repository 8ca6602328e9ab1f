/*
 * Tests for the settings screen and the pages it opens, each reached the way the app reaches them:
 * from OnboardingActivity to MainActivity, then through the settings button. follow() builds
 * whichever activity was started last, checking its class first. Preferences come from the
 * PreferenceStore singleton, so values stay from one test to the next unless a test overwrites
 * them. Where a test returns to the main screen, it goes through pause and stop, then restart,
 * start and resume, and checks what main shows afterward.
 */
package com.lanbelor.interior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.lanbelor.interior.navigation.NavigationActivity;
import com.lanbelor.interior.navigation.wallpaper.WallPaperFragment;
import com.lanbelor.interior.onboarding.OnboardingActivity;
import com.lanbelor.interior.premium.PremiumActivity;
import com.lanbelor.interior.setting.IconPackPickerActivity;
import com.lanbelor.interior.setting.SettingActivity;
import com.lanbelor.interior.widget.WheelPicker;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.StandInMain;
import unnamed.PreferenceStore;
import unnamed.WeatherAlertSettingsFragment;
import unnamed.WeatherIconLoader;
import unnamed.WidgetSettingsFragment;

/**
 * The settings screen and its pages, each opened from the main screen's settings button
 * the way the program opens it.
 */
@RunWith(AppHostRunner.class)
public class SettingsTest {

    @BeforeClass
    public static void server() throws Exception {
        // One server for the whole class, started before the first test.
        StandInMain.start();
    }

    @After
    public void followSystemTheme() {
        // The default night mode is a static AppCompatDelegate setting, so it is reset after every
        // test. Otherwise the dark theme would carry into later tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /** The app's store (it keeps the first test's application for the whole run). */
    private static SharedPreferences prefs() {
        return PreferenceStore.getInstance().prefs;
    }

    /** Launcher -> main screen, as the app starts. */
    private static ActivityController<MainActivity> launchMain() {
        prefs().edit().putBoolean("ONBOARDING_SCREEN_CODE_KEY", false).apply();
        OnboardingActivity launcher = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        // MainActivity is built from the intent the launcher started, not from a fresh intent.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
    }

    /** Starts what `from` started last, checking that it is `type`. */
    private static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup();
    }

    /** The settings button; the main screen goes to the background while settings shows. */
    private static ActivityController<SettingActivity> openSettings(ActivityController<MainActivity> main) {
        main.get().findViewById(R.id.settingImg).performClick();
        // Moves main to the background, so that a later restart/start/resume replays its return
        // from settings.
        main.pause().stop();
        return follow(main.get(), SettingActivity.class);
    }

    /** A settings row opening NavigationActivity; returns the page it shows. */
    private static Fragment openPage(SettingActivity settings, int row) {
        settings.findViewById(row).performClick();
        FragmentActivity nav = follow(settings, NavigationActivity.class).get();
        // The page is the fragment NavigationActivity places in rootContainer.
        return nav.getSupportFragmentManager().findFragmentById(R.id.rootContainer);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Idles the looper and sleeps 50 ms per round for up to 10 s. The assertion comes after
        // the loop, so a timeout fails the test instead of passing silently.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Test
    public void pressureUnitChosenInSettingsComesBackConvertedOnTheMainScreen() throws Exception {
        // Seeds a manual location, so the main screen loads weather for those coordinates.
        prefs().edit().putString("MANUAL_LOCATION_LATLONG_CODE_KEY", "{\"latitude\":48.85,\"longitude\":2.35}").apply();
        ActivityController<MainActivity> mainController = launchMain();
        MainActivity main = mainController.get();
        waitFor(() -> !text(main, R.id.airPressureTv).isEmpty());
        double hpa;
        // Fetches the same weather answer from the server, to learn the raw pressure in hPa that
        // main received.
        try (InputStream in = new URL("https://api.openweathermap.org/data/2.5/weather?lat=48.85&lon=2.35&units=metric&appid=YOUR_KEY").openStream()) {
            hpa = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("main").getDouble("pressure");
        }

        SettingActivity settings = openSettings(mainController).get();
        settings.findViewById(R.id.inhgUnitTv).performClick();
        assertEquals("inHg", prefs().getString("AIR_PRESSURE_CODE_KEY", ""));
        assertTrue(settings.findViewById(R.id.inhgUnitTv).isSelected());
        settings.findViewById(R.id.backImg).performClick();
        // The back button finishes settings with its result.
        assertTrue(settings.isFinishing());

        Intent request = new Intent(main, SettingActivity.class);
        // The settings result is handed to main explicitly before main is resumed.
        shadowOf(main).receiveResult(request, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        mainController.restart().start().resume();
        // hPa ÷ 33.8639 gives inHg. For example, 1013 hPa → 29.913… → "29.9" with the "##.#"
        // pattern.
        assertEquals(new DecimalFormat("##.#").format(hpa / 33.8639), text(main, R.id.airPressureTv));
        assertEquals("inHg", text(main, R.id.airPressureUnit));
    }

    @Test
    public void darkThemeChoiceIsStoredAndApplied() {
        ActivityController<SettingActivity> controller = openSettings(launchMain());
        controller.get().findViewById(R.id.darkModeTv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.darkModeRb).performClick();
        idle();

        assertTrue(!dialog.isShowing());
        // The dark choice is stored as 1.
        assertEquals(1, prefs().getInt("THEME_MODE_CODE_KEY", 0));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The night flag must reach the settings activity's own configuration, not just the global
        // default.
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                controller.get().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        // The recreated screen draws light text on dark cards.
        assertTrue(Color.luminance(((TextView) controller.get().findViewById(R.id.darkModeTv)).getCurrentTextColor()) > 0.5f);
    }

    /** Whether the main screen's weather icon is the picture rendered from the pack folder's file. */
    private static boolean iconFrom(MainActivity main, String folder) {
        // The main icon is a BitmapDrawable, and its bitmap is looked up in the loader's cache.
        Bitmap shown = ((BitmapDrawable) main.binding.outsideIv.iconView.getDrawable()).getBitmap();
        Map<?, ?> cached = WeatherIconLoader.iconCache.snapshot();
        // Compares by identity, so the match means the shown bitmap is the very cached one whose
        // key starts with that pack's folder.
        return cached.entrySet().stream().anyMatch(e -> e.getKey().toString().startsWith(folder + "/") && e.getValue() == shown);
    }

    @Test
    public void iconPackChosenInSettingsDrawsTheMainIconFromThatPacksFiles() throws Exception {
        prefs().edit().putString("MANUAL_LOCATION_LATLONG_CODE_KEY", "{\"latitude\":48.85,\"longitude\":2.35}").apply();
        ActivityController<MainActivity> main = launchMain();
        // Waits until main has chosen a weather icon, before any pack comparison is made.
        waitFor(() -> !main.get().weatherIconKey.isEmpty());
        openSettings(main);
        // Returning from settings makes main draw again. The pack in use before any choice is
        // "google".
        main.restart().start().resume();
        assertTrue(iconFrom(main.get(), "google"));

        SettingActivity settings = openSettings(main).get();
        settings.findViewById(R.id.iconPackTv).performClick();
        // Choosing the static section switches the pack, and main's next return draws from the
        // "makin_static" folder.
        follow(settings, IconPackPickerActivity.class).get().findViewById(R.id.staticSection).performClick();
        main.restart().start().resume();
        assertTrue(iconFrom(main.get(), "makin_static"));
    }

    @Test
    public void calibrationOffsetChangesTheIndoorFigure() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor ambient = ShadowSensor.newInstance(Sensor.TYPE_AMBIENT_TEMPERATURE);
        // The ambient sensor is registered before main is built, so main can find it.
        shadowOf(sensors).addSensor(ambient);
        ActivityController<MainActivity> mainController = launchMain();
        MainActivity main = mainController.get();

        SettingActivity settings = openSettings(mainController).get();
        settings.findViewById(R.id.scaleCalibrationTv).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Turns calibration on before the offset is chosen.
        dialog.findViewById(R.id.calibrationSw).performClick();
        // Four rows down the wheel from the stored 0.0: +2.0 degrees.
        WheelPicker wheel = dialog.findViewById(R.id.calibrationWheel);
        wheel.recycler.smoothScrollBy(0, wheel.itemSize * 4);
        // The scroll is animated, so a second of clock lets it settle on its row before saving.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dialog.findViewById(R.id.calibrationSaveBtn).performClick();
        idle();
        assertTrue(prefs().getBoolean("IS_CALIBRATED_TEMP_ENABLED_CODE_KEY", false));
        // Both the switch and the wheel's offset are written to preferences on save.
        assertEquals(2.0f, prefs().getFloat("CALIBRATION_OFFSET_CODE_KEY", 0f), 0f);

        settings.findViewById(R.id.backImg).performClick();
        mainController.restart().start().resume();
        // Sends a 28 °C reading to main's listener after main has come back from settings.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(ambient, new float[] {28f}).build());
        idle();
        // (28 - 8) * 0.5 + 11 + 2
        assertEquals("23.0", text(main, R.id.insideTempTv));
    }

    @Test
    public void pickedIconPackIsStoredAndMarkedInThePicker() {
        SettingActivity settings = openSettings(launchMain()).get();
        settings.findViewById(R.id.iconPackTv).performClick();
        IconPackPickerActivity picker = follow(settings, IconPackPickerActivity.class).get();
        picker.findViewById(R.id.animatedSection).performClick();
        // The animated pack is stored as 2.
        assertEquals(2, prefs().getInt("ICON_PACK_CODE_KEY", 0));
        assertTrue(picker.findViewById(R.id.animatedSection).isSelected());
        assertTrue(!picker.findViewById(R.id.googleSection).isSelected());
    }

    @Test
    public void eachDestinationRowOpensItsPage() {
        SettingActivity settings = openSettings(launchMain()).get();
        // Each row opens NavigationActivity with its own page fragment.
        assertTrue(openPage(settings, R.id.notificationTv) instanceof WeatherAlertSettingsFragment);
        assertTrue(openPage(settings, R.id.wallpaperTv) instanceof WallPaperFragment);
        assertTrue(openPage(settings, R.id.widgetTv) instanceof WidgetSettingsFragment);
    }

    @Test
    public void alertSwitchAsksForNotificationsThenSchedulesAndCancelsTheWorker() throws Exception {
        WeatherAlertSettingsFragment page = (WeatherAlertSettingsFragment) openPage(openSettings(launchMain()).get(), R.id.notificationTv);
        View serviceSw = page.requireView().findViewById(R.id.notificationSw);

        // No notification permission yet: the switch asks for it, and the grant schedules.
        serviceSw.performClick();
        Activity nav = page.requireActivity();
        ShadowActivity.PermissionsRequest asked = shadowOf(nav).getLastRequestedPermission();
        // The first click asks for notifications only, because the permission is not yet held.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Passes back a granted result (0); that result schedules the worker.
        nav.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {0});
        idle();
        assertEquals("true", prefs().getString("ENABLE_SERVICE", ""));
        // Scheduling registers unique periodic work under the name that periodicWork() queries.
        assertEquals(WorkInfo.State.ENQUEUED, periodicWork().getState());

        // A second click turns the service off and cancels the same unique work.
        serviceSw.performClick();
        idle();
        assertEquals("false", prefs().getString("ENABLE_SERVICE", ""));
        assertEquals(WorkInfo.State.CANCELLED, periodicWork().getState());
    }

    private static WorkInfo periodicWork() throws Exception {
        List<WorkInfo> infos = WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosForUniqueWork("ThermometerV1PeriodicWorker").get();
        // Unique work has exactly one record, and its state is then checked.
        assertEquals(1, infos.size());
        return infos.get(0);
    }

    @Test
    public void pickedWallpaperIsStoredAndTheMainScreenLoadsIt() throws Exception {
        WallPaperFragment page = (WallPaperFragment) openPage(openSettings(launchMain()).get(), R.id.wallpaperTv);
        RecyclerView grid = page.requireView().findViewById(R.id.wallpaperRv);
        // The wallpaper list arrives from the server, so the grid stays empty until it loads.
        waitFor(() -> grid.getChildCount() > 0);
        // The stand-in's first wallpaper is a free one.
        grid.getChildAt(0).performClick();
        // The click stores the chosen image's URL at once.
        String url = prefs().getString("IMAGE_CODE_KEY", "");
        assertEquals("https://wallpaper-service.example/images/1.png", url);

        MainActivity main = launchMain().get();
        ImageView wallpaper = main.findViewById(R.id.wallpaperImg);
        // The bundled default wallpaper's bitmap serves as the baseline.
        Bitmap bundled = ((BitmapDrawable) main.getDrawable(R.drawable.bg_default_wallpaper)).getBitmap();
        // Passes once the wallpaper shows a bitmap that is not the bundled one, meaning the stored
        // image was loaded.
        waitFor(() -> wallpaper.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) wallpaper.getDrawable()).getBitmap() != bundled);
    }

    @Test
    public void premiumWidgetSendsANonPremiumUserToPremium() {
        WidgetSettingsFragment page = (WidgetSettingsFragment) openPage(openSettings(launchMain()).get(), R.id.widgetTv);
        // The hourly widget is the premium one; with no premium, the click starts PremiumActivity.
        page.requireView().findViewById(R.id.imageHourly).performClick();
        Intent next = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PremiumActivity.class.getName(), next.getComponent().getClassName());
    }
}
