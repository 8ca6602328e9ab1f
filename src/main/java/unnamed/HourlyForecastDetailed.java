/*
 * Value holder for a list of HourlyEntry objects; equality, hash and string form all delegate to
 * that list.
 */
package unnamed;

import java.util.ArrayList;

public final class HourlyForecastDetailed {
    public final ArrayList<HourlyEntry> hours;

    public HourlyForecastDetailed(ArrayList<HourlyEntry> hours) {
        // The list is kept by reference, so later changes by the caller show through and can
        // change hashCode.
        this.hours = hours;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof HourlyForecastDetailed) {
                HourlyForecastDetailed hourlyForecastDetailed = (HourlyForecastDetailed) obj;
                return this.hours.equals(hourlyForecastDetailed.hours);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.hours.hashCode();
    }

    @Override
    public final String toString() {
        return "HourlyForecastDetailed(hours=" + this.hours + ")";
    }
}
