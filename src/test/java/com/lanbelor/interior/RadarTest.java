/*
 * Tests for the weather radar screen, opened through the main screen's radar card and run against
 * the server StandInMain starts. openRadar waits until the map style is loaded and the radar
 * frames are ready, and only then do the tests check the style's raster sources and layers, the
 * play/pause player, the location button, the layer picker and the wind particle overlay. The
 * Choreographer is paused, so frames, timers and the particle animation move only when a test
 * advances the main looper's clock through idleFor or waitFor. The temperature unit lives in the
 * PreferenceStore singleton, so the test that sets Fahrenheit puts Celsius back at its end.
 */
package com.lanbelor.interior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanbelor.interior.weatherradar.WeatherLegendView;
import com.lanbelor.interior.weatherradar.WeatherRadarActivity;
import com.lanbelor.interior.weatherradar.WindParticleOverlayView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.maps.Style;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.layers.RasterLayer;
import org.maplibre.android.style.sources.RasterSource;
import org.maplibre.android.style.sources.Source;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import standin.StandInMain;
import unnamed.LayerPickerBottomSheet;
import unnamed.PreferenceStore;
import unnamed.WindField;
import unnamed.WindGrid;
import unnamed.WindParticle;

/**
 * The weather radar screen, opened from the main screen's radar card, on the MapLibre
 * stand-in with the style, tiles and wind from the stand-in server.
 */
@RunWith(AppHostRunner.class)
public class RadarTest {

