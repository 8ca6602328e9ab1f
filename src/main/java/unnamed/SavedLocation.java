package unnamed;

import java.util.Objects;

/**
 * One entry of the saved-locations list, kept as a JSON array under SAVED_LOCATION_CODE_KEY.
 * source is "gps" for the entry that follows the device's own fix; isCurrent marks the entry the
 * screens show.
 */
public final class SavedLocation {
    public final double latitude;
    public final double longitude;
    public final String locationKey;
    public final String name;
    public final String region;
    public final String source;
    public final String country;
    public final String countryCode;
    public final String timeZone;
    public final String adminArea;
    public final long addedAt;
    // Not final: adding or selecting an entry moves the mark from the others to it.
    public boolean isCurrent;

    public SavedLocation(double latitude, double longitude, String locationKey, String name, String region,
                         String source, String country, String countryCode, String timeZone, String adminArea,
                         long addedAt, boolean isCurrent) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.locationKey = locationKey;
        this.name = name;
        this.region = region;
        this.source = source;
        this.country = country;
        this.countryCode = countryCode;
        this.timeZone = timeZone;
        this.adminArea = adminArea;
        this.addedAt = addedAt;
        this.isCurrent = isCurrent;
    }

    // The current weather shown beside a saved place, looked up on the locations screen; null for
    // entries saved without it.
    public Double temperature;
    public Integer humidity;
    public Double pressure;
    public Integer condition;

    /** A copy of a saved place with the weather looked up for it (ManualLocationActivity.enrichLocation). */
    public SavedLocation(double latitude, double longitude, String name, String region, String country,
                         String source, double temperature, int humidity, double pressure, int condition,
                         boolean isCurrent, String locationKey) {
        this(latitude, longitude, locationKey, name, region, source, country, "", "", "", 0L, isCurrent);
        this.temperature = temperature;
        this.humidity = humidity;
        this.pressure = pressure;
        this.condition = condition;
    }

    /** Two entries are the same place when their stored values match (the list is removed from by value). */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SavedLocation)) {
            return false;
        }
        SavedLocation o = (SavedLocation) other;
        return latitude == o.latitude && longitude == o.longitude && isCurrent == o.isCurrent
                && addedAt == o.addedAt && Objects.equals(locationKey, o.locationKey)
                && Objects.equals(name, o.name) && Objects.equals(region, o.region)
                && Objects.equals(source, o.source);
    }

    @Override
    public int hashCode() {
        return Objects.hash(latitude, longitude, locationKey, name, region, source, addedAt);
    }
}
