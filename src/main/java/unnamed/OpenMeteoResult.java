package unnamed;

/**
 * The main screen's outdoor weather from Open-Meteo or WeatherKit: temperature and feels-like in
 * Celsius, pressure in hPa, wind in m/s, humidity in percent, the WMO weather code, sunrise and
 * sunset in epoch seconds and whether it is day at the place.
 */
public final class OpenMeteoResult {
    public final double temperature;
    public final double feelsLike;
    public final double pressure;
    public final double windSpeed;
    public final int humidity;
    public final int weatherCode;
    public final long sunrise;
    public final long sunset;
    public final boolean isDay;

    public OpenMeteoResult(double temperature, double feelsLike, double pressure, double windSpeed, int humidity, int weatherCode, long sunrise, long sunset, boolean isDay) {
        this.temperature = temperature;
        this.feelsLike = feelsLike;
        this.pressure = pressure;
        this.windSpeed = windSpeed;
        this.humidity = humidity;
        this.weatherCode = weatherCode;
        this.sunrise = sunrise;
        this.sunset = sunset;
        this.isDay = isDay;
    }
}
