package unnamed;

/**
 * The last GPS fix, stored as JSON {latitude, longitude} under "location_coordinates" in
 * "sharedPref". Its presence lets MainActivity schedule the background weather work.
 */
public final class LocationCoordinates {
    public final double latitude;
    public final double longitude;

    public LocationCoordinates(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
