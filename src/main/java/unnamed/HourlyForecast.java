package unnamed;

/**
 * The eight three-hour slots the hourly graph draws: temperatures (whole degrees Celsius), hour
 * labels such as "3PM", a one-line description of the coming weather and the icon codes.
 */
public final class HourlyForecast {
    public final int[] temperatures;
    public final String[] labels;
    public final String description;
    public final String[] icons;

    public HourlyForecast(int[] temperatures, String[] labels, String description, String[] icons) {
        this.temperatures = temperatures;
        this.labels = labels;
        this.description = description;
        this.icons = icons;
    }
}
