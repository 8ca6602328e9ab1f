package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanbelor.interior.LanbeLorApp;

/**
 * The app's one preference store, the "sharedPref" file. The code reaches it under several names
 * (getInstance, get, getStore, getPreferences) and reads its SharedPreferences through three field
 * names; all of them are this one object.
 */
public final class PreferenceStore {

    private static PreferenceStore instance;

    /**
     * The wallpaper MainActivity shows, as stored under IMAGE_CODE_KEY; empty for the bundled one.
     * The other screens draw the same image behind their content.
     */
    public static String imageCode = "";

    public final SharedPreferences prefs;
    public final SharedPreferences preferences;
    public final SharedPreferences sharedPreferences;

    private PreferenceStore(Context context) {
        this.prefs = context.getSharedPreferences("sharedPref", Context.MODE_PRIVATE);
        this.preferences = this.prefs;
        this.sharedPreferences = this.prefs;
    }

    /**
     * Called from the Application's onCreate: the store reads that application's file.
     */
    public static synchronized PreferenceStore create(Context context) {
        instance = new PreferenceStore(context.getApplicationContext());
        return instance;
    }

    public static PreferenceStore getInstance() {
        return instance != null ? instance : create(LanbeLorApp.instance);
    }

    public static PreferenceStore get() {
        return getInstance();
    }

    public static PreferenceStore getStore() {
        return getInstance();
    }

    public static PreferenceStore getPreferences() {
        return getInstance();
    }

    public static LanbeLorApp getAppContext() {
        return LanbeLorApp.instance;
    }

    public static LanbeLorApp getAppOpenHolder() {
        return LanbeLorApp.instance;
    }

    private String string(String key) {
        return this.prefs.getString(key, "");
    }

    private void putString(String key, String value) {
        this.prefs.edit().putString(key, value).apply();
    }

    public boolean isPremium() {
        return this.prefs.getBoolean("IS_PREMIUM_USER", false);
    }

    public boolean isPremiumUser() {
        return isPremium();
    }

    public boolean isAdFree() {
        return isPremium();
    }

    /**
     * The 30-day forecast is the premium's: it is on exactly while the user is premium.
     */
    public boolean isThirtyDayMode() {
        return isPremium();
    }

    public void setPremium(Boolean premium) {
        this.prefs.edit().putBoolean("IS_PREMIUM_USER", premium).apply();
    }

    /**
     * The user's own Open-Meteo key; empty when none is set.
     */
    public String getApiKey() {
        return string("API_KEY_CODE_KEY");
    }

    /**
     * The id of the forecast provider/model picked on the data provider screen, for example
     * "apple_weatherkit" or "ecmwf_ifs025"; empty until one is picked.
     */
    public String getSelectedModel() {
        return string("SELECTED_PROVIDER_CODE_KEY");
    }

    public String getWeatherProvider() {
        return getSelectedModel();
    }

    public String getProvider() {
        return getSelectedModel();
    }

    public void setSelectedProvider(String id, String label) {
        this.prefs.edit().putString("SELECTED_PROVIDER_CODE_KEY", id)
                .putString("SELECTED_PROVIDER_LABEL_CODE_KEY", label).apply();
    }

    /**
     * "C" or "F", as TEMP_UNIT_CODE_KEY holds it; Celsius until the user switches.
     */
    public String getTemperatureUnit() {
        return this.prefs.getString("TEMP_UNIT_CODE_KEY", "C");
    }

    public void setTemperatureUnit(String unit) {
        putString("TEMP_UNIT_CODE_KEY", unit);
    }

    /**
     * The language code the user picked (for example "pt"); empty for the system language.
     */
    public String getLanguage() {
        return string("LANGUAGE_CODE_KEY");
    }

    public String getLanguageCode() {
        return getLanguage();
    }

    /**
     * The language tag the forecast text is asked in; the caller keeps what stands before "-".
     */
    public String getForecastModel() {
        return getLanguage();
    }

    /**
     * Degrees Celsius added to the indoor reading once calibration is enabled.
     */
    public float getCalibrationOffset() {
        return this.prefs.getFloat("CALIBRATION_OFFSET_CODE_KEY", 0f);
    }

    /**
     * The saved locations, as the JSON list of SavedLocation; empty when none is saved.
     */
    public String getSavedLocationsJson() {
        return string("SAVED_LOCATION_CODE_KEY");
    }

    public String getSavedLocations() {
        return getSavedLocationsJson();
    }

    public String getLocationJson() {
        return getSavedLocationsJson();
    }

    /**
     * Stores the device's position as LatLng JSON, the manual location the screens fall back to.
     */
    public void saveLatLong(String json) {
        putString("MANUAL_LOCATION_LATLONG_CODE_KEY", json);
    }

    public void saveNativeVariant(String key) {
        putString("AB_NATIVE_VARIANT", key);
    }

    public void clearNativeVariant(String key) {
        putString("AB_NATIVE_VARIANT", key);
    }

    /** Replaces the saved-locations list (the JSON array of SavedLocation). */
    public void setSavedLocationsJson(String json) {
        putString("SAVED_LOCATION_CODE_KEY", json);
    }

    public static PreferenceStore current() {
        return getInstance();
    }

    public static PreferenceStore instance() {
        return getInstance();
    }

    /** The last outdoor temperature the main screen received, in Celsius. */
    public void setTemperature(float celsius) {
        prefs.edit().putFloat("OUTSIDE_TEMPERATURE_CODE_KEY", celsius).apply();
    }

    /** The weather-alert service switch, stored as the text "true" or "false" (ENABLE_SERVICE). */
    public void setAlertsEnabled(String enabled) {
        putString("ENABLE_SERVICE", enabled);
    }

    /**
     * The standard base-32 geohash of a point, 10 characters (about a metre), the precision GeoFire
     * stores under "g" so that nearby devices can be found by prefix.
     */
    public static String encodeGeohash(double latitude, double longitude) {
        String base32 = "0123456789bcdefghjkmnpqrstuvwxyz";
        double[] latRange = {-90.0, 90.0};
        double[] lonRange = {-180.0, 180.0};
        StringBuilder hash = new StringBuilder();
        int bits = 0;
        int value = 0;
        // Bits alternate longitude, latitude, ...; each halves the range the point falls in.
        for (boolean even = true; hash.length() < 10; even = !even) {
            double[] range = even ? lonRange : latRange;
            double coordinate = even ? longitude : latitude;
            double mid = (range[0] + range[1]) / 2;
            value <<= 1;
            if (coordinate > mid) {
                value |= 1;
                range[0] = mid;
            } else {
                range[1] = mid;
            }
            if (++bits == 5) {
                hash.append(base32.charAt(value));
                bits = 0;
                value = 0;
            }
        }
        return hash.toString();
    }
}
