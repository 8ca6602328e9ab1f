package unnamed;

import android.view.View;

/**
 * Tap on a provider row: a local row opens the picker of local models, a global row selects
 * that provider.
 */
public final class ProviderClickListener implements View.OnClickListener {
    public final boolean local;
    public final ProviderAdapter adapter;
    public final ForecastViewHolder holder;
    public final WeatherProvider provider;

    public ProviderClickListener(boolean local, ProviderAdapter adapter, ForecastViewHolder holder, WeatherProvider provider) {
        this.local = local;
        this.adapter = adapter;
        this.holder = holder;
        this.provider = provider;
    }

    @Override
    public final void onClick(View view) {
        if (local) {
            adapter.onPickLocal.invoke();
        } else {
            adapter.onSelect.invoke(provider);
        }
    }
}
