package unnamed;

import android.content.DialogInterface;

import com.lanbelor.interior.weatherradar.MapTilerActivity;

/**
 * The map style dialog's choice: kind 1 stores the picked style name, loads that style on the map
 * and closes the dialog.
 */
public final class StyleClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final MapTilerActivity activity;
    public final String[] styles;

    public StyleClickListener(int kind, MapTilerActivity activity, String[] styles) {
        this.kind = kind;
        this.activity = activity;
        this.styles = styles;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MapTilerActivity activity = this.activity;
        activity.styleName = this.styles[which];
        if (activity.map != null) {
            activity.loadStyle(activity.map, activity.styleName);
        }
        dialog.dismiss();
    }
}
