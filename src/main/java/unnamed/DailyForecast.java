package unnamed;

/**
 * Daily highs and lows (whole degrees Celsius) with their weather codes and labels such as
 * "Fri 14"; selectedIndex is today's place in the arrays, count how many days hold temperatures.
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
