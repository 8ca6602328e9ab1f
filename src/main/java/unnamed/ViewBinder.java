package unnamed;

import android.view.View;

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
    public static void updateWidget(android.content.Context context, android.appwidget.AppWidgetManager manager, int appWidgetId) {
        android.content.SharedPreferences prefs = BindingErrors.getPreferences(context);
        android.widget.RemoteViews views = new android.widget.RemoteViews(context.getPackageName(), com.lanbelor.interior.R.layout.basic_app_widget);
        boolean fahrenheit = "F".equalsIgnoreCase(prefs.getString("TEMP_UNIT_CODE_KEY", "C"));
        android.content.Intent battery = context.getApplicationContext().registerReceiver(null,
                new android.content.IntentFilter(android.content.Intent.ACTION_BATTERY_CHANGED));
        if (battery != null && battery.hasExtra(android.os.BatteryManager.EXTRA_TEMPERATURE)) {
            float indoor = battery.getIntExtra(android.os.BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
            if (prefs.getBoolean("IS_CALIBRATED_TEMP_ENABLED_CODE_KEY", false)) {
                indoor += prefs.getFloat("CALIBRATION_OFFSET_CODE_KEY", 0f);
            }
            views.setTextViewText(com.lanbelor.interior.R.id.basicIndoorTempTv, degrees(indoor, fahrenheit));
        }
        if (prefs.contains("WIDGET_OUTDOOR_TEMP")) {
            views.setTextViewText(com.lanbelor.interior.R.id.basicOutdoorTempTv,
                    degrees(prefs.getFloat("WIDGET_OUTDOOR_TEMP", 0f), fahrenheit));
        }
        android.content.Intent refresh = new android.content.Intent(context, com.lanbelor.interior.widgets.BasicAppWidget.class);
        refresh.putExtra("request_code", 2);
        views.setOnClickPendingIntent(com.lanbelor.interior.R.id.refreshSimpleWidget, android.app.PendingIntent.getBroadcast(
                context, 2, refresh, android.app.PendingIntent.FLAG_IMMUTABLE | android.app.PendingIntent.FLAG_UPDATE_CURRENT));
        manager.updateAppWidget(appWidgetId, views);
    }

    private static String degrees(float celsius, boolean fahrenheit) {
        return Math.round(fahrenheit ? celsius * 9f / 5f + 32f : celsius) + "\u00b0";
    }

    /** Redraws every basic widget placed. */
    public static void refreshWidgets(android.content.Context context) {
        android.appwidget.AppWidgetManager manager = android.appwidget.AppWidgetManager.getInstance(context);
        for (int id : manager.getAppWidgetIds(new android.content.ComponentName(context, com.lanbelor.interior.widgets.BasicAppWidget.class))) {
            updateWidget(context, manager, id);
        }
    }

    public static void updateWidgets(android.content.Context context) {
        refreshWidgets(context);
    }
}
