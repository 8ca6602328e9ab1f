package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanbelor.interior.MainActivity;

/**
 * Failure side of MainActivity's OpenWeatherMap request: the error is logged and the outdoor
 * views keep what they show.
 */
public final class ErrorListener implements Response.ErrorListener {
    public final MainActivity activity;

    public ErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("WeatherError", "OpenWeatherMap request failed", error);
    }
}
