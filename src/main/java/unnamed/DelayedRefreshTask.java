package unnamed;

import android.content.Context;

import com.lanbelor.interior.widgets.BasicAppWidget;

/**
 * The basic widget's redraw when no fetch is due: drops the spinner and redraws from stored data.
 */
public final class DelayedRefreshTask implements Runnable {
    public final BasicAppWidget widget;
    public final Context context;

    public DelayedRefreshTask(BasicAppWidget widget, Context context) {
        this.widget = widget;
        this.context = context;
    }

    @Override
    public void run() {
        BasicAppWidget.updateLoadingState(context, false);
        ViewBinder.refreshWidgets(context);
    }
}
