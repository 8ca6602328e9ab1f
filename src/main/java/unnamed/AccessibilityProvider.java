/*
 * Exposes virtual accessibility nodes to Android by forwarding each provider callback to the
 * AdsInitializer host. Node lookups unwrap the AccessibilityNodeInfo held in the host's
 * NodeInfoWrapper, or give null when the host has no node for the id. Actions go straight to the
 * host.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

public class AccessibilityProvider extends AccessibilityNodeProvider {
    public final AdsInitializer host;

    public AccessibilityProvider(AdsInitializer adsInitializer) {
        this.host = adsInitializer;
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int i) {
        // A null wrapper means the host knows no node for this virtual id, so the framework
        // receives null.
        NodeInfoWrapper findVirtualNode = this.host.findVirtualNode(i);
        if (findVirtualNode == null) {
            return null;
        }
        return findVirtualNode.info;
    }

    @Override
    public final List findAccessibilityNodeInfosByText(String str, int i) {
        this.host.getClass();
        return null;
    }

    @Override
    public final AccessibilityNodeInfo findFocus(int i) {
        NodeInfoWrapper findFocusNode = this.host.findFocusNode(i);
        if (findFocusNode == null) {
            return null;
        }
        return findFocusNode.info;
    }

    @Override
    public final boolean performAction(int i, int i2, Bundle bundle) {
        // The host's result is returned unchanged, so true means the host handled the action.
        return this.host.performNodeAction(i, i2, bundle);
    }
}
