package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import kotlin.jvm.functions.Function2;

/**
 * MainActivity's Open-Meteo load (a user API key is set), run as the coroutine body on the IO
 * dispatcher: fetches the current weather and hands it, or null when the request failed, to
 * WeatherUpdateTask kind 6 on the main thread, which falls back to OpenWeatherMap on null.
 */
public final class OpenMeteoFetcher implements Function2<Object, Object, Object> {
    public final WeatherApi api;
    public final double latitude;
    public final double longitude;
    public final String apiKey;
    public final WeatherRequest request;

    public OpenMeteoFetcher(WeatherApi api, double latitude, double longitude, String apiKey, WeatherRequest request,
                            Object continuation) {
        this.api = api;
        this.latitude = latitude;
        this.longitude = longitude;
        this.apiKey = apiKey;
        this.request = request;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        OpenMeteoResult result = null;
        try {
            // No model picked yet: the default the data-provider screen shows (an empty models=
            // is refused by the API).
            String model = PreferenceStore.getInstance().getSelectedModel();
            result = WeatherApi.fetchClientCurrent(api, latitude, longitude, model.isEmpty() ? "ecmwf_ifs025" : model);
        } catch (Exception e) {
            Log.w("WeatherError", "Open-Meteo request failed", e);
        }
        final OpenMeteoResult answer = result;
        new Handler(Looper.getMainLooper()).post(() ->
                new WeatherUpdateTask(request, answer, null, 6).invokeSuspend(UnitValue.INSTANCE));
        return UnitValue.INSTANCE;
    }
}
