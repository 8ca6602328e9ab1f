/*
 * Drives the basic home-screen widget: its callbacks redraw instances through ViewBinder, swap the
 * refresh button for a progress bar, and keep a repeating alarm in step with whether any instance
 * exists. A broadcast whose extras carry request_code 2 shows the progress bar and then either
 * launches a background fetch with the last known location or redraws after a short delay,
 * depending on LAST_REFRESH_DATE. The ALARM_WIDGET_UPDATE action only redraws. onEnabled and
 * onDisabled also record BASIC_WIDGET_STATE in preferences. Every callback catches its exceptions
 * and logs them under the "simple-widget" tag.
 */
package com.lanbelor.interior.widgets;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.lanbelor.interior.R;

import unnamed.AppUtils;
import unnamed.BindingErrors;
import kotlinx.coroutines.CoroutineScopeKt;
import unnamed.DelayedRefreshTask;
import kotlinx.coroutines.Dispatchers;
import unnamed.LocationCoordinates;
import unnamed.MultiStageSuspendContinuation;
import unnamed.ObjectsUtil;
import kotlin.text.StringsKt;
import unnamed.ViewBinder;

public final class BasicAppWidget extends AppWidgetProvider {

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Log.d("simple-widget", "calling...");
        try {
            // The try wraps the whole loop, so an exception on one id also skips every id after
            // it.
            for (int appWidgetId : appWidgetIds) {
                ViewBinder.updateWidget(context, appWidgetManager, appWidgetId);
            }
        } catch (Exception e) {
            Log.e("simple-widget", "error: " + e.getMessage());
        }

    }

    /**
     * Changes only the refresh button and progress bar visibility, applied in one call to every
     * instance of this provider.
     */
    public static void updateLoadingState(Context context, boolean loading) {
        try {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            if (appWidgetManager == null) {
                Log.e("simple-widget", "AppWidgetManager is null");
                return;
            }

            ComponentName componentName = new ComponentName(context, BasicAppWidget.class);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
            // With no placed instances there is nothing to update, so the call returns quietly.
            if (appWidgetIds.length == 0) {
                Log.d("simple-widget", "No active widgets found");
                return;
            }

            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.basic_app_widget);
            if (loading) {
                views.setViewVisibility(R.id.refreshSimpleWidget, View.GONE);
                views.setViewVisibility(R.id.basicProgressBar, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.refreshSimpleWidget, View.VISIBLE);
                views.setViewVisibility(R.id.basicProgressBar, View.GONE);
            }

            appWidgetManager.updateAppWidget(componentName, views);
        } catch (SecurityException e) {
            Log.e("simple-widget", "error: " + e.getMessage());
        } catch (Exception e) {
            Log.e("simple-widget", "error: " + e.getMessage());
        }

    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            // Calling super first keeps the standard widget broadcasts routed to onUpdate,
            // onEnabled, onDisabled and onDeleted.
            super.onReceive(context, intent);
            Log.d("simple-widget", "receiver " + (intent != null ? intent.getAction() : null));
            if (intent != null) {
                BaseBundle extras = intent.getExtras();
                // getInt returns 0 for a missing key, so only an explicit 2 takes this path.
                if (extras != null && extras.getInt("request_code") == 2) {
                    Log.d("simple-widget", "work-manager called");

                    try {
                        // The progress bar goes up before any branch; the null-location and
                        // exception paths below take it down again themselves.
                        updateLoadingState(context, true);
                        long lastRefreshDate = BindingErrors.getPreferences(context).getLong("LAST_REFRESH_DATE", 0L);
                        // A new fetch starts only if the last refresh is
                        // at least a day old, or if none was ever stored (0). Otherwise the
                        // widgets are redrawn after 800 ms.
                        if (lastRefreshDate <= System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS) {
                            LocationCoordinates coordinates = BindingErrors.getLastLocation(context);
                            if (coordinates != null) {
                                // Runs the fetch on the default dispatcher, off the main thread,
                                // passing the coordinates, the context and this provider.
                                AppUtils.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), null, null, new MultiStageSuspendContinuation(coordinates, context, this, null, 0), 3);
                            } else {
                                Log.d("simple-widget", "location is null");
                                updateLoadingState(context, false);
                                ViewBinder.refreshWidgets(context);
                            }
                        } else {
                            // For example, a refresh stored two hours ago lands here, and
                            // DelayedRefreshTask runs on the main thread 800 ms later.
                            Looper mainLooper = Looper.getMainLooper();
                            (new Handler(mainLooper)).postDelayed(new DelayedRefreshTask(this, context), 800L);
                        }
                        // Returning here means a request-code broadcast never reaches the action
                        // check below.
                        return;
                    } catch (Exception e) {
                        updateLoadingState(context, false);
                        ViewBinder.refreshWidgets(context);
                        Log.e("simple-widget", "error: " + e.getMessage());
                        return;
                    }
                }
            }

            // The comparison is case-sensitive because ignoreCase is false.
            if ((intent != null ? intent.getAction() : null) != null && StringsKt.equals(intent.getAction(), "com.lanbelor.interior.ALARM_WIDGET_UPDATE", false)) {
                ViewBinder.refreshWidgets(context);
            }
        } catch (Exception e) {
            Log.e("simple-widget", "error: " + e.getMessage());
        }

    }

    @Override
    public final void onDisabled(Context context) {
        Log.d("simple-widget", "on-Disabled");
        try {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(ObjectsUtil.getAlarmIntent(context));
            BindingErrors.getPreferences(context).edit().putBoolean("BASIC_WIDGET_STATE", false).apply();
        } catch (Exception e) {
            Log.e("simple-widget", "error: " + e.getMessage());
        }

    }

    @Override
    public final void onEnabled(Context context) {
        Log.d("simple-widget", "on-Enabled");
        try {
            // The inner try lets a scheduling failure still record the widget as enabled.
            try {
                ObjectsUtil.scheduleAlarm(context);
            } catch (Exception e) {
                Log.e("simple-widget", "error: " + e.getMessage());
            }

            BindingErrors.getPreferences(context).edit().putBoolean("BASIC_WIDGET_STATE", true).apply();
        } catch (Exception e) {
            Log.e("simple-widget", "error: " + e.getMessage());
        }

    }

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        try {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // The shared alarm is cancelled only when the manager reports no remaining instances
            // of this provider.
            if (AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, BasicAppWidget.class)).length == 0) {
                alarmManager.cancel(ObjectsUtil.getAlarmIntent(context));
            }
        } catch (Exception e) {
            Log.e("simple-widget", "error: " + e.getMessage());
        }

    }

}
