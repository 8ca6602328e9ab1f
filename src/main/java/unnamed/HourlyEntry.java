package unnamed;

/**
 * One hour of the detailed hourly list: its label ("3PM"), temperature in whole degrees Celsius,
 * icon code and chance of precipitation in percent.
 */
public final class HourlyEntry {
    public final String time;
    public final int temperature;
    public final String icon;
    public final int precipitation;

    public HourlyEntry(String time, int temperature, String icon, int precipitation) {
        this.time = time;
        this.temperature = temperature;
        this.icon = icon;
        this.precipitation = precipitation;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof HourlyEntry)) {
            return false;
        }
        HourlyEntry entry = (HourlyEntry) other;
        return time.equals(entry.time) && temperature == entry.temperature && icon.equals(entry.icon) && precipitation == entry.precipitation;
    }

    @Override
    public int hashCode() {
        return ((time.hashCode() * 31 + temperature) * 31 + icon.hashCode()) * 31 + precipitation;
    }

    @Override
    public String toString() {
        return "HourlyEntry(time=" + time + ", temperature=" + temperature + ", icon=" + icon + ", precipitation=" + precipitation + ")";
    }
}
