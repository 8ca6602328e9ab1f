package unnamed;

import android.view.View;

/**
 * Taps on the widget page, picked by kind: 0 back, 1 pin the basic widget, 2 pin the hourly
 * widget (premium), 3 pin the daily widget.
 */
public final class WidgetSettingsClickListener implements View.OnClickListener {
    public final WidgetSettingsFragment fragment;
    public final int kind;

    public WidgetSettingsClickListener(WidgetSettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                fragment.requireActivity().finish();
                return;
            case 1:
                WidgetSettingsFragment.pinBasicWidget(fragment);
                return;
            case 2:
                WidgetSettingsFragment.pinHourlyWidget(fragment);
                return;
            default:
                fragment.pinDailyWidget();
        }
    }
}
