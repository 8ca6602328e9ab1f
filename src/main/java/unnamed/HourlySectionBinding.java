package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.lanbelor.interior.R;

/**
 * The hourly strip included in activity_weather_forecast: the section, hidden when no hour
 * loads, and the row the hour cells are added to.
 */
public final class HourlySectionBinding {
    public final LinearLayout hourlySection;
    public final LinearLayout hourlyContainer;

    public HourlySectionBinding(LinearLayout hourlySection, LinearLayout hourlyContainer) {
        this.hourlySection = hourlySection;
        this.hourlyContainer = hourlyContainer;
    }

    /**
     * Finds both views under root; null when either is missing, so the caller names that view.
     */
    public static HourlySectionBinding bind(View root) {
        LinearLayout section = (LinearLayout) ViewBinder.find(R.id.hourlySection, root);
        LinearLayout container = (LinearLayout) ViewBinder.find(R.id.hourlyContainer, root);
        return section == null || container == null ? null : new HourlySectionBinding(section, container);
    }
}
