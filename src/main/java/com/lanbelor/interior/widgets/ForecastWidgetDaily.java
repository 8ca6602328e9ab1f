/*
 * Drives the daily forecast widget. onUpdate delegates drawing to WidgetRefresher, while enabling
 * the widget or receiving the "action_daily_widget_refresh" broadcast runs refreshForecast.
 * refreshForecast first checks IS_PREMIUM_USER in the "sharedPref" file. It then takes the
 * coordinates of the selected saved location, or else the last known location, shows the progress
 * bar and launches ForecastFetchCoroutine on the default dispatcher. setLoadingState and
 * showWarning patch every instance with partiallyUpdateAppWidget, and both the premium notice and
 * the warnings schedule a WidgetResetTask 2 seconds later.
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

import com.lanbelor.interior.R;

import unnamed.AppUtils;
import unnamed.BindingErrors;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import unnamed.ForecastFetchCoroutine;
import unnamed.LocationCoordinates;
import unnamed.SavedLocation;
import unnamed.WidgetResetTask;
import unnamed.WidgetRefresher;

public final class ForecastWidgetDaily extends AppWidgetProvider {
    public static final int defaultValue = 0;

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Log.d("daily-widget", "calling");
        WidgetRefresher.Companion.updateWidgetViews(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // The intent is dereferenced without a null check; areEqual tolerates a null action.
        if (Intrinsics.areEqual(intent.getAction(), "action_daily_widget_refresh")) {
            Log.d("daily-widget", "received");
            refreshForecast(context);
        }

    }

    @Override
    public final void onEnabled(Context context) {
        Log.d("daily-widget", "onEnabled");
        refreshForecast(context);
    }

    @Override
    public final void onDisabled(Context context) {
        Log.d("daily-widget", "enabled");
    }

    public final void refreshForecast(Context context) {
        // Mode 0 is MODE_PRIVATE; a missing flag counts as not premium.
        boolean isPremium = context.getSharedPreferences("sharedPref", 0).getBoolean("IS_PREMIUM_USER", false);
        if (!isPremium) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, ForecastWidgetDaily.class));
            // With no instances placed, there is nothing to show the notice on.
            if (appWidgetIds.length == 0) {
                return;
            }

            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.forecast_widget_daily);
            views.setTextViewText(R.id.premiumTv, "You need to be premium member to get this widget!");
            views.setViewVisibility(R.id.dailyWidgetLayout, View.GONE);
            views.setViewVisibility(R.id.premiumTv, View.VISIBLE);
            views.setViewVisibility(R.id.warningMsgTv, View.GONE);
            appWidgetManager.partiallyUpdateAppWidget(appWidgetIds, views);
            (new Handler(Looper.getMainLooper())).postDelayed(new WidgetResetTask(context, appWidgetManager, appWidgetIds, 1), 2000L);
            return;
        }

        SavedLocation location = WidgetRefresher.Companion.findSelectedSavedLocation();
        // A selected saved location wins over the device's last location, even when both exist.
        LocationCoordinates coordinates = location != null
                ? new LocationCoordinates(location.latitude, location.longitude)
                : BindingErrors.getLastLocation(context);

        if (coordinates != null) {
            if ("YOUR_API_KEY".length() == 0) {
                showWarning(context, "Weather service unavailable");
                return;
            }

            // The progress bar is raised before launch; the coroutine gets this provider so it can
            // report back.
            setLoadingState(context, true);
            AppUtils.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), null, null, new ForecastFetchCoroutine(coordinates, "YOUR_API_KEY", context, this, null, 0), 3);
            return;
        }

        Log.d("daily-widet", "location is null");
        showWarning(context, "Location not enabled!");
    }

    /**
     * partiallyUpdateAppWidget merges only these two visibility changes, leaving the rest of each
     * instance's current views as they are.
     */
    public static void setLoadingState(Context context, boolean isLoading) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, ForecastWidgetDaily.class));
        if (appWidgetIds.length == 0) {
            return;
        }

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.forecast_widget_daily);
        if (isLoading) {
            views.setViewVisibility(R.id.refreshDailyWidget, View.GONE);
            views.setViewVisibility(R.id.dailyProgressBar, View.VISIBLE);
        } else {
            views.setViewVisibility(R.id.refreshDailyWidget, View.VISIBLE);
            views.setViewVisibility(R.id.dailyProgressBar, View.GONE);
        }

        appWidgetManager.partiallyUpdateAppWidget(appWidgetIds, views);
    }

    /**
     * Hides the forecast layout and the premium text and shows message in their place; an empty
     * instance list returns before any reset task is scheduled.
     */
    public static void showWarning(Context context, String message) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, ForecastWidgetDaily.class));
        if (appWidgetIds.length == 0) {
            return;
        }

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.forecast_widget_daily);
        views.setTextViewText(R.id.warningMsgTv, message);
        views.setViewVisibility(R.id.dailyWidgetLayout, View.GONE);
        views.setViewVisibility(R.id.premiumTv, View.GONE);
        views.setViewVisibility(R.id.warningMsgTv, View.VISIBLE);
        appWidgetManager.partiallyUpdateAppWidget(appWidgetIds, views);
        (new Handler(Looper.getMainLooper())).postDelayed(new WidgetResetTask(context, appWidgetManager, appWidgetIds, 0), 2000L);
    }

}
