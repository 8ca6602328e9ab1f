/*
 * Keeps at most one back-gesture callback per helper and manages its registration on a view's
 * OnBackInvokedDispatcher. registerCallback builds the callback from a FeatureListener through
 * createBackCallback and stores it in backCallback. unregisterCallback removes it and clears the
 * field so that a later register can install a fresh one.
 */
package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.annotation.NonNull;

import j$.util.Objects;

public class BackCallbackHelper {
    public OnBackInvokedCallback backCallback;

    public OnBackInvokedCallback createBackCallback(FeatureListener featureListener) {
        Objects.requireNonNull(featureListener);
        return new BackInvokedCallbackImpl(featureListener, 2);
    }

    public void registerCallback(@NonNull FeatureListener featureListener, @NonNull View view, boolean overlay) {
        OnBackInvokedDispatcher findOnBackInvokedDispatcher;
        // A second register call does nothing while a callback is held, and nothing is stored when
        // the view has no dispatcher.
        if (this.backCallback == null && (findOnBackInvokedDispatcher = view.findOnBackInvokedDispatcher()) != null) {
            // 1000000 is the platform's overlay priority, which receives back events ahead of
            // callbacks at the default priority 0.
            findOnBackInvokedDispatcher.registerOnBackInvokedCallback(overlay ? 1000000 : 0, this.backCallback = createBackCallback(featureListener));
        }
    }

    public void unregisterCallback(@NonNull View view) {
        OnBackInvokedDispatcher findOnBackInvokedDispatcher = view.findOnBackInvokedDispatcher();
        if (findOnBackInvokedDispatcher == null) {
            return;
        }
        findOnBackInvokedDispatcher.unregisterOnBackInvokedCallback(this.backCallback);
        this.backCallback = null;
    }
}
