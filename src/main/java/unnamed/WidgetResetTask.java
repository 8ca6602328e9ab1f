package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import com.lanbelor.interior.R;

/**
 * Takes a forecast widget's short-lived notice away again and shows its forecast. Kind 0: the
 * daily widget's warning; 1: its premium notice; 2 and 3: the same on the hourly widget.
 */
public final class WidgetResetTask implements Runnable {
    public final Context context;
    public final AppWidgetManager appWidgetManager;
    public final int[] appWidgetIds;
    public final int kind;

    public WidgetResetTask(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int kind) {
        this.context = context;
        this.appWidgetManager = appWidgetManager;
        this.appWidgetIds = appWidgetIds;
        this.kind = kind;
    }

    @Override
    public void run() {
        boolean hourly = kind >= 2;
        RemoteViews views = new RemoteViews(context.getPackageName(),
                hourly ? R.layout.forecast_widget_hourly : R.layout.forecast_widget_daily);
        views.setViewVisibility(kind % 2 == 0 ? R.id.warningMsgTv : R.id.premiumTv, View.GONE);
        views.setViewVisibility(hourly ? R.id.hourlyWidgetLayout : R.id.dailyWidgetLayout, View.VISIBLE);
        appWidgetManager.partiallyUpdateAppWidget(appWidgetIds, views);
    }
}
