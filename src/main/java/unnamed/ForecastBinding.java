/*
 * Turns the activity_weather_forecast layout into typed fields in one pass. inflate builds the
 * view tree without a parent and passes its root to the private constructor. The constructor looks
 * up and casts each view through require, and hands the hourly section to HourlySectionBinding. A
 * missing id fails at once with a NullPointerException that names the resource, so a built binding
 * never holds a null view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lanbelor.interior.R;
import com.lanbelor.interior.widget.AnimatedWeatherIconView;

/**
 * The views of activity_weather_forecast that WeatherForecastActivity and the hourly load use.
 */
public final class ForecastBinding {
    /**
     * The inflated root is cast straight to ConstraintLayout, so the layout's top element must be
     * one or the constructor throws ClassCastException.
     */
    public final ConstraintLayout root;
    public final NestedScrollView weatherForecastSV;
    public final ImageView imageView2;
    public final ImageView backImg;
    public final TextView forecastHeaderTv;
    public final ShimmerFrameLayout weatherInfoShimmer;
    public final TextView locationTv;
    public final AnimatedWeatherIconView weatherImg;
    public final TextView temperatureTv;
    public final TextView weatherConditionTv;
    public final LinearLayout weatherStats;
    public final TextView tempUpTv;
    public final TextView tempDownTv;
    public final TextView feelsLikeTv;
    /**
     * A nested binding built from the hourlySection view rather than a view of its own.
     */
    public final HourlySectionBinding hourlyForecast;
    public final Button premiumPlanBtn;
    public final TextView fiveDayForecastTv;
    public final ShimmerFrameLayout forecastShimmer;
    public final CardView bottomCardView;
    public final RecyclerView forecaseRv;
    public final FrameLayout forcastBannerAd;
    public final ShimmerFrameLayout adShimmer;

    /**
     * Lookups run in field order and the first missing id stops construction, so no partly bound
     * instance is ever returned.
     */
    private ForecastBinding(View root) {
        this.root = (ConstraintLayout) root;
        this.weatherForecastSV = (NestedScrollView) require(R.id.weatherForecastSV, root);
        this.imageView2 = (ImageView) require(R.id.imageView2, root);
        this.backImg = (ImageView) require(R.id.backImg, root);
        this.forecastHeaderTv = (TextView) require(R.id.forecastHeaderTv, root);
        this.weatherInfoShimmer = (ShimmerFrameLayout) require(R.id.weatherInfoShimmer, root);
        this.locationTv = (TextView) require(R.id.locationTv, root);
        this.weatherImg = (AnimatedWeatherIconView) require(R.id.weatherImg, root);
        this.temperatureTv = (TextView) require(R.id.temperatureTv, root);
        this.weatherConditionTv = (TextView) require(R.id.weatherConditionTv, root);
        this.weatherStats = (LinearLayout) require(R.id.weatherStats, root);
        this.tempUpTv = (TextView) require(R.id.tempUpTv, root);
        this.tempDownTv = (TextView) require(R.id.tempDownTv, root);
        this.feelsLikeTv = (TextView) require(R.id.feelsLikeTv, root);
        // hourlySection is found and checked here like the other views, then passed to
        // HourlySectionBinding.bind for its own children.
        this.hourlyForecast = HourlySectionBinding.bind(require(R.id.hourlySection, root));
        this.premiumPlanBtn = (Button) require(R.id.premiumPlanBtn, root);
        this.fiveDayForecastTv = (TextView) require(R.id.fiveDayForecastTv, root);
        this.forecastShimmer = (ShimmerFrameLayout) require(R.id.forecastShimmer, root);
        this.bottomCardView = (CardView) require(R.id.bottomCardView, root);
        this.forecaseRv = (RecyclerView) require(R.id.forecaseRv, root);
        this.forcastBannerAd = (FrameLayout) require(R.id.forcastBannerAd, root);
        this.adShimmer = (ShimmerFrameLayout) require(R.id.adShimmer, root);
    }

    /**
     * A view the screen uses is missing from the layout: fail naming it, as generated bindings do.
     */
    private static View require(int id, View root) {
        // Any null from ViewBinder.find counts as a missing view.
        View view = ViewBinder.find(id, root);
        if (view == null) {
            // getResourceName gives the full package:type/entry name, so the message names the
            // exact id, not just its number.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    public static ForecastBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false yields a detached tree that the caller must attach
        // itself.
        return new ForecastBinding(inflater.inflate(R.layout.activity_weather_forecast, null, false));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
