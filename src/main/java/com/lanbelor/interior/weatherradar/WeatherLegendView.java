/*
 * Builds a map legend in code: a bold title above a row holding a narrow colour bar and a column
 * of value labels. setLayer picks the title, bar colours and labels for a layer key, rebuilds the
 * bar and labels, and shows the view. For null, precipitation or any unrecognised key it hides the
 * view instead. The view starts hidden, so nothing appears until setLayer receives a known key.
 */
package com.lanbelor.interior.weatherradar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelor.interior.R;

import java.util.Arrays;
import java.util.List;

import unnamed.PreferenceStore;
import unnamed.StringFormatter;

public final class WeatherLegendView extends LinearLayout {
    public final TextView titleView;
    public final LinearLayout gradientBar;
    public final LinearLayout labelContainer;

    public WeatherLegendView(final Context ctx, final AttributeSet attrs, final int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);

        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundResource(R.drawable.weather_legend_bg);
        this.setPadding(this.toPx(10), this.toPx(10), this.toPx(10), this.toPx(10));

        // title
        titleView = new TextView(ctx);
        titleView.setTextColor(0xFFFFFFFF);
        titleView.setTextSize(13f);
        titleView.setTypeface(titleView.getTypeface(), android.graphics.Typeface.BOLD);
        this.addView(titleView, new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // gradient bar + labels container
        final LinearLayout row = new LinearLayout(ctx);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.TOP);
        final LayoutParams rowParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rowParams.topMargin = this.toPx(6);
        this.addView(row, rowParams);

        gradientBar = new LinearLayout(ctx);
        // The bar is 12dp by 140dp; labelContainer gets the same 140dp height so its labels line
        // up against the matching stretch of the bar.
        row.addView(gradientBar, new LinearLayout.LayoutParams(this.toPx(12), this.toPx(140)));

        labelContainer = new LinearLayout(ctx);
        labelContainer.setOrientation(LinearLayout.VERTICAL);
        final LayoutParams labelParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, this.toPx(140));
        labelParams.leftMargin = this.toPx(8);
        row.addView(labelContainer, labelParams);

        this.setVisibility(GONE);
    }

    public WeatherLegendView(final Context ctx, final AttributeSet attrs) {
        this(ctx, attrs, 0);
    }

    public WeatherLegendView(final Context ctx) {
        this(ctx, null);
    }

    /**
     * Multiplies by the display density and truncates; at density 2.75, toPx(10) gives 27.5,
     * stored as 27.
     */
    public final int toPx(final int dp) {
        return (int) (dp * this.getResources().getDisplayMetrics().density);
    }

    public final void setLayer(String layer) {
        // A null layer hides the legend and leaves the current title, bar and labels as they were.
        if (layer == null) {
            this.setVisibility(GONE);
            return;
        }

        final int[] colors;
        final List<String> labels;
        final String title;

        switch (layer) {
            case "temp_new": {
                title = this.getContext().getString(R.string.legend_temperature);
                // Colours run from the top of the bar to the bottom, so the first colour sits
                // beside the first, highest label.
                colors = new int[]{
                        0xFF7F1D1D, 0xFFEF4444, 0xFFF59E0B, 0xFFFACC15,
                        0xFF34D399, 0xFF0EA5E9, 0xFF1E3A8A};
                String unitObj = PreferenceStore.getInstance().getTemperatureUnit();
                // A missing unit preference becomes an empty string, which is not "F", so Celsius
                // labels are used.
                String unit = unitObj != null ? unitObj : "";
                final boolean fahrenheit = unit.equalsIgnoreCase("F");
                if (fahrenheit) {
                    // Converts with C × 9/5 + 32 and truncates: 55 gives 131, 20 gives 68, 0 gives
                    // 32, -20 gives -4 and -40 stays -40, all exact, so the cast loses nothing.
                    labels = Arrays.asList(
                            StringFormatter.formatWithSuffix((int) ((55) * 9f / 5f + 32), "°"),
                            StringFormatter.formatWithSuffix((int) ((40) * 9f / 5f + 32), "°"),
                            StringFormatter.formatWithSuffix((int) ((20) * 9f / 5f + 32), "°"),
                            StringFormatter.formatWithSuffix((int) ((0) * 9f / 5f + 32), "°"),
                            StringFormatter.formatWithSuffix((int) ((-20) * 9f / 5f + 32), "°"),
                            StringFormatter.formatWithSuffix((int) ((-40) * 9f / 5f + 32), "°")
                    );
                } else {
                    labels = Arrays.asList(
                            StringFormatter.formatWithSuffix(55, "°"),
                            StringFormatter.formatWithSuffix(40, "°"),
                            StringFormatter.formatWithSuffix(20, "°"),
                            StringFormatter.formatWithSuffix(0, "°"),
                            StringFormatter.formatWithSuffix(-20, "°"),
                            StringFormatter.formatWithSuffix(-40, "°")
                    );
                }
                break;
            }
            case "wind_new":
                title = this.getContext().getString(R.string.legend_wind);
                colors = new int[]{
                        0xFFB91C1C, 0xFFF59E0B, 0xFFFACC15,
                        0xFF34D399, 0xFF0EA5E9};
                labels = Arrays.asList(
                        "100 m/s", "50", "25", "10", "1");
                break;

            case "clouds_new":
                title = this.getContext().getString(R.string.legend_clouds);
                // Each colour is white with its alpha stepped down from opaque to fully
                // transparent, so the bar fades out toward the 0 label.
                colors = new int[]{
                        0xFFFFFFFF, 0xCCFFFFFF, 0x80FFFFFF, 0x40FFFFFF, 0x00FFFFFF};
                labels = Arrays.asList(
                        "100%", "75", "50", "25", "0");
                break;

            // precipitation has no legend
            case "precipitation_new":
            // Precipitation and unrecognised keys land here; nulling all three values makes the
            // check below hide the view.
            default:
                title = null;
                colors = null;
                labels = null;
                break;
        }

        if (title == null || colors == null || labels == null) {
            this.setVisibility(GONE);
            return;
        }

        titleView.setText(title);

        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        gd.setCornerRadius(this.toPx(3));
        gradientBar.setBackground(gd);

        // Without this, each call would append another set of labels beneath the previous ones.
        labelContainer.removeAllViews();
        // Labels and colours are laid out independently: the temperature layer has seven colours
        // but six labels, so labels are spread evenly, not placed on colour stops.
        for (int i = 0; i < labels.size(); i++) {
            final TextView tv = new TextView(this.getContext());
            tv.setText(labels.get(i));
            tv.setTextColor(0xFFFFFFFF);
            tv.setTextSize(11f);

            tv.setIncludeFontPadding(false);
            // Height 0 with weight 1 gives every label an equal share of the 140dp column, about
            // 23dp each for the six temperature labels.
            final LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1f);
            // The first label hugs the top and the last the bottom so the end values meet the
            // bar's ends; with a single label only the top case applies.
            if (i == 0) {
                tv.setGravity(Gravity.TOP);
            } else if (i == labels.size() - 1) {
                tv.setGravity(Gravity.BOTTOM);
            } else {
                tv.setGravity(Gravity.CENTER_VERTICAL);
            }
            labelContainer.addView(tv, lp);
        }

        this.setVisibility(VISIBLE);
    }
}
