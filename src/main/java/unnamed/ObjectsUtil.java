package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.lanbelor.interior.widgets.BasicAppWidget;

/**
 * The basic widget's redraw alarm: every half hour it sends ALARM_WIDGET_UPDATE to the widget.
 */
public final class ObjectsUtil {
    private ObjectsUtil() {
    }

    public static PendingIntent getAlarmIntent(Context context) {
        Intent intent = new Intent(context, BasicAppWidget.class);
        intent.setAction("com.lanbelor.interior.ALARM_WIDGET_UPDATE");
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static void scheduleAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Inexact, so the system may batch it with other wake-ups; the widget only shows stored data.
        alarmManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_HALF_HOUR,
                AlarmManager.INTERVAL_HALF_HOUR, getAlarmIntent(context));
    }
}
