package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Tap on a provider's source label (kind 0): opens the provider's site in the browser.
 */
public final class ProviderLinkClickListener implements View.OnClickListener {
    public final int kind;
    public final WeatherProvider provider;

    public ProviderLinkClickListener(WeatherProvider provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public final void onClick(View view) {
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(provider.link)));
        } catch (ActivityNotFoundException e) {
            // No browser on the device: the tap does nothing.
        }
    }
}
