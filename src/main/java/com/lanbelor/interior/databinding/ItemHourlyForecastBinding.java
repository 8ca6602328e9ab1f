/*
 * Binds one hourly forecast cell. inflate builds item_hourly_forecast against the given parent and
 * picks out its chart cell, three text views and animated weather icon. getRoot returns the
 * LinearLayout root that stands for the whole cell.
 */
package com.lanbelor.interior.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelor.interior.R;
import com.lanbelor.interior.forecast.HourlyChartCellView;
import com.lanbelor.interior.widget.AnimatedWeatherIconView;

import unnamed.ViewBinder;

/**
 * One cell of the forecast screen's hourly strip (item_hourly_forecast).
 */
public final class ItemHourlyForecastBinding {
    public final LinearLayout root;
    public final HourlyChartCellView hourlyChartCell;
    public final TextView hourlyPrecipTv;
    public final TextView hourlyTempTv;
    public final TextView hourlyTimeTv;
    public final AnimatedWeatherIconView hourlyWeatherImg;

    public ItemHourlyForecastBinding(LinearLayout root, HourlyChartCellView hourlyChartCell, TextView hourlyPrecipTv,
                                     TextView hourlyTempTv, TextView hourlyTimeTv, AnimatedWeatherIconView hourlyWeatherImg) {
        this.root = root;
        this.hourlyChartCell = hourlyChartCell;
        this.hourlyPrecipTv = hourlyPrecipTv;
        this.hourlyTempTv = hourlyTempTv;
        this.hourlyTimeTv = hourlyTimeTv;
        this.hourlyWeatherImg = hourlyWeatherImg;
    }

    public static ItemHourlyForecastBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent gives the root its layout params even when attachToParent is false. Passing
        // true would return the parent itself, and the LinearLayout cast below would then apply to
        // the parent.
        View view = inflater.inflate(R.layout.item_hourly_forecast, parent, attachToParent);
        // Lookups are not checked for null here, unlike ActivityManualLocationBinding.find. A null
        // lookup is stored in its field and fails only where that field is first used.
        return new ItemHourlyForecastBinding((LinearLayout) view,
                (HourlyChartCellView) ViewBinder.find(R.id.hourlyChartCell, view),
                (TextView) ViewBinder.find(R.id.hourlyPrecipTv, view),
                (TextView) ViewBinder.find(R.id.hourlyTempTv, view),
                (TextView) ViewBinder.find(R.id.hourlyTimeTv, view),
                (AnimatedWeatherIconView) ViewBinder.find(R.id.hourlyWeatherImg, view));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
