/*
 * Defers one of two static calls until get() runs, choosing it by kind. Kind 0 treats source as a
 * String, and any other kind treats it as an InstallationsContext; a mismatched source throws
 * ClassCastException.
 */
package unnamed;

import com.google.firebase.components.ComponentDiscovery;
import com.google.firebase.installations.FirebaseInstallations;

public final class SwitchingSupplier implements ValueProvider {
    public final int kind;
    public final Object source;

    public SwitchingSupplier(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                return ComponentDiscovery.a((String) source);
            default:
                return FirebaseInstallations.e((InstallationsContext) source);
        }
    }
}
