package unnamed;

/**
 * Today's weather as a provider reports it: temperatures in whole degrees Celsius, the weather
 * code the icons are picked by, the chance of rain in percent, the amount in mm, wind in km/h and
 * pressure in hPa.
 */
public final class CurrentWeather {
    public final int temperature;
    public final int weatherCode;
    public final int high;
    public final int low;
    public final int precipitationChance;
    public final double precipitation;
    public final int wind;
    public final int pressure;

    public CurrentWeather(int temperature, int weatherCode, int high, int low, int precipitationChance,
                          double precipitation, int wind, int pressure) {
        this.temperature = temperature;
        this.weatherCode = weatherCode;
        this.high = high;
        this.low = low;
        this.precipitationChance = precipitationChance;
        this.precipitation = precipitation;
        this.wind = wind;
        this.pressure = pressure;
    }
}
