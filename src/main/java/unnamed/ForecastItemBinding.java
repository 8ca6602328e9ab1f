/*
 * Holds the views of one provider row, looked up once from the row's root so that code filling the
 * row does not search the tree again. The constructor casts each found view to its widget type, so
 * the layout must keep these ids on views of those types. The overview section gets its own nested
 * binding, built from the overviewCl subtree. inflate builds a new row from item_provider and
 * binds it in one step.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanbelor.interior.R;
import com.lanbelor.interior.dataprovider.widget.DailyForecastView;
import com.lanbelor.interior.dataprovider.widget.HourlyTemperatureGraphView;

/**
 * One provider row of the data provider list (item_provider).
 */
public final class ForecastItemBinding {
    public final ConstraintLayout root;
    public final ImageView iconView;
    public final TextView titleText;
    public final TextView descriptionText;
    public final TextView paidLabel;
    public final View locationContainer;
    public final TextView locationText;
    public final AppCompatRadioButton radioButton;
    public final SwitchCompat autoSwitch;
    public final HourlyTemperatureGraphView hourlyGraph;
    public final DailyForecastView dailyForecast;
    public final OverviewBinding overview;
    public final TextView emptyText;

    public ForecastItemBinding(View root) {
        // The root of item_provider must be a ConstraintLayout, or this cast throws
        // ClassCastException.
        this.root = (ConstraintLayout) root;
        this.iconView = (ImageView) ViewBinder.find(R.id.providerIconImg, root);
        this.titleText = (TextView) ViewBinder.find(R.id.providerNameTv, root);
        this.descriptionText = (TextView) ViewBinder.find(R.id.providerDescriptionTv, root);
        this.paidLabel = (TextView) ViewBinder.find(R.id.providerLinkTv, root);
        // The location container is kept as a plain View with no cast, so any view type can carry
        // this id.
        this.locationContainer = ViewBinder.find(R.id.providerLocationLl, root);
        this.locationText = (TextView) ViewBinder.find(R.id.providerLocationTv, root);
        this.radioButton = (AppCompatRadioButton) ViewBinder.find(R.id.providerRadioBtn, root);
        this.autoSwitch = (SwitchCompat) ViewBinder.find(R.id.providerAutoSwitch, root);
        this.hourlyGraph = (HourlyTemperatureGraphView) ViewBinder.find(R.id.providerHourlyGraph, root);
        this.dailyForecast = (DailyForecastView) ViewBinder.find(R.id.providerDailyView, root);
        // The overview block is bound by a nested binding that searches only under overviewCl.
        this.overview = new OverviewBinding(ViewBinder.find(R.id.overviewCl, root));
        this.emptyText = (TextView) ViewBinder.find(R.id.providerEmptyTv, root);
    }

    public static ForecastItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent supplies only layout params; attachToRoot is false, so the row is not added
        // to it. An adapter's onCreateViewHolder needs the row unattached.
        return new ForecastItemBinding(inflater.inflate(R.layout.item_provider, parent, false));
    }
}
