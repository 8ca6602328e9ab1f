package unnamed;

import com.google.android.material.tabs.TabLayout;
import com.lanbelor.interior.dataprovider.DataProviderActivity;

/**
 * Tab changes of the data provider screen (kind 0): every row switches to the section of the
 * chosen tab (Overview, Hourly, Daily, in tab order).
 */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final int kind;
    public final Object target;

    public TabSelectionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        DataProviderActivity activity = (DataProviderActivity) this.target;
        ProviderAdapter adapter = activity.adapter;
        if (adapter == null) {
            return;
        }
        adapter.mode = ForecastMode.values()[tab.getPosition()];
        adapter.notifyItemRangeChanged(0, adapter.items.size(), "mode");
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
