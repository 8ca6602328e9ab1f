/*
 * On task success, stores the enabled flag under the proxy_retention preference key. The task's
 * result is ignored, and apply writes the change asynchronously.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnSuccessListener;

public final class ProxyRetentionListener implements OnSuccessListener {
    public final Context context;
    public final boolean enabled;

    public ProxyRetentionListener(Context context, boolean enabled) {
        this.context = context;
        this.enabled = enabled;
    }

    @Override
    public final void onSuccess(Object obj) {
        SharedPreferences.Editor editor = ProxyPrefs.forContext(this.context).edit();
        editor.putBoolean("proxy_retention", this.enabled);
        editor.apply();
    }
}
