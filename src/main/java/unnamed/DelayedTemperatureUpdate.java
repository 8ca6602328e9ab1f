package unnamed;

import com.lanbelor.interior.MainActivity;

import java.util.Locale;

/**
 * Writes the indoor Celsius figure once the 200 ms fade of showIndoorCelsius has run.
 */
public final class DelayedTemperatureUpdate implements Runnable {
    public final MainActivity activity;
    public final double temperature;

    public DelayedTemperatureUpdate(MainActivity activity, double temperature) {
        this.activity = activity;
        this.temperature = temperature;
    }

    @Override
    public void run() {
        // Locale.US keeps "." as the decimal mark, as the other indoor figures do.
        activity.binding.insideTempTv.setText(String.format(Locale.US, "%.1f", temperature));
    }
}
