/*
 * Binds one WeatherProvider to a list row: the header icon and text, an optional paid link and
 * location, a selection control, and the hourly, daily and overview forecast views. bind fills the
 * header, then calls bindLocationMode, bindDetails and bindSections in that order. bindDetails and
 * bindSections can also be called alone to refresh data or the visible section. The adapter's mode
 * picks which of the three sections is shown, and its selectedId decides which radio button is
 * checked.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbelor.interior.dataprovider.widget.DailyForecastView;
import com.lanbelor.interior.dataprovider.widget.HourlyTemperatureGraphView;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class ForecastViewHolder extends RecyclerView.ViewHolder {

    public final ProviderAdapter adapter;
    public final ForecastItemBinding binding;

    public ForecastViewHolder(ProviderAdapter adapter, ForecastItemBinding binding) {
        super((ConstraintLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }

    /**
     * Sets a view's visibility with a fade. An inactive section becomes GONE at full alpha. An
     * active section without data becomes INVISIBLE at alpha 0, so it keeps its layout space. An
     * active section with data that is already fully visible is left as it is; otherwise it fades
     * from 0 to 1 over 250 ms. Cancelling the running animation first stops an earlier fade from
     * overriding the new state.
     */
    public static void fadeVisibility(View view, boolean situationVal, boolean sectionActive) {
        view.animate().cancel();
        if (!sectionActive) {
            view.setAlpha(1f);
            view.setVisibility(View.GONE);
        } else if (!situationVal) {
            view.setAlpha(0f);
            view.setVisibility(View.INVISIBLE);
        } else if (view.getVisibility() == View.VISIBLE && !(view.getAlpha() < 1f)) {
            view.setAlpha(1f);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
            view.animate().alpha(1f).setDuration(250).start();
        }
    }

    /**
     * rd records whether the section chosen by the adapter's mode has data and drives the empty
     * placeholder; an unknown mode throws IllegalStateException.
     */
    public final void bindSections(WeatherProvider weatherProvider) {
        ProviderAdapter ada = adapter;
        ForecastItemBinding b = binding;
        ForecastMode mode = ada.mode;
        boolean rd;
        switch (mode) {
            case HOURLY: {
                rd = weatherProvider.hourly != null;
                break;
            }
            case DAILY: {
                rd = weatherProvider.daily != null;
                break;
            }
            case OVERVIEW: {
                rd = weatherProvider.current != null;
                break;
            }
            default: {
                throw new IllegalStateException("Unexpected mode: " + mode);
            }
        }
        fadeVisibility((HourlyTemperatureGraphView) b.hourlyGraph, weatherProvider.hourly != null, mode == ForecastMode.HOURLY);
        fadeVisibility((DailyForecastView) b.dailyForecast, weatherProvider.daily != null, mode == ForecastMode.DAILY);
        fadeVisibility((ConstraintLayout) ((OverviewBinding) b.overview).root, weatherProvider.current != null, mode == ForecastMode.OVERVIEW);
        // Placeholder is shown only when the selected section has no data
        ((TextView) b.emptyText).setVisibility(rd ? View.GONE : View.VISIBLE);
    }

    /**
     * useDefaultsOnly chooses the auto-location switch over the radio button, and it is also
     * captured by the row click listener along with this holder.
     */
    public final void bind(WeatherProvider weatherProvider, boolean useDefaultsOnly) {
        ForecastItemBinding b = binding;
        ImageView ivIcon = b.iconView;
        ConstraintLayout clTitle = (ConstraintLayout) b.root;
        View llLocation = b.locationContainer;
        ivIcon.setImageResource(weatherProvider.iconRes);
        ((TextView) b.titleText).setText(weatherProvider.name);
        b.descriptionText.setText(weatherProvider.description);
        View paidLabel = b.paidLabel;
        // link must be non-null; the label shows only when the link is non-empty.
        paidLabel.setVisibility(weatherProvider.link.length() > 0 ? View.VISIBLE : View.GONE);
        paidLabel.setOnClickListener(new ProviderLinkClickListener(weatherProvider, 0));
        String locationText = weatherProvider.locationName;
        // A null or empty location hides the whole location row.
        if (locationText == null || locationText.length() == 0) {
            llLocation.setVisibility(View.GONE);
        } else {
            llLocation.setVisibility(View.VISIBLE);
            ((TextView) b.locationText).setText(locationText);
        }
        bindLocationMode(weatherProvider, useDefaultsOnly);
        bindDetails(weatherProvider);
        bindSections(weatherProvider);
        clTitle.setClickable(true);
        clTitle.setOnClickListener(new ProviderClickListener(useDefaultsOnly, adapter, this, weatherProvider));
    }

    public final void bindDetails(WeatherProvider weatherProvider) {
        ForecastItemBinding b = binding;
        HourlyForecast hourlyForecast = weatherProvider.hourly;
        if (hourlyForecast != null) {
            int[] hTemps = ProviderAdapter.convertTemperatures(hourlyForecast.temperatures);
            ((HourlyTemperatureGraphView) b.hourlyGraph).setData(hTemps, hourlyForecast.labels, hourlyForecast.description, hourlyForecast.icons);
        } else {
            // Without hourly data, the graph is marked empty and redrawn rather than keeping the
            // values of a previously bound provider, since RecyclerView reuses holders.
            HourlyTemperatureGraphView hg = (HourlyTemperatureGraphView) b.hourlyGraph;
            hg.hasData = false;
            hg.iconKeys = null;
            hg.invalidate();
        }
        DailyForecast dailyForecast = weatherProvider.daily;
        if (dailyForecast != null) {
            int[] highs = dailyForecast.highs;
            int[] codes = dailyForecast.weatherCodes;
            // Weather codes are used only when there is one per high temperature; otherwise the
            // daily view gets no icons.
            if (codes.length != highs.length) {
                codes = null;
            }
            String[] iKeys;
            if (codes != null) {
                ArrayList<String> keys = new ArrayList<>(codes.length);
                for (int code : codes) {
                    keys.add(WeatherIconLoader.buildIconCode(code, false));
                }
                iKeys = keys.toArray(new String[0]);
            } else {
                iKeys = null;
            }
            DailyForecastView dtg = (DailyForecastView) b.dailyForecast;
            int[] highTemps = ProviderAdapter.convertTemperatures(highs);
            int[] lowTemps = ProviderAdapter.convertTemperatures(dailyForecast.lows);
            String[] labels = dailyForecast.dayLabels;
            int selected = dailyForecast.selectedIndex;
            int count = dtg.dayCount;
            // The view has a fixed dayCount. If any array differs from it in length, a warning is
            // logged and the view keeps its previous data; e.g. a count of 7 with 5 labels skips
            // the update.
            if (highTemps.length != count || lowTemps.length != count || labels.length != count) {
                Log.w("ForecastViewHolder", "DailyForecastView expects " + count + " entries");
            } else {
                dtg.highTemps = highTemps;
                dtg.lowTemps = lowTemps;
                dtg.dayLabels = labels;
                // Capped at count - 1, so the selection never points past the last day.
                dtg.selectedIndex = Math.min(selected, count - 1);
                dtg.iconKeys = iKeys != null && iKeys.length == count ? iKeys : null;
                dtg.invalidate();
            }
        }
        CurrentWeather currentWeather = weatherProvider.current;
        if (currentWeather != null) {
            OverviewBinding b2 = (OverviewBinding) b.overview;
            ImageView iconView = (ImageView) b2.iconView;
            int weatherCode = currentWeather.weatherCode;
            // The icon pack comes from the stored ICON_PACK_CODE_KEY preference, which is 0 when
            // unset.
            int iconPackCode = ((SharedPreferences) PreferenceStore.getInstance().prefs).getInt("ICON_PACK_CODE_KEY", 0);
            IconPack iconPack = IconPackCompanion.fromCode(iconPackCode);
            WeatherIconLoader.showIcon(iconView, iconPack, WeatherIconLoader.buildIconCode(weatherCode, false));
            ((TextView) b2.temperatureText).setText(ProviderAdapter.formatTemperature(currentWeather.temperature) + "");
            ((TextView) b2.rangeText).setText(ProviderAdapter.formatTemperature(currentWeather.high) + ""
                    + ProviderAdapter.formatTemperature(currentWeather.low) + "");
            ((TextView) b2.humidityText).setText(String.valueOf(currentWeather.precipitationChance));
            TextView precipitationView = (TextView) b2.precipitationText;
            double precipitation = currentWeather.precipitation;
            String precipitationText;
            // Amounts up to 0.05 show as "0". Otherwise, e.g., 2.37 becomes 2.3, and 3.04 becomes
            // 3.0, which is shown as "3".
            if (precipitation <= 0.05) {
                precipitationText = "0";
            } else {
                // Truncated to one decimal; whole values are shown without a fraction
                double rounded = (int) (precipitation * 10.0) / 10.0;
                int whole = (int) rounded;
                precipitationText = rounded == whole ? String.valueOf(whole) : String.valueOf(rounded);
            }
            precipitationView.setText(precipitationText);
            ((TextView) b2.windText).setText(String.valueOf(currentWeather.wind));
            ((TextView) b2.pressureText).setText(String.valueOf(currentWeather.pressure));
        }
        // Ends by refreshing section visibility, so a data-only update also updates which section
        // and placeholder are shown.
        bindSections(weatherProvider);
    }

    /**
     * When weatherIndex is true, the auto-location switch is shown and bound to the AUTO_USE_LOCAL
     * preference, default true. When it is false, a radio button is shown, checked when this
     * provider's id equals the adapter's selectedId. The row is dimmed to 0.4 alpha for the switch
     * form when auto is off, and for the radio form when auto is on.
     */
    public final void bindLocationMode(WeatherProvider weatherProvider, boolean weatherIndex) {
        ForecastItemBinding bind = binding;
        ConstraintLayout clTitle = (ConstraintLayout) bind.root;
        boolean autoLoc = ((SharedPreferences) PreferenceStore.getInstance().prefs).getBoolean("AUTO_USE_LOCAL", true);
        ProviderAdapter ada = adapter;
        if (weatherIndex) {
            AppCompatRadioButton rb = (AppCompatRadioButton) bind.radioButton;
            SwitchCompat ag = (SwitchCompat) bind.autoSwitch;
            rb.setVisibility(View.GONE);
            ag.setVisibility(View.VISIBLE);
            // The listener is detached before setChecked so that restoring the saved state does
            // not trigger CheckedListener; it is attached again afterwards.
            ag.setOnCheckedChangeListener(null);
            ag.setChecked(autoLoc);
            ag.setOnCheckedChangeListener(new CheckedListener(ada, 1));
            clTitle.setAlpha(autoLoc ? 1f : 0.4f);
        } else {
            SwitchCompat ag = (SwitchCompat) bind.autoSwitch;
            AppCompatRadioButton rb = (AppCompatRadioButton) bind.radioButton;
            ag.setVisibility(View.GONE);
            rb.setVisibility(View.VISIBLE);
            rb.setChecked(Intrinsics.areEqual(weatherProvider.id, ada.selectedId));
            clTitle.setAlpha(autoLoc ? 0.4f : 1f);
        }
    }
}
