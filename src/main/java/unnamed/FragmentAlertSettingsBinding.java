/*
 * Holds the views of the alert settings screen as fields that never change once set. The
 * constructor only stores the references it is given and finds nothing itself, so the caller must
 * look up every view and pass it in this exact order. The row and switch fields come in pairs by
 * name: daily, lightning, precip and severe each have a LinearLayout row and a SwitchCompat.
 * notificationSw stands alone. The saved location views are its row, two text views and a divider.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of fragment_alert_setting that WeatherAlertSettingsFragment keeps, found by id.
 */
public final class FragmentAlertSettingsBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout alertContentCL;
    public final ImageView backImg;
    public final TextView currentLocationTv;
    public final LinearLayout dailyRow;
    public final SwitchCompat dailySw;
    public final ImageView imageView2;
    public final LinearLayout lightningRow;
    public final SwitchCompat lightningSw;
    public final SwitchCompat notificationSw;
    public final LinearLayout precipRow;
    public final SwitchCompat precipSw;
    public final View savedLocationDivider;
    public final TextView savedLocationNameTv;
    public final LinearLayout savedLocationRow;
    public final TextView savedLocationTv;
    public final LinearLayout severeRow;
    public final SwitchCompat severeSw;

    /**
     * Each argument is stored as given, with no null check. Swapping two arguments of the same
     * type, such as two SwitchCompat views, would compile and silently bind the wrong view.
     */
    public FragmentAlertSettingsBinding(ConstraintLayout root, ConstraintLayout alertContentCL, ImageView backImg, TextView currentLocationTv, LinearLayout dailyRow, SwitchCompat dailySw, ImageView imageView2, LinearLayout lightningRow, SwitchCompat lightningSw, SwitchCompat notificationSw, LinearLayout precipRow, SwitchCompat precipSw, View savedLocationDivider, TextView savedLocationNameTv, LinearLayout savedLocationRow, TextView savedLocationTv, LinearLayout severeRow, SwitchCompat severeSw) {
        this.root = root;
        this.alertContentCL = alertContentCL;
        this.backImg = backImg;
        this.currentLocationTv = currentLocationTv;
        this.dailyRow = dailyRow;
        this.dailySw = dailySw;
        this.imageView2 = imageView2;
        this.lightningRow = lightningRow;
        this.lightningSw = lightningSw;
        this.notificationSw = notificationSw;
        this.precipRow = precipRow;
        this.precipSw = precipSw;
        this.savedLocationDivider = savedLocationDivider;
        this.savedLocationNameTv = savedLocationNameTv;
        this.savedLocationRow = savedLocationRow;
        this.savedLocationTv = savedLocationTv;
        this.severeRow = severeRow;
        this.severeSw = severeSw;
    }
}
