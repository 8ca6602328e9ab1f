package unnamed;

/**
 * One day gathered from OpenWeatherMap's 3-hour forecast: low and high (whole degrees), the
 * condition id of the entry closest to noon and that entry's distance from noon in hours.
 */
public final class DailyTemps {
    public final int low;
    public final int high;
    public final int iconCode;
    public final int noonDist;

    public DailyTemps(int low, int high, int iconCode, int noonDist) {
        this.low = low;
        this.high = high;
        this.iconCode = iconCode;
        this.noonDist = noonDist;
    }
}
