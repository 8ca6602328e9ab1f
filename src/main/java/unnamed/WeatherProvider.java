package unnamed;

/**
 * A forecast provider or model the data provider screen lists, with the parts of its forecast
 * loaded so far (null until loaded). location is the model id sent to Open-Meteo as models=
 * (null for the providers with their own service); locationName is the area it covers.
 */
public final class WeatherProvider {
    public final String id;
    public final String name;
    public final String locationName;
    public final String link;
    public final String location;
    public final int iconRes;
    public final ProviderCoverage coverage;
    public final String description;
    public final double forecastDays;
    public final HourlyForecast hourly;
    public final DailyForecast daily;
    public final CurrentWeather current;

    public WeatherProvider(String id, String name, String locationName, String link, String location, int iconRes,
                           ProviderCoverage coverage, String description, double forecastDays,
                           HourlyForecast hourly, DailyForecast daily, CurrentWeather current) {
        this.id = id;
        this.name = name;
        this.locationName = locationName;
        this.link = link;
        this.location = location;
        this.iconRes = iconRes;
        this.coverage = coverage;
        this.description = description;
        this.forecastDays = forecastDays;
        this.hourly = hourly;
        this.daily = daily;
        this.current = current;
    }

    /**
     * A copy of provider with other forecast parts. Each set bit of mask keeps that constructor
     * argument from provider; the callers pass 511, which keeps the nine descriptive fields and
     * takes the three parts given.
     */
    public static WeatherProvider copy(WeatherProvider provider, HourlyForecast hourly, DailyForecast daily,
                                       CurrentWeather current, int mask) {
        return new WeatherProvider(provider.id, provider.name, provider.locationName, provider.link, provider.location,
                provider.iconRes, provider.coverage, provider.description, provider.forecastDays,
                (mask & 512) != 0 ? provider.hourly : hourly,
                (mask & 1024) != 0 ? provider.daily : daily,
                (mask & 2048) != 0 ? provider.current : current);
    }
}
