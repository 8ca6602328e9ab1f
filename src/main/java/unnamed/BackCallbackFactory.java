/*
 * Wraps a feature listener, together with this helper, in an adapter that serves as the platform
 * back-invoked callback.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

// 为监听器创建 OnBackInvokedCallback。
public final class BackCallbackFactory extends BackCallbackHelper {
    @Override
    public final OnBackInvokedCallback createBackCallback(FeatureListener listener) {
        return new BackInvokedCallbackAdapter(this, listener);
    }
}
