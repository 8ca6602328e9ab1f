package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.view.View;
import android.widget.RemoteViews;

import com.lanbelor.interior.R;
import com.lanbelor.interior.widgets.BasicAppWidget;

/**
 * Finds the views a binding holds in its inflated layout.
 */
public final class ViewBinder {

    private ViewBinder() {
    }

    /**
     * Returns the view with this id under root, or null when the layout lacks it, so the caller
     * can name the missing view.
     */
    public static View find(int id, View root) {
        return root.findViewById(id);
    }

    /**
     * Draws one basic widget: the indoor figure (the battery's temperature, calibrated as on the
     * main screen) and the stored outdoor one, in the user's unit; the button asks for a refresh.
     */
    public static void updateWidget(Context context, AppWidgetManager manager, int appWidgetId) {
        SharedPreferences prefs = BindingErrors.getPreferences(context);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.basic_app_widget);
        boolean fahrenheit = "F".equalsIgnoreCase(prefs.getString("TEMP_UNIT_CODE_KEY", "C"));
        Intent battery = context.getApplicationContext().registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null && battery.hasExtra(BatteryManager.EXTRA_TEMPERATURE)) {
            float indoor = battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
            if (prefs.getBoolean("IS_CALIBRATED_TEMP_ENABLED_CODE_KEY", false)) {
                indoor += prefs.getFloat("CALIBRATION_OFFSET_CODE_KEY", 0f);
            }
            views.setTextViewText(R.id.basicIndoorTempTv, degrees(indoor, fahrenheit));
        }
        if (prefs.contains("WIDGET_OUTDOOR_TEMP")) {
            views.setTextViewText(R.id.basicOutdoorTempTv,
                    degrees(prefs.getFloat("WIDGET_OUTDOOR_TEMP", 0f), fahrenheit));
        }
        Intent refresh = new Intent(context, BasicAppWidget.class);
        refresh.putExtra("request_code", 2);
        views.setOnClickPendingIntent(R.id.refreshSimpleWidget, PendingIntent.getBroadcast(
                context, 2, refresh, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        manager.updateAppWidget(appWidgetId, views);
    }

    private static String degrees(float celsius, boolean fahrenheit) {
        return Math.round(fahrenheit ? celsius * 9f / 5f + 32f : celsius) + "\u00b0";
    }

    /** Redraws every basic widget placed. */
    public static void refreshWidgets(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        for (int id : manager.getAppWidgetIds(new ComponentName(context, BasicAppWidget.class))) {
            updateWidget(context, manager, id);
        }
    }

    public static void updateWidgets(Context context) {
        refreshWidgets(context);
    }
}
