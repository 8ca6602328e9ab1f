/*
 * Inflates activity_main and gathers its views into public final fields. inflate creates the
 * layout with no parent, looks up each view by id through find, and passes the views to the
 * constructor, which stores them unchanged. find turns a missing view into an immediate
 * NullPointerException naming the resource, so a binding returned by inflate has every field set.
 * Most views are cast to their widget type, so a layout whose view has another class fails with
 * ClassCastException during inflate.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lanbelor.interior.R;
import com.lanbelor.interior.widget.AnimatedWeatherIconView;
import kotlin.jvm.internal.Intrinsics;

/**
 * The views of activity_main that MainActivity and its listeners bind.
 */
public final class ActivityMainBinding {
    public final FrameLayout root;
    public final TextView airPressureTv;
    public final TextView airPressureUnit;
    /**
     * A few card views, airQualityMeterCV, forcastCV, sunCv and weatherRadarCV, are typed only as
     * View, so the layout may use any view class for them without a failing cast.
     */
    public final View airQualityMeterCV;
    public final FrameLayout adContainer;
    /**
     * adView is a ShimmerFrameLayout from the shimmer library, not an ad view class. adContainer
     * above is a separate FrameLayout.
     */
    public final ShimmerFrameLayout adView;
    public final TextView celsiusTv;
    public final LinearLayout environmentLL;
    public final TextView fahrenheitTv;
    public final TextView feelsLikeTv;
    public final TextView feelsLikeUnitTv;
    public final TextView forecastTileTv;
    public final View forcastCV;
    public final TextView humidityText;
    public final ImageView insideInfoIv;
    public final TextView insideTempTv;
    public final TextView insideTempUnitTv;
    public final LinearLayout outSideStatsLL;
    public final ImageView outsideInfoIv;
    /**
     * outsideIv and weatherIconView are both AnimatedWeatherIconView, the app's own view class.
     */
    public final AnimatedWeatherIconView outsideIv;
    public final TextView outsideTempDegreeTv;
    public final TextView outsideTempTv;
    public final TextView outsideTempUnitTv;
    public final TextView permissionNotAllowedTv;
    public final ImageView refreshImg;
    public final NestedScrollView scrollView;
    public final ImageView settingImg;
    public final View sunCv;
    public final ImageView sunIconIv;
    public final TextView sunLabelTv;
    public final TextView sunTimeTv;
    public final TextView uvIndexTv;
    public final ImageView wallpaperImg;
    public final AnimatedWeatherIconView weatherIconView;
    public final View weatherRadarCV;
    public final TextView windSpeedTv;
    public final TextView windSpeedUnitTv;

    /**
     * Parameters follow the field order, and inflate relies on that order. Since many neighbours
     * are TextView, swapping two compiles but binds the wrong view.
     */
    public ActivityMainBinding(FrameLayout root,
            TextView airPressureTv, TextView airPressureUnit, View airQualityMeterCV,
            FrameLayout adContainer, ShimmerFrameLayout adView, TextView celsiusTv, LinearLayout environmentLL,
            TextView fahrenheitTv, TextView feelsLikeTv, TextView feelsLikeUnitTv, TextView forecastTileTv,
            View forcastCV, TextView humidityText, ImageView insideInfoIv, TextView insideTempTv,
            TextView insideTempUnitTv, LinearLayout outSideStatsLL, ImageView outsideInfoIv,
            AnimatedWeatherIconView outsideIv, TextView outsideTempDegreeTv, TextView outsideTempTv,
            TextView outsideTempUnitTv, TextView permissionNotAllowedTv, ImageView refreshImg,
            NestedScrollView scrollView, ImageView settingImg, View sunCv, ImageView sunIconIv,
            TextView sunLabelTv, TextView sunTimeTv, TextView uvIndexTv, ImageView wallpaperImg,
            AnimatedWeatherIconView weatherIconView, View weatherRadarCV, TextView windSpeedTv,
            TextView windSpeedUnitTv) {
        // Nothing is checked here; only the inflate path guarantees non-null views.
        this.root = root;
        this.airPressureTv = airPressureTv;
        this.airPressureUnit = airPressureUnit;
        this.airQualityMeterCV = airQualityMeterCV;
        this.adContainer = adContainer;
        this.adView = adView;
        this.celsiusTv = celsiusTv;
        this.environmentLL = environmentLL;
        this.fahrenheitTv = fahrenheitTv;
        this.feelsLikeTv = feelsLikeTv;
        this.feelsLikeUnitTv = feelsLikeUnitTv;
        this.forecastTileTv = forecastTileTv;
        this.forcastCV = forcastCV;
        this.humidityText = humidityText;
        this.insideInfoIv = insideInfoIv;
        this.insideTempTv = insideTempTv;
        this.insideTempUnitTv = insideTempUnitTv;
        this.outSideStatsLL = outSideStatsLL;
        this.outsideInfoIv = outsideInfoIv;
        this.outsideIv = outsideIv;
        this.outsideTempDegreeTv = outsideTempDegreeTv;
        this.outsideTempTv = outsideTempTv;
        this.outsideTempUnitTv = outsideTempUnitTv;
        this.permissionNotAllowedTv = permissionNotAllowedTv;
        this.refreshImg = refreshImg;
        this.scrollView = scrollView;
        this.settingImg = settingImg;
        this.sunCv = sunCv;
        this.sunIconIv = sunIconIv;
        this.sunLabelTv = sunLabelTv;
        this.sunTimeTv = sunTimeTv;
        this.uvIndexTv = uvIndexTv;
        this.wallpaperImg = wallpaperImg;
        this.weatherIconView = weatherIconView;
        this.weatherRadarCV = weatherRadarCV;
        this.windSpeedTv = windSpeedTv;
        this.windSpeedUnitTv = windSpeedUnitTv;
    }

