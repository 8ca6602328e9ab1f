package unnamed;

/**
 * One provider's weather now, as the forecast screen, the data-provider rows and the notification
 * show it: whole degrees Celsius, the WMO weather code the icons are chosen by, today's high and
 * low, the chance (percent) and amount (mm) of precipitation, wind and pressure.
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

    public CurrentWeather(int temperature, int weatherCode, int high, int low, int precipitationChance, double precipitation, int wind, int pressure) {
        this.temperature = temperature;
        this.weatherCode = weatherCode;
        this.high = high;
        this.low = low;
        this.precipitationChance = precipitationChance;
        this.precipitation = precipitation;
        this.wind = wind;
        this.pressure = pressure;
    }

    @Override
    public String toString() {
        return "CurrentWeather(temperature=" + temperature + ", weatherCode=" + weatherCode + ", high=" + high + ", low=" + low
                + ", precipitationChance=" + precipitationChance + ", precipitation=" + precipitation + ", wind=" + wind
                + ", pressure=" + pressure + ")";
    }
}
