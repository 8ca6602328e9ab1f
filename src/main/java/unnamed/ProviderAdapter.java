/*
 * Feeds a RecyclerView from one mixed list: the class of each entry picks its view type, headers
 * get HeaderHolder, and local and global provider rows share ForecastViewHolder. A full bind goes
 * through the two-argument onBindViewHolder, while a payload bind redraws only the row part each
 * payload names. The three callbacks are held here for the row listeners to read, and a
 * Celsius-to-user-unit conversion is shared as static helpers.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbelor.interior.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The list of the data provider screen: section headers, local providers (ProviderItem, with the
 * automatic-choice switch) and global providers (FooterItem, with a radio button). Rows redraw in
 * part for the payloads "selection", "forecast" and "mode".
 */
public final class ProviderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Any entry that is neither a ProviderItem nor a FooterItem gets TYPE_HEADER, and binding then
     * casts it to HeaderItem, so items may hold only those three kinds.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_LOCAL = 1;
    private static final int TYPE_GLOBAL = 2;

    public final ArrayList items;
    public String selectedId;
    /** The tab shown; the screen selects the hourly tab first. */
    public ForecastMode mode = ForecastMode.HOURLY;
    public final Function1 onSelect;
    public final Function0 onPickLocal;
    public final Function1 onAutoLocalChanged;

    public ProviderAdapter(ArrayList items, String selectedId, Function1 onSelect, Function0 onPickLocal,
                           Function1 onAutoLocalChanged) {
        this.items = items;
        this.selectedId = selectedId;
        this.onSelect = onSelect;
        this.onPickLocal = onPickLocal;
        this.onAutoLocalChanged = onAutoLocalChanged;
    }

    /**
     * The provider a row shows, or null for a header.
     */
    public static WeatherProvider providerOf(ProviderListItem item) {
        if (item instanceof ProviderItem) {
            return ((ProviderItem) item).provider;
        }
        if (item instanceof FooterItem) {
            return ((FooterItem) item).provider;
        }
        return null;
    }

    /**
     * Position of the row showing the provider with this id, or null when no row shows it.
     */
    public Integer indexOf(String id) {
        // Linear scan in list order; headers are skipped because providerOf gives null, and with
        // duplicate ids the first row wins.
        for (int i = 0; i < items.size(); i++) {
            WeatherProvider provider = providerOf((ProviderListItem) items.get(i));
            if (provider != null && provider.id.equals(id)) {
                return i;
            }
        }
        return null;
    }

    /**
     * Degrees Celsius in the user's unit, rounded: 20 gives 68 in Fahrenheit.
     */
    public static int[] convertTemperatures(int[] celsius) {
        // The unit is read on every call, so a changed preference shows at the next bind; any
        // value other than "F" in any case, null included, keeps Celsius. Example: -3 gives -5.4 +
        // 32 = 26.6, rounded to 27.
        boolean fahrenheit = "F".equalsIgnoreCase(PreferenceStore.getInstance().getTemperatureUnit());
        int[] converted = new int[celsius.length];
        for (int i = 0; i < celsius.length; i++) {
            converted[i] = fahrenheit ? Math.round(celsius[i] * 9f / 5f + 32f) : celsius[i];
        }
        return converted;
    }

    public static String formatTemperature(int celsius) {
        // Example: 20 with unit "F" gives "68°", with Celsius "20°".
        return convertTemperatures(new int[]{celsius})[0] + "°";
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        return item instanceof ProviderItem ? TYPE_LOCAL : item instanceof FooterItem ? TYPE_GLOBAL : TYPE_HEADER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Local and global rows both get ForecastViewHolder; which kind a row is reaches the
        // holder only through the boolean passed at bind time.
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.item_provider_header, parent, false));
        }
        return new ForecastViewHolder(this, ForecastItemBinding.inflate(inflater, parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (holder instanceof HeaderHolder) {
            HeaderItem header = (HeaderItem) item;
            HeaderHolder headerHolder = (HeaderHolder) holder;
            headerHolder.title.setText(header.title);
            // Only the local section offers the picker of local models.
            headerHolder.pick.setVisibility(header.local ? View.VISIBLE : View.GONE);
            // The listener is cleared for other headers because holders are recycled, and a reused
            // holder would otherwise keep a local header's click.
            headerHolder.pick.setOnClickListener(header.local ? v -> onPickLocal.invoke() : null);
            return;
        }
        ((ForecastViewHolder) holder).bind(providerOf((ProviderListItem) item), item instanceof ProviderItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // No payloads means a full rebind, and header rows always rebind fully since they have no
        // partial parts.
        if (payloads.isEmpty() || !(holder instanceof ForecastViewHolder)) {
            onBindViewHolder(holder, position);
            return;
        }
        ForecastViewHolder row = (ForecastViewHolder) holder;
        Object item = items.get(position);
        WeatherProvider provider = providerOf((ProviderListItem) item);
        // Payloads apply in order; anything other than "selection" or "forecast", "mode" included,
        // redraws the sections.
        for (Object payload : payloads) {
            if ("selection".equals(payload)) {
                row.bindLocationMode(provider, item instanceof ProviderItem);
            } else if ("forecast".equals(payload)) {
                row.bindDetails(provider);
            } else {
                row.bindSections(provider);
            }
        }
    }

    /**
     * Holder of a section header row.
     */
    public static final class HeaderHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView pick;

        public HeaderHolder(View view) {
            super(view);
            this.title = (TextView) ViewBinder.find(R.id.headerTitleTv, view);
            this.pick = (TextView) ViewBinder.find(R.id.headerPickTv, view);
        }
    }
}
