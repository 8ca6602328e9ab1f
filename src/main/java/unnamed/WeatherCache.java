package unnamed;

/**
 * WeatherApi's cache object. WeatherApi creates it but nothing in the app reads or stores into it
 * yet, so it holds no entries and has no members.
 */
public final class WeatherCache {
}
