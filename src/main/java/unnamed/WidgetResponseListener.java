/*
 * Handles Volley replies and errors for the app's home-screen widgets, choosing what to do by an
 * integer widget type fixed at construction. On success, type 0 reads the first daily entry's four
 * temperatures, saves their Celsius average with a timestamp and redraws the basic widgets. Type 2
 * and every other type parse the body with Gson into a daily or hourly model, store it as JSON in
 * the "sharedPref" preferences and ask the matching widgets to refresh. On error, type 1 redraws
 * the basic widgets, type 3 warns on the daily widget and every other type warns on the hourly
 * widget. Every path clears the matching loading indicator.
 */
package unnamed;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbelor.interior.model.DailyForecastModel;
import com.lanbelor.interior.model.WeatherForecastResponse;
import com.lanbelor.interior.widgets.BasicAppWidget;
import com.lanbelor.interior.widgets.ForecastWidgetDaily;
import com.lanbelor.interior.widgets.ForecastWidgetHourly;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WidgetResponseListener implements Response.Listener, Response.ErrorListener
{
    /**
     * Selects the branch in both callbacks; no value is rejected, and values without their own
     * case take the hourly branches.
     */
    public final int widgetType;
    /**
     * Used for widget updates, loading-state calls and shared preferences.
     */
    public final Context context;

    @Override
    public void onErrorResponse(VolleyError error) {
        int widgetType = this.widgetType;
        // Only 1 and 3 match their own cases here, so 0, 2, 6 and any other value reach the
        // default hourly branch; where default sits among the labels does not change matching.
        switch (widgetType) {
            case 1:
                BasicAppWidget.updateLoadingState(this.context, false);
                ViewBinder.updateWidgets(this.context);
                return;
            default: { //hourly
                Log.e("hourly-widget", (error != null ? WeatherWorkScheduler.stackTraceToString(error) : null), error);

                ForecastWidgetHourly.setLoadingState(this.context, false);
                // A Volley error may carry no message, so a fixed text is shown instead of null.
                String errorMessage = (error != null ? error.getMessage() : null);
                if (errorMessage == null) {
                    errorMessage = "something went wrong";
                }
                ForecastWidgetHourly.showWarning(this.context, errorMessage);
                return;
            }
            case 3: { //daily
                Log.e("daily-widget", (error != null ? WeatherWorkScheduler.stackTraceToString(error) : null), error);

                ForecastWidgetDaily.setLoadingState(this.context, false);
                String errorMessage = (error != null ? error.getMessage() : null);
                if (errorMessage == null) {
                    errorMessage = "Something went wrong";
                }
                ForecastWidgetDaily.showWarning(this.context, errorMessage);
                return;
            }
        }
    }

    @Override
    public void onResponse(Object response) {
        int widgetType=this.widgetType;
        Context context=this.context;
        // The cast assumes the request delivers a String body; anything else throws
        // ClassCastException before any branch runs.
        String responseString = (String) response;
        switch (widgetType) {
            case 0: {

                BasicAppWidget.updateLoadingState(context, false);
                Log.d("daily-widget", "Received Response: " + responseString);

                try {
                    JSONObject dailyForecast = new JSONObject(responseString);
                    JSONArray forecastList = dailyForecast.getJSONArray("list");

                    // An empty list leaves the saved temperature and timestamp as they were, but
                    // the finally block still redraws.
                    if (forecastList.length() > 0) {
                        JSONObject firstForecast = forecastList.getJSONObject(0);
                        JSONObject dailyTemperature = firstForecast.getJSONObject("temp");

                        double dayTemp = dailyTemperature.getDouble("day");
                        double nightTemp = dailyTemperature.getDouble("night");
                        double otherTemp = dailyTemperature.getDouble("eve");
                        double morningTemp = dailyTemperature.getDouble("morn");

                        // Averages the four readings and converts Kelvin to Celsius: for example,
                        // 290, 280, 285 and 285 average 285, giving 11.85. The four keys are
                        // distinct, so no value is lost in the map.
                        double averageTemp = CollectionsKt.averageOfDouble(MapsKt.mapOf(
                                new Pair("day", dayTemp),
                                new Pair("night", nightTemp),
                                new Pair("eve", otherTemp),
                                new Pair("morn", morningTemp)
                        ).values()) - 273.15;
                        // Both values are saved only after every field above has parsed, so a
                        // partial reply stores nothing.
                        BindingErrors.saveTimestamp(context, System.currentTimeMillis());
                        BindingErrors.saveTemperature(context, (float) averageTemp);
                    }
                } catch (JSONException e) {
                    Log.e("daily-widget", "JSON Parsing Error", e);
                } catch (Exception e) {
                    Log.e("daily-widget", "Error in Api response", e);
                } finally {
                    // Runs on success and after any caught error, so the basic widgets always
                    // leave loading and redraw with whatever values were stored last.
                    BasicAppWidget.updateLoadingState(context, false);
                    ViewBinder.updateWidgets(context);
                }
                return;
            }
            default: {

                // The loading state is cleared before parsing, so on a failed parse this branch
                // shows no warning and stores nothing.
                ForecastWidgetHourly.setLoadingState(context, false);
                Log.d("hourly-widget", "Received Response: " + responseString);

                try {
                    if (false) {
                        throw (JSONException) null;
                    }
                    Gson parser = new Gson();
                    TypeToken<WeatherForecastResponse> type = TypeToken.get(WeatherForecastResponse.class);

                    // Gson returns null for an empty body; the toString call below then throws,
                    // which lands in the general catch with nothing stored.
                    WeatherForecastResponse weatherForecasResponseObject = (WeatherForecastResponse) parser.fromJson(responseString, type);
                    Log.d("hourly-widget", weatherForecasResponseObject.toString());

                    SharedPreferences sharedPref = context.getSharedPreferences("sharedPref", Context.MODE_PRIVATE);
                    Gson gson = new Gson();
                    SharedPreferences.Editor editor = sharedPref.edit();

                    String data = gson.toJson(weatherForecasResponseObject);
                    // apply updates the in-memory preferences at once and writes to disk later, so
                    // reads through the same preferences right after already see the new JSON.
                    editor.putString("hourly_widget_data", data).apply();

                    HourlyWidgetRefresher.refresh(context);

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("hourly-widget", "JSON Parsing Error", e);
                } catch (Exception e) {
                    Log.e("hourly-widget", "Error in Api response", e);
                }
                return;
            }
            case 2: {
                // Mirrors the hourly branch with the daily model, stored under its own key so the
                // two widgets' data never overwrite each other.
                ForecastWidgetDaily.setLoadingState(context, false);
                Log.d("daily-widget", "Received Response: " + responseString);

                try {
                    if (false) {
                        throw (JSONException) null;
                    }
                    Gson parser = new Gson();
                    TypeToken<DailyForecastModel> type = TypeToken.get(DailyForecastModel.class);

                    DailyForecastModel weatherForecastResponse = (DailyForecastModel) parser.fromJson(responseString, type);
                    Log.d("daily-widget", weatherForecastResponse.toString());

                    SharedPreferences sharedPref = context.getSharedPreferences("sharedPref", Context.MODE_PRIVATE);
                    Gson gson = new Gson();
                    SharedPreferences.Editor editor = sharedPref.edit();

                    String data = gson.toJson(weatherForecastResponse);
                    editor.putString("daily_widget_data", data).apply();

                    WidgetRefresher.Companion.updateDailyWidgets(context);

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("daily-widget", "JSON Parsing Error", e);
                } catch (Exception e) {
                    Log.e("daily-widget", "Error in Api response", e);
                }
                return;
            }
        }

    }


    /**
     * Type 6 has no case of its own, so both callbacks treat this listener as hourly.
     */
    public WidgetResponseListener(Context context) {
        this.widgetType = 6;
        this.context = context;
    }

    /**
     * The routing code passed here decides which switch case each callback takes.
     */
    public WidgetResponseListener(AppWidgetProvider provider, Context context, int widgetType) {
        this.widgetType = widgetType;
        this.context = context;
    }
}
