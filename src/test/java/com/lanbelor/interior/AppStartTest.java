/*
 * Drives a cold start under AppHostRunner. It marks onboarding as done, registers a Robolectric
 * ambient-temperature sensor, and builds the launcher. It checks that the launcher's next activity
 * is MainActivity, then builds MainActivity from that same intent. Finally it feeds the sensor a
 * 28-degree reading and compares the indoor temperature text and unit shown.
 */
package com.lanbelor.interior;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.lanbelor.interior.onboarding.OnboardingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;

/**
 * The app starts from its launcher to the main screen, and the indoor figure shows the ambient
 * sensor's reading rescaled as the code does.
 */
@RunWith(AppHostRunner.class)
public class AppStartTest {

    @Test
    public void launcherReachesMainScreenWithIndoorTemperature() {
        Context app = RuntimeEnvironment.getApplication();
        // Written before the launcher is built, so its setup already sees onboarding as finished.
        app.getSharedPreferences("sharedPref", Context.MODE_PRIVATE).edit()
                .putBoolean("ONBOARDING_SCREEN_CODE_KEY", false).apply();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        // The sensor must be registered before MainActivity is set up, because
        // sendSensorEventToListeners reaches only listeners that registered for this sensor.
        Sensor ambient = ShadowSensor.newInstance(Sensor.TYPE_AMBIENT_TEMPERATURE);
        shadowSensors.addSensor(ambient);

        OnboardingActivity launcher = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Passing next starts the main screen with exactly the intent the launcher produced.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        SensorEvent reading = SensorEventBuilder.newBuilder(ambient, new float[] {28f}).build();
        shadowSensors.sendSensorEventToListeners(reading);
        // Advances the main looper's clock by one second, so any posted or delayed update of the
        // text runs before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // (28 - 8) * 0.5 + 11
        assertEquals("21.0", ((TextView) main.findViewById(R.id.insideTempTv)).getText().toString());
        // No unit preference is written, so the Celsius default is expected.
        assertEquals("C", ((TextView) main.findViewById(R.id.insideTempUnitTv)).getText().toString());
    }
}
