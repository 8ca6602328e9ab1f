/*
 * Holds the view references of several layouts in one type, so that each layout's screen reads the
 * views it needs from a single object. Each of the four constructors fills its own subset of the
 * fields, and every field it does not set stays null. inflateDayRow builds a forecast day row by
 * inflating the layout and finding its five views by id. The picker and widget fields are typed
 * Object, so code that reads them casts them back to their view types.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanbelor.interior.R;
import com.lanbelor.interior.forecast.TemperatureRangeBar;
import com.lanbelor.interior.widget.AnimatedWeatherIconView;

/**
 * A binding the code uses for several small layouts: the icon pack picker (its back button,
 * wallpaper and four pack sections), one pack section (its root and preview), and one day row of
 * the forecast screen's list (item_forecast_day). Each constructor sets only its own views.
 */
public final class LayoutBinding {
    /**
     * root is the only final field and every constructor sets it. It is typed Object because the
     * roots differ: ConstraintLayout for some layouts and LinearLayout for the day row.
     */
    public final Object root;
    public Object backImg;
    public Object icon;
    /**
     * The first constructor always stores a LayoutBinding in these section fields, but they are
     * declared as Object, so callers cast them back.
     */
    public Object googleSection;
    public Object openWeatherSection;
    public Object animatedSection;
    public Object staticSection;
    public Object preview;
    /**
     * Only the day-row constructor sets these typed fields; they are null on a binding built by
     * any other constructor.
     */
    public TextView dayText;
    public AnimatedWeatherIconView dayIcon;
    public TextView lowText;
    public TemperatureRangeBar rangeBar;
    public TextView highText;

    public LayoutBinding(ConstraintLayout root, ImageView backImg, ImageView icon, LayoutBinding googleSection,
                         LayoutBinding openWeatherSection, LayoutBinding animatedSection, LayoutBinding staticSection) {
        this.root = root;
        this.backImg = backImg;
        this.icon = icon;
        this.googleSection = googleSection;
        this.openWeatherSection = openWeatherSection;
        this.animatedSection = animatedSection;
        this.staticSection = staticSection;
    }

    public LayoutBinding(ConstraintLayout root, WebView preview) {
        this.root = root;
        this.preview = preview;
    }

    public LayoutBinding(LinearLayout root, TextView dayText, AnimatedWeatherIconView dayIcon, TextView lowText,
                         TemperatureRangeBar rangeBar, TextView highText) {
        this.root = root;
        this.dayText = dayText;
        this.dayIcon = dayIcon;
        this.lowText = lowText;
        this.rangeBar = rangeBar;
        this.highText = highText;
    }

    /**
     * Inflates one day row of the forecast screen's list.
     */
    public static LayoutBinding inflateDayRow(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the list attaches the row itself while the parent still
        // supplies the layout params. The cast requires the layout's root to be a LinearLayout.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.item_forecast_day, parent, false);
        return new LayoutBinding(root, (TextView) ViewBinder.find(R.id.dayTv, root),
                (AnimatedWeatherIconView) ViewBinder.find(R.id.dayWeatherImg, root),
                (TextView) ViewBinder.find(R.id.dayLowTv, root),
                (TemperatureRangeBar) ViewBinder.find(R.id.dayRangeBar, root),
                (TextView) ViewBinder.find(R.id.dayHighTv, root));
    }

    // fragment_widget (WidgetSettingsFragment): the views it binds besides root and backImg.
    public Object advanceDivider;
    /**
     * These widget-settings fields stay null unless the eight-argument constructor built this
     * binding.
     */
    public Object basicCv;
    public Object imageDaily;
    public Object imageHourly;
    public Object imageView2;
    public Object scrollView;

    /**
     * This constructor and the picker's constructor are the only two that set backImg.
     */
    public LayoutBinding(ConstraintLayout root, View advanceDivider, ImageView backImg, ConstraintLayout basicCv,
                         ImageView imageDaily, ImageView imageHourly, ImageView imageView2, ScrollView scrollView) {
        this.root = root;
        this.advanceDivider = advanceDivider;
        this.backImg = backImg;
        this.basicCv = basicCv;
        this.imageDaily = imageDaily;
        this.imageHourly = imageHourly;
        this.imageView2 = imageView2;
        this.scrollView = scrollView;
    }
}
