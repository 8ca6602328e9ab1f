/*
 * Drives the hourly widget from three entry points. onUpdate hands off to HourlyWidgetRefresher
 * without a network fetch, while enabling the first instance and the custom refresh broadcast both
 * call refreshForecast. That method gates on the IS_PREMIUM_USER flag, picks coordinates and
 * queues a Volley GET whose single listener handles both success and error. setLoadingState and
 * showWarning change only a few views of every placed instance through partial updates. The
 * premium notice and each warning are followed by a WidgetResetTask posted on the main looper 2000
 * ms later.
 */
package com.lanbelor.interior.widgets;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanbelor.interior.R;

import unnamed.BindingErrors;
import kotlin.jvm.internal.Intrinsics;
import unnamed.HourlyWidgetRefresher;
import unnamed.LocationCoordinates;
import unnamed.SavedLocation;
import unnamed.VolleyRequestQueue;
import unnamed.WidgetRefresher;
import unnamed.WidgetResetTask;
import unnamed.WidgetResponseListener;

/**
 * Premium hourly-forecast widget, the counterpart of ForecastWidgetDaily: the refresh action and
 * onEnabled fetch the three-hourly forecast, which WidgetResponseListener stores as
 * hourly_widget_data for HourlyWidgetRefresher to draw.
 */
public final class ForecastWidgetHourly extends AppWidgetProvider {

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        HourlyWidgetRefresher.refresh(context);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // super runs first so the standard widget broadcasts still reach onUpdate and onEnabled.
        // areEqual also tolerates an intent with no action, which simply does not match.
        super.onReceive(context, intent);
        if (Intrinsics.areEqual(intent.getAction(), "action_hourly_widget_refresh")) {
            refreshForecast(context);
        }
    }

    @Override
    public final void onEnabled(Context context) {
        refreshForecast(context);
    }

    public final void refreshForecast(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Looks up every placed instance of this provider; an empty array means there is nothing
        // to draw.
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, ForecastWidgetHourly.class));
        // Mode 0 is MODE_PRIVATE, and a missing flag counts as not premium.
        if (!context.getSharedPreferences("sharedPref", 0).getBoolean("IS_PREMIUM_USER", false)) {
            if (appWidgetIds.length == 0) {
                return;
            }
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.forecast_widget_hourly);
            views.setTextViewText(R.id.premiumTv, "You need to be premium member to get this widget!");
            views.setViewVisibility(R.id.hourlyWidgetLayout, View.GONE);
            views.setViewVisibility(R.id.premiumTv, View.VISIBLE);
            views.setViewVisibility(R.id.warningMsgTv, View.GONE);
            // A partial update leaves the layout's other views as they are, so only the notice and
            // these three visibilities change.
            appWidgetManager.partiallyUpdateAppWidget(appWidgetIds, views);
            // The reset task gets kind 3 here and kind 2 in showWarning, and runs 2000 ms later on
            // the main looper.
            new Handler(Looper.getMainLooper()).postDelayed(new WidgetResetTask(context, appWidgetManager, appWidgetIds, 3), 2000L);
            return;
        }
        // A selected saved location takes precedence over the last device location.
        SavedLocation location = WidgetRefresher.Companion.findSelectedSavedLocation();
        LocationCoordinates coordinates = location != null
                ? new LocationCoordinates(location.latitude, location.longitude)
                : BindingErrors.getLastLocation(context);
        // Neither source gave coordinates, so no request is made and the warning is shown instead.
        if (coordinates == null) {
            Log.d("hourly-widget", "location is null");
            showWarning(context, "Location not enabled!");
            return;
        }
        // The progress bar goes up before the request is queued, so it is showing while the fetch
        // runs.
        setLoadingState(context, true);
        String url = "https://api.openweathermap.org/data/2.5/forecast?lat=" + coordinates.latitude
                + "&lon=" + coordinates.longitude + "&appid=YOUR_API_KEY";
        // One listener object serves as both the success callback and the error callback of the
        // request.
        WidgetResponseListener listener = new WidgetResponseListener(context);
        // The request goes on the shared VolleyRequestQueue, so the network work runs off the
        // caller's thread and this call returns at once.
        VolleyRequestQueue.getInstance(context).queue.add(new StringRequest(Request.Method.GET, url, listener, listener));
    }

    /** Swaps the refresh button and the progress bar on all instances. */
    public static void setLoadingState(Context context, boolean isLoading) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, ForecastWidgetHourly.class));
        if (appWidgetIds.length == 0) {
            return;
        }
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.forecast_widget_hourly);
        // With isLoading true the refresh button is hidden and the progress bar shown; false
        // reverses both.
        views.setViewVisibility(R.id.refreshHourlyWidget, isLoading ? View.GONE : View.VISIBLE);
        views.setViewVisibility(R.id.hourlyProgressBar, isLoading ? View.VISIBLE : View.GONE);
        appWidgetManager.partiallyUpdateAppWidget(appWidgetIds, views);
    }

    /** Shows message in place of the forecast for two seconds. */
    public static void showWarning(Context context, String message) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, ForecastWidgetHourly.class));
        if (appWidgetIds.length == 0) {
            return;
        }
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.forecast_widget_hourly);
        views.setTextViewText(R.id.warningMsgTv, message);
        // premiumTv is hidden as well, so a warning can replace a premium notice that is still on
        // screen.
        views.setViewVisibility(R.id.hourlyWidgetLayout, View.GONE);
        views.setViewVisibility(R.id.premiumTv, View.GONE);
        views.setViewVisibility(R.id.warningMsgTv, View.VISIBLE);
        appWidgetManager.partiallyUpdateAppWidget(appWidgetIds, views);
        new Handler(Looper.getMainLooper()).postDelayed(new WidgetResetTask(context, appWidgetManager, appWidgetIds, 2), 2000L);
    }
}
