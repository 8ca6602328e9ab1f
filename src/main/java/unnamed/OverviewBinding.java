/*
 * Holds the views of one provider row's overview section. Each one is looked up by id from the
 * given root once, so callers can fill them in without searching again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanbelor.interior.R;

/**
 * The overview section of a provider row (layout_provider_overview).
 */
public final class OverviewBinding {
    public final ConstraintLayout root;
    public final ImageView iconView;
    public final TextView temperatureText;
    public final TextView rangeText;
    public final TextView humidityText;
    public final TextView precipitationText;
    public final TextView windText;
    public final TextView pressureText;

    public OverviewBinding(View root) {
        // The root must be this layout's ConstraintLayout; any other root type throws
        // ClassCastException here.
        this.root = (ConstraintLayout) root;
        // Each id belongs to layout_provider_overview, and each cast must match that view's type
        // in the layout.
        this.iconView = (ImageView) ViewBinder.find(R.id.overviewIconImg, root);
        this.temperatureText = (TextView) ViewBinder.find(R.id.overviewTempTv, root);
        this.rangeText = (TextView) ViewBinder.find(R.id.overviewRangeTv, root);
        this.humidityText = (TextView) ViewBinder.find(R.id.overviewHumidityTv, root);
        this.precipitationText = (TextView) ViewBinder.find(R.id.overviewPrecipTv, root);
        this.windText = (TextView) ViewBinder.find(R.id.overviewWindTv, root);
        this.pressureText = (TextView) ViewBinder.find(R.id.overviewPressureTv, root);
    }
}
