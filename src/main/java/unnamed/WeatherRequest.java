package unnamed;

import com.lanbelor.interior.MainActivity;

/**
 * The screen and coordinates of one outdoor weather load, handed to the fetch job so that its
 * result (WeatherUpdateTask) can write back into the same MainActivity.
 */
public final class WeatherRequest {
    public final MainActivity activity;
    public final double latitude;
    public final double longitude;

    public WeatherRequest(MainActivity activity, double latitude, double longitude) {
        this.activity = activity;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
