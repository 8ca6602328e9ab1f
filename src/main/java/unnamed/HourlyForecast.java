package unnamed;

/**
 * The next hours of one provider as parallel arrays (temperature in whole degrees Celsius, time
 * label, icon code), with a short text for the conditions ahead.
 */
public final class HourlyForecast {
    public final int[] temperatures;
    public final String[] labels;
    public final String summary;
    public final String[] icons;

    public HourlyForecast(int[] temperatures, String[] labels, String summary, String[] icons) {
        this.temperatures = temperatures;
        this.labels = labels;
        this.summary = summary;
        this.icons = icons;
    }
}
