package unnamed;

/**
 * Today's rain and snow from OpenWeatherMap's 3-hour forecast: the summed amount (mm), the high
 * and low (whole degrees) and the highest chance of precipitation (percent).
 */
public final class PrecipitationSummary {
    public final double precipitationMm;
    public final int high;
    public final int low;
    public final int precipitationChance;

    public PrecipitationSummary(double precipitationMm, int high, int low, int precipitationChance) {
        this.precipitationMm = precipitationMm;
        this.high = high;
        this.low = low;
        this.precipitationChance = precipitationChance;
    }
}
