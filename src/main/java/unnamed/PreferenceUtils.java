package unnamed;

import android.content.SharedPreferences;

/**
 * Small writes to a SharedPreferences file.
 */
public final class PreferenceUtils {
    private PreferenceUtils() {
    }

    /** Stores one string; apply() updates memory at once and writes the file in the background. */
    public static void putString(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
