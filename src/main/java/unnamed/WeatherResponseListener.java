/*
 * onResponse logs the raw body and drops any result whose cod is not 200 or that lacks coord or
 * main. It then writes city, temperatures, pressure, wind, sun times and icon key into public
 * fields of the activity. After those fields are set, it calls the activity's update methods, sets
 * the humidity text and finally stores a parsable temperature in PreferenceStore. Each rejection
 * path logs a warning and returns before any field is written.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.lanbelor.interior.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a current-weather JSON response, copies each value into the matching
 * member of {@link MainActivity} and then refreshes its UI.
 */
public final class WeatherResponseListener implements Response.Listener<String> {
    public final MainActivity activity;

    public WeatherResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        MainActivity activity = this.activity;
        Log.d("WeatherResponse", "Received Response: " + response);
        try {
            JSONObject json = new JSONObject(response);
            // optInt also converts numeric strings such as "404"; a missing or non-numeric cod
            // gives -1 and falls through to the string path.
            int cod = json.optInt("cod", -1);
            if (cod == -1) {
                // "cod" may also arrive as a string
                try {
                    // A missing cod defaults to "200" here, so such a response is accepted; a
                    // non-numeric cod is accepted too, through the catch.
                    cod = Integer.parseInt(json.optString("cod", "200"));
                } catch (NumberFormatException e) {
                    cod = 200;
                }
            }

            if (cod != 200) {
                Log.w("WeatherError", "API returned cod=" + cod + " msg=" + json.optString("message"));
                return;
            }

            JSONObject coord = json.optJSONObject("coord");
            JSONObject main = json.optJSONObject("main");
            JSONObject wind = json.optJSONObject("wind");
            JSONObject sys = json.optJSONObject("sys");

            // coord is required, but none of its values are read.
            if (coord == null || main == null) {
                Log.w("WeatherError", "response missing required sections");
                return;
            }

            // --- location ---
            activity.cityName = json.optString("name", "") + (sys != null ? ", " + sys.optString("country", "") : "");
            
            // --- main weather ---
            activity.celsiusTemperature = String.valueOf(main.optDouble("temp", Double.NaN));
            // main.humidity, which is later set on humidityText.
            String humidity = String.valueOf(main.optInt("humidity", 0));
            activity.outdoorTemperature = String.valueOf(main.optDouble("feels_like", Double.NaN));
            activity.lastPressure = main.optDouble("pressure", 0.0);
            // Wind speed becomes its double text, so 3.6 gives "3.6"; no wind object gives "0",
            // while a wind object without speed gives "0.0".
            activity.pendingLabel = wind != null ? String.valueOf(wind.optDouble("speed", 0.0)) : "0";

            // Zero stands in for a missing sunrise or sunset.
            activity.sunriseTime = sys != null ? sys.optLong("sunrise", 0) : 0;
            activity.sunsetTime = sys != null ? sys.optLong("sunset", 0) : 0;

            // --- weather icon ---
            JSONArray arr = json.optJSONArray("weather");
            // Only the first weather entry supplies the icon; without one, the previous key and
            // icon stay.
            if (arr != null && arr.length() > 0) {
                JSONObject w = arr.optJSONObject(0);
                if (w != null) {
                    activity.weatherIconKey = w.optString("icon", "01d");
                    activity.binding.weatherIconView.setIcon(activity.weatherIconKey);
                }
            }

            Log.d("WeatherData", "Temp: " + activity.celsiusTemperature + ", Humidity: " + humidity + ", Wind: " + activity.pendingLabel + ", Feels: " + activity.outdoorTemperature);

            // --- Update the UI ---
            activity.updateIndoorTemperature();

            activity.binding.humidityText.setText(humidity); // Humidity
            // The "0" label from a missing wind object skips updateWindSpeed; "0.0" does not.
            if (!activity.pendingLabel.isEmpty() && !activity.pendingLabel.equals("0")) {
                activity.updateWindSpeed(activity.pendingLabel);
            }

            activity.updatePressure(activity.lastPressure);
            activity.updateSunState(activity.sunriseTime, activity.sunsetTime);

            // Float.parseFloat accepts "NaN", so that case has to be excluded explicitly; "#" is
            // excluded as well.
            if (!"#".equals(activity.celsiusTemperature) && !"NaN".equals(activity.celsiusTemperature)) {
                try {
                    float tempFloat = Float.parseFloat(activity.celsiusTemperature);
                    PreferenceStore.getInstance().setTemperature(tempFloat);
                } catch (NumberFormatException ignored) {
                }
            }

        } catch (JSONException e) {
            // Only the JSONObject constructor can throw here, since every other read uses opt
            // methods, so this branch means the body was not JSON.
            Log.w("WeatherError", "response was not valid JSON", e);
        }
    }
}