    /**
     * The stand-in starts inside the first test (it must find Robolectric's Conscrypt to end TLS).
     * Frames come only as the clock is advanced: the wind overlay asks for a frame after every
     * frame, so unpaused frames would never let the main looper go idle.
     */
    @Before
    public void setUp() throws Exception {
        StandInMain.start();
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void radarFromMainLoadsStyleAndTenTimedFramesThatPlayAndPause() {
        // Read before the screen opens, so the newest frame can be bounded from below: a frame
        // slot that is a multiple of 600 and greater than start - 600 can only be the slot the
        // screen opened in.
        long start = System.currentTimeMillis() / 1000;
        WeatherRadarActivity radar = openRadar();
        Style style = radar.map.getStyle();
        assertEquals("https://tiles.openfreemap.org/styles/positron", style.getUri());
        assertTrue(style.getJson().contains("\"positron\""));

        List<RasterSource> frames = radarSources(style);
        assertEquals(10, frames.size());
        // Each frame's time is read back from its tile URL through tm(), not from the activity.
        long first = tm(frames.get(0));
        long last = tm(frames.get(9));
        // Ten 10-minute slots, oldest first, ending at the slot the screen opened in.
        assertEquals(0, last % 600);
        // Worked example: with start = 1234, the only multiple of 600 greater than 634 and no
        // later than now is 1200. It can also be 1800 if the clock crosses a slot boundary while
        // the screen opens.
        assertTrue(last > start - 600 && last <= System.currentTimeMillis() / 1000);
        for (int i = 0; i < 10; i++) {
            RasterSource frame = frames.get(i);
            // The frames are contiguous slots 600 s apart, so with first = F the frame at index i
            // is F + 600·i, and frame 9 equals last.
            assertEquals(first + 600L * i, tm(frame));
            // The source id embeds the same tm value, and opacity() builds the matching layer id
            // from it.
            assertEquals("src-radar-owm_" + tm(frame), frame.getId());
            assertTrue(frame.getTileSet().getTiles()[0].startsWith("https://maps.openweathermap.org/maps/2.0/radar/{z}/{x}/{y}?"));
            assertEquals(512, frame.getTileSize());
        }
        // All ten sources stay in the style. Only the shown frame has opacity 0.85 and the others
        // sit at 0, so showing another frame means changing two opacities.
        assertEquals(0.85f, opacity(style, first), 0f);
        assertEquals(0f, opacity(style, first + 600), 0f);
        // The time label is formatted by label() from the same tm value, so both sides use the JVM
        // default time zone.
        assertEquals(label(first), radar.binding.playerTimeTv.getText().toString());
        // The loading spinner must already be hidden once openRadar has returned.
        assertEquals(View.GONE, radar.binding.playerLoadingPb.getVisibility());

        // Play shows the next frame every 500 ms: the layer, the seek bar and the time follow.
        radar.binding.playPauseBtn.performClick();
        // 600 ms rather than 500 gives a margin past the first 500 ms tick. The next idleFor(500)
        // reaches 1100 ms, past the second tick at 1000 ms.
        idleFor(600);
        assertEquals(1, radar.frameIndex);
        assertEquals(1, radar.binding.playerSeekBar.getProgress());
        assertEquals(label(first + 600), radar.binding.playerTimeTv.getText().toString());
        assertEquals(0f, opacity(style, first), 0f);
        assertEquals(0.85f, opacity(style, first + 600), 0f);
        idleFor(500);
        assertEquals(2, radar.frameIndex);

        // Pause stops on the frame shown.
        radar.binding.playPauseBtn.performClick();
        // If playback were still running, 2000 ms would be four more ticks. The index staying at 2
        // shows that the pause click stopped it.
        idleFor(2000);
        assertEquals(2, radar.frameIndex);
        // Frame 2 is first + 2·600 = first + 1200.
        assertEquals(0.85f, opacity(style, first + 1200), 0f);
    }

    @Test
    public void seekingPausesAndShowsTheChosenFrame() {
        WeatherRadarActivity radar = openRadar();
        Style style = radar.map.getStyle();
        long first = tm(radarSources(style).get(0));
        radar.binding.playPauseBtn.performClick();
        SeekBar bar = radar.binding.playerSeekBar;
        // The shadow hands back the registered listener, so the test can send the touch callbacks
        // that a real drag would send.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        assertFalse(radar.playing);
        bar.setProgress(7);
        // setProgress from code does not report the change as coming from the user, so the
        // listener is called directly with fromUser = true.
        listener.onProgressChanged(bar, 7, true);
        // Two seconds of clock would advance the frame four times if seeking had restarted
        // playback, so index 7 shows that it stays paused.
        idleFor(2000);
        assertEquals(7, radar.frameIndex);
        assertEquals(0f, opacity(style, first), 0f);
        assertEquals(0.85f, opacity(style, first + 7 * 600), 0f);
        assertEquals(label(first + 7 * 600), radar.binding.playerTimeTv.getText().toString());
    }

    @Test
    public void myLocationAsksForThePermissionThenCentresOnTheFix() {
        WeatherRadarActivity radar = openRadar();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.2);
        fix.setLongitude(16.37);
        shadowOf((LocationManager) radar.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

        radar.binding.myLocationFab.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(radar).getLastRequestedPermission();
        assertEquals(2101, request.requestCode);
        shadowOf(radar.getApplication()).grantPermissions(request.requestedPermissions);
        // One result for each of the two entries, 0 being PackageManager.PERMISSION_GRANTED. The
        // permissions were granted on the application first, so later checks by the activity also
        // succeed.
        radar.onRequestPermissionsResult(2101, request.requestedPermissions, new int[] {0, 0});
        idleFor(500);
        CameraPosition camera = radar.map.getCameraPosition();
        assertEquals(48.2, camera.target.getLatitude(), 1e-6);
        assertEquals(16.37, camera.target.getLongitude(), 1e-6);
        assertEquals(10.0, camera.zoom, 0.0);
    }

    @Test
    public void layerSheetReplacesTheTileLayerAndTheLegendShowsItsScale() {
        // The unit is stored before the screen opens, so the temperature legend is built in
        // Fahrenheit.
        PreferenceStore.getInstance().setTemperatureUnit("F");
        WeatherRadarActivity radar = openRadar();
        Style style = radar.map.getStyle();

        pickLayer(radar, R.id.layerTemperature);
        assertTileLayer(style, "temp_new");
        // The radar frames and their player go with the precipitation layer.
        assertEquals(0, radarSources(style).size());
        // The player bar hides together with the radar sources while another layer is shown.
        assertEquals(View.GONE, radar.binding.playerBar.getVisibility());
        // Fahrenheit stops of the Celsius scale 55 .. -40.
        assertLegend(radar, "Temperature", "131°", "104°", "68°", "32°", "-4°", "-40°");

        pickLayer(radar, R.id.layerClouds);
        assertTileLayer(style, "clouds_new");
        assertLegend(radar, "Clouds", "100%", "75", "50", "25", "0");

        pickLayer(radar, R.id.layerPrecipitation);
        // Going back to precipitation removes the single tile layer and its source entirely,
        // rather than just hiding them.
        assertNull(style.getLayer("layer-owm"));
        assertNull(style.getSource("src-owm"));
        assertEquals(10, radarSources(style).size());
        // Precipitation has no legend, in contrast to the three other layers.
        assertEquals(View.GONE, radar.binding.legend.getVisibility());
        PreferenceStore.getInstance().setTemperatureUnit("C");
    }

    @Test
    public void windParticlesMoveAlongTheComputedWindField() {
        WeatherRadarActivity radar = openRadar();
        pickLayer(radar, R.id.layerWind);
        assertTileLayer(radar.map.getStyle(), "wind_new");
        assertLegend(radar, "Wind speed", "100 m/s", "50", "25", "10", "1");
        WindParticleOverlayView overlay = radar.binding.windOverlay;
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // The grid is computed off the main thread. waitFor keeps advancing the clock and sleeping
        // in real time until it appears.
        waitFor(() -> overlay.windGrid != null);

        // The top left grid cell is the north-west corner of the view, where the field's first
        // point is: same speed, and the screen motion points the way the wind blows (y down).
        WindField field = overlay.windField;
        WindGrid grid = overlay.windGrid;
        double u = field.uValues[0], v = field.vValues[0];
        // Each grid cell holds three floats: screen dx, screen dy and speed. values[2] is
        // therefore the speed of cell 0.
        assertEquals(Math.hypot(u, v), grid.values[2], 1e-3);
        // Screen y grows downward, so negating dy restores the map's north. atan2(-dy, dx) must
        // then equal atan2(v, u).
        assertEquals(Math.atan2(v, u), Math.atan2(-grid.values[1], grid.values[0]), 1e-3);

        // One frame moves each live particle by the wind of the grid cell it is in.
        List<float[]> before = new ArrayList<>();
        // x, y and age are copied before the frame, because the frame updates the particles in
        // place.
        for (WindParticle p : overlay.particles) {
            before.add(new float[] {p.x, p.y, p.age});
        }
        // Called directly because the paused Choreographer never delivers frames on its own, so
        // this is exactly one step.
        overlay.frameCallback.doFrame(0L);
        int moved = 0;
        for (int i = 0; i < overlay.particles.length; i++) {
            WindParticle p = overlay.particles[i];
            float[] was = before.get(i);
            // A particle that moved normally has aged by exactly one. Any other age means it was
            // placed anew, and its position says nothing about the wind.
            if (p.age != (int) was[2] + 1) {
                continue; // scattered again (too old or off screen)
            }
            // The cells are 16 px squares stored row-major, three floats each. A particle at (40,
            // 20) is in row 1, column 2, so its data starts at (1·cols + 2)·3.
            int cell = ((int) (was[1] / 16f) * grid.cols + (int) (was[0] / 16f)) * 3;
            assertEquals(was[0] + grid.values[cell], p.x, 1e-3f);
            assertEquals(was[1] + grid.values[cell + 1], p.y, 1e-3f);
            if (p.x != was[0] || p.y != was[1]) {
                moved++;
            }
        }
        // Particles in calm cells may stay put, so the test only requires that more than 100 of
        // them moved.
        assertTrue("particles moved: " + moved, moved > 100);
    }

    /** The main screen's radar card opens the radar; returns once its style and frames are in. */
    private static WeatherRadarActivity openRadar() {
        // Each call builds a fresh main screen, so every test starts from its own launch.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.weatherRadarCV).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WeatherRadarActivity.class.getName(), next.getComponent().getClassName());
        WeatherRadarActivity radar = Robolectric.buildActivity(WeatherRadarActivity.class, next).setup().get();
        // framesReady is checked together with the style, because the frame sources are added
        // after the style has loaded.
        waitFor(() -> radar.map != null && radar.map.getStyle() != null && radar.framesReady);
        // A last idle runs anything queued by the step that set framesReady before the test starts
        // clicking.
        shadowOf(Looper.getMainLooper()).idle();
        return radar;
    }

    private static void pickLayer(WeatherRadarActivity radar, int row) {
        radar.binding.layerFab.performClick();
        // The bottom sheet is shown through the fragment manager, so the looper must run before it
        // can be found.
        idleFor(500);
        LayerPickerBottomSheet sheet = (LayerPickerBottomSheet)
                radar.getSupportFragmentManager().findFragmentByTag("LayerPickerBottomSheet");
        // ROW_IDS and LAYER_KEYS are parallel arrays. The index of the current layer key picks its
        // radio button, which must already be checked when the sheet opens.
        RadioButton current = sheet.requireView().findViewById(LayerPickerBottomSheet.ROW_IDS[
                Arrays.asList(LayerPickerBottomSheet.LAYER_KEYS).indexOf(radar.selectedLayer)]);
        assertTrue(current.isChecked());
        sheet.requireView().findViewById(row).performClick();
        idleFor(500);
        // Picking a row dismisses the sheet.
        assertNull(radar.getSupportFragmentManager().findFragmentByTag("LayerPickerBottomSheet"));
    }

    private static void assertTileLayer(Style style, String name) {
        Layer layer = style.getLayer("layer-owm");
        assertEquals("src-owm", layer.getSourceIdOf());
        RasterSource source = (RasterSource) style.getSource("src-owm");
        assertTrue(source.getTileSet().getTiles()[0].startsWith(
                "https://tile.openweathermap.org/map/" + name + "/{z}/{x}/{y}.png?appid="));
        // These overlay tiles are 256 px, while the radar frame tiles are 512 px.
        assertEquals(256, source.getTileSize());
    }

    private static void assertLegend(WeatherRadarActivity radar, String title, String... labels) {
        WeatherLegendView legend = radar.binding.legend;
        assertEquals(View.VISIBLE, legend.getVisibility());
        assertEquals(title, legend.titleView.getText().toString());
        assertEquals(labels.length, legend.labelContainer.getChildCount());
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], ((TextView) legend.labelContainer.getChildAt(i)).getText().toString());
        }
    }

    /**
     * Keeps the order in which the style lists its sources. The first test relies on that order
     * being oldest first.
     */
    private static List<RasterSource> radarSources(Style style) {
        List<RasterSource> frames = new ArrayList<>();
        for (Source source : style.getSources()) {
            if (source.getId().startsWith("src-radar-")) {
                frames.add((RasterSource) source);
            }
        }
        return frames;
    }

    /** The frame time the tile URL asks for (its tm= parameter). */
    private static long tm(RasterSource frame) {
        String url = frame.getTileSet().getTiles()[0];
        // Takes everything after "&tm=" to the end, so tm must be the last query parameter. For
        // "...&tm=1200" it returns 1200. Without the parameter, indexOf gives -1, substring starts
        // at 3 and the parse throws NumberFormatException.
        return Long.parseLong(url.substring(url.indexOf("&tm=") + 4));
    }

    private static float opacity(Style style, long tm) {
        return ((RasterLayer) style.getLayer("layer-radar-owm_" + tm)).getRasterOpacity().getValue();
    }

    private static String label(long tm) {
        // The seconds are multiplied by 1000 for Date. The pattern has two spaces between the date
        // and the time, to match the screen's text.
        return new SimpleDateFormat("MMM d  HH:mm", Locale.US).format(new Date(tm * 1000));
    }

    private static void idleFor(long millis) {
        // Moves the main looper's clock forward and runs every task that falls due within that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper (clock included) until done, for up to 10 s of real time. */
    private static void waitFor(BooleanSupplier done) {
        // The deadline is real time, because the fake clock can be advanced without limit.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round advances the fake clock by 50 ms, then sleeps 20 ms of real time so that
            // background threads (network, grid computation) can post their results.
            idleFor(50);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
