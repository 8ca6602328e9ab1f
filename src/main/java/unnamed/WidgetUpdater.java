/*
 * Asks the app's home-screen widgets to redraw by sending ACTION_APPWIDGET_UPDATE broadcasts.
 * getWidgetIds gathers every placed id across the providers in PROVIDERS. update takes any id
 * array, such as the one from getWidgetIds, and matches it against each provider's current ids. It
 * then sends one broadcast per provider, carrying only that provider's ids. No state is kept
 * between calls; every call reads the ids afresh from AppWidgetManager.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.lanbelor.interior.widgets.BasicAppWidget;
import com.lanbelor.interior.widgets.ForecastWidgetDaily;
import com.lanbelor.interior.widgets.ForecastWidgetHourly;

import java.util.ArrayList;

/**
 * Asks the app's home-screen widgets to redraw, for instance after a new location fix.
 */
public final class WidgetUpdater {
    /**
     * The array order sets both the order of the ids returned and the order of the broadcasts. A
     * provider missing from this array is ignored by both methods.
     */
    public static final Class<?>[] PROVIDERS = {BasicAppWidget.class, ForecastWidgetDaily.class, ForecastWidgetHourly.class};

    /**
     * Only static helpers, so no instances.
     */
    private WidgetUpdater() {
    }

    /** The ids of every placed widget of the app, whatever its kind. */
    public static int[] getWidgetIds(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        ArrayList<Integer> ids = new ArrayList<>();
        for (Class<?> provider : PROVIDERS) {
            for (int id : manager.getAppWidgetIds(new ComponentName(context, provider))) {
                ids.add(id);
            }
        }
        // AppWidgetManager works with int[], so the boxed list is copied out. With no widgets
        // placed, the result is an empty array.
        int[] out = new int[ids.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = ids.get(i);
        }
        return out;
    }

    /** Sends each provider the update broadcast for those of ids that are its own. */
    public static void update(Context context, int[] ids) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        for (Class<?> provider : PROVIDERS) {
            ArrayList<Integer> own = new ArrayList<>();
            for (int id : manager.getAppWidgetIds(new ComponentName(context, provider))) {
                // A wanted id that is listed twice is added twice: ids {5, 5} with 5 placed under
                // this provider gives own = {5, 5}. Ids that belong to no provider are dropped
                // silently.
                for (int wanted : ids) {
                    if (wanted == id) {
                        own.add(id);
                    }
                }
            }
            // A provider with no matching id gets no broadcast at all, rather than one with an
            // empty array.
            if (own.isEmpty()) {
                continue;
            }
            int[] providerIds = new int[own.size()];
            for (int i = 0; i < providerIds.length; i++) {
                providerIds[i] = own.get(i);
            }
            // The explicit class means only this provider receives the broadcast. For example, ids
            // {3, 7}, with 3 a basic widget and 7 a daily one, yield two broadcasts carrying {3}
            // and {7}.
            Intent intent = new Intent(context, provider);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, providerIds);
            context.sendBroadcast(intent);
        }
    }
}