    /**
     * Returns the same FrameLayout that inflate created from activity_main.
     */
    public FrameLayout getRoot() {
        return root;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own top view, without layout
        // params from a parent. That top view must be a FrameLayout for the cast below.
        View root = inflater.inflate(R.layout.activity_main, null, false);
        // Argument order matches the constructor exactly. Each find call fails fast if its id is
        // absent, and only then does the cast check the view's class.
        return new ActivityMainBinding((FrameLayout) root,
                (TextView) find(R.id.airPressureTv, root),
                (TextView) find(R.id.airPressureUnit, root),
                find(R.id.airQualityMeterCV, root),
                (FrameLayout) find(R.id.adContainer, root),
                (ShimmerFrameLayout) find(R.id.adView, root),
                (TextView) find(R.id.celsiusTv, root),
                (LinearLayout) find(R.id.environmentLL, root),
                (TextView) find(R.id.fahrenheitTv, root),
                (TextView) find(R.id.feelsLikeTv, root),
                (TextView) find(R.id.feelsLikeUnitTv, root),
                (TextView) find(R.id.forecastTileTv, root),
                find(R.id.forcastCV, root),
                (TextView) find(R.id.humidityText, root),
                (ImageView) find(R.id.insideInfoIv, root),
                (TextView) find(R.id.insideTempTv, root),
                (TextView) find(R.id.insideTempUnitTv, root),
                (LinearLayout) find(R.id.outSideStatsLL, root),
                (ImageView) find(R.id.outsideInfoIv, root),
                (AnimatedWeatherIconView) find(R.id.outsideIv, root),
                (TextView) find(R.id.outsideTempDegreeTv, root),
                (TextView) find(R.id.outsideTempTv, root),
                (TextView) find(R.id.outsideTempUnitTv, root),
                (TextView) find(R.id.permissionNotAllowedTv, root),
                (ImageView) find(R.id.refreshImg, root),
                (NestedScrollView) find(R.id.scrollView, root),
                (ImageView) find(R.id.settingImg, root),
                find(R.id.sunCv, root),
                (ImageView) find(R.id.sunIconIv, root),
                (TextView) find(R.id.sunLabelTv, root),
                (TextView) find(R.id.sunTimeTv, root),
                (TextView) find(R.id.uvIndexTv, root),
                (ImageView) find(R.id.wallpaperImg, root),
                (AnimatedWeatherIconView) find(R.id.weatherIconView, root),
                find(R.id.weatherRadarCV, root),
                (TextView) find(R.id.windSpeedTv, root),
                (TextView) find(R.id.windSpeedUnitTv, root));
    }

    /** A layout without the view is a build mistake, so it fails at once with the view's name. */
    private static View find(int id, View root) {
        // A null result from ViewBinder.find is treated as a view missing from this layout.
        View view = ViewBinder.find(id, root);
        if (view == null) {
            // throwJavaNpe throws a NullPointerException. getResourceName gives the full name in
            // the form package:id/name, so the message points at the exact view.
            Intrinsics.throwJavaNpe("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        // Reached only with a non-null view, which is what the constructor then receives.
        return view;
    }
}
