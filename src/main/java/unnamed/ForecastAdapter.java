package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The daily list of the forecast screen: per day its label, icon, low and high in the user's
 * unit, and a range bar placing the day's low-high span on the scale of the whole forecast
 * (minTemp..maxTemp). bindWeather sets forecast, unit and the scale, then notifies.
 */
public final class ForecastAdapter extends RecyclerView.Adapter<TemperatureViewHolder> {
    public DailyForecast forecast;
    public String unit;
    public float minTemp;
    public float maxTemp;
    /**
     * Rows given at construction, a flag and a label; this screen's rows all come from forecast.
     */
    public final List items;
    public final boolean flag;
    public final String label;

    public ForecastAdapter(String unit, List items, boolean flag, String label) {
        this.unit = unit;
        this.items = items;
        this.flag = flag;
        this.label = label;
    }

    @Override
    public int getItemCount() {
        return forecast == null ? 0 : Math.min(forecast.highs.length, forecast.lows.length);
    }

    @Override
    public TemperatureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TemperatureViewHolder(LayoutBinding.inflateDayRow(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public void onBindViewHolder(TemperatureViewHolder holder, int position) {
        LayoutBinding row = holder.binding;
        DailyForecast days = forecast;
        row.dayText.setText(position < days.dayLabels.length ? days.dayLabels[position] : "");
        if (position < days.weatherCodes.length) {
            row.dayIcon.setIcon(WeatherIconLoader.buildIconCode(days.weatherCodes[position], false));
        }
        row.lowText.setText(TemperatureViewHolder.formatCelsiusOrFahrenheit(days.lows[position], unit));
        row.highText.setText(TemperatureViewHolder.formatCelsiusOrFahrenheit(days.highs[position], unit));
        // The bar works in Celsius like minTemp and maxTemp, so the unit does not change its shape.
        row.rangeBar.minValue = minTemp;
        row.rangeBar.maxValue = maxTemp;
        row.rangeBar.lowValue = days.lows[position];
        row.rangeBar.highValue = days.highs[position];
        row.rangeBar.hasRange = true;
        row.rangeBar.invalidate();
    }
}
