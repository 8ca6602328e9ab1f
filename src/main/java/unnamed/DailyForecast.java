package unnamed;

/**
 * A run of days as parallel arrays: highs and lows in whole degrees Celsius, a label per day
 * ("Mon 19"), the weather code per day, and the index of today within them.
 */
public final class DailyForecast {
    public final int[] highs;
    public final int[] lows;
    public final String[] dayLabels;
    public final int selectedIndex;
    public final int[] weatherCodes;
    public final int count;

    public DailyForecast(int[] highs, int[] lows, String[] dayLabels, int selectedIndex, int[] weatherCodes, int count) {
        this.highs = highs;
        this.lows = lows;
        this.dayLabels = dayLabels;
        this.selectedIndex = selectedIndex;
        this.weatherCodes = weatherCodes;
        this.count = count;
    }
}
