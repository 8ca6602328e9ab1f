package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The null-safe equality and the late-initialised field check that the billing code uses, the
 * required-value check, and the widgets' reads and writes of the app's shared preferences.
 */
public final class BindingErrors {

    private BindingErrors() {
    }

    /**
     * Null-safe equality: two nulls are equal, a null and a value are not.
     */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * Thrown when a field meant to be set in onCreate is read before that.
     */
    public static void throwUninitialized(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }

    /**
     * Thrown when a value the code requires is absent.
     */
    public static void throwMissing(String name) {
        throw new NullPointerException(name + " must not be null");
    }

    // The widgets' store: the app's "sharedPref" file.

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("sharedPref", Context.MODE_PRIVATE);
    }

    /** The last GPS fix MainActivity saved under "location_coordinates"; null before the first. */
    public static LocationCoordinates getLastLocation(Context context) {
        String json = getPreferences(context).getString("location_coordinates", null);
        if (json == null || json.isEmpty()) {
            return null;
        }
        return new Gson().fromJson(json, LocationCoordinates.class);
    }

    /** When the basic widget last fetched; it fetches again a day later. */
    public static void saveTimestamp(Context context, long time) {
        getPreferences(context).edit().putLong("LAST_REFRESH_DATE", time).apply();
    }

    /** Today's average outdoor temperature in Celsius, shown by the basic widget. */
    public static void saveTemperature(Context context, float celsius) {
        getPreferences(context).edit().putFloat("WIDGET_OUTDOOR_TEMP", celsius).apply();
    }
}
