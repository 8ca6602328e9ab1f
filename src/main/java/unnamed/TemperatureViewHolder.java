/*
 * Recycler view holder for a temperature row, with static helpers formatting whole-degree values
 * in Celsius or Fahrenheit.
 */
package unnamed;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;

import kotlin.text.StringsKt;

public final class TemperatureViewHolder extends RecyclerView.ViewHolder {
    public final LayoutBinding binding;

    public TemperatureViewHolder(LayoutBinding layoutBinding) {
        super((LinearLayout) layoutBinding.root);
        this.binding = layoutBinding;
    }

    public static String formatCelsiusOrFahrenheit(int i, String str) {
        // With "F" (any case) the Celsius value is converted, e.g. 20 gives 20*9/5+32 = 68;
        // otherwise it is shown as is.
        double degrees = StringsKt.equals(str, "F", true) ? (((double) i) * 9.0d) / 5.0d + 32.0d : (double) i;
        return new DecimalFormat("##").format(degrees) + "°";
    }

    public static String formatKelvinOrFahrenheit(String str, double d) {
        // Outside Fahrenheit, Kelvin becomes Celsius, e.g. 300 gives 26.85, which the "##" pattern
        // prints without decimals as "27°".
        return new DecimalFormat("##").format(StringsKt.equals(str, "F", true) ? AppUtils.kelvinToFahrenheit(d) : d - 273.15d) + "°";
    }
}
