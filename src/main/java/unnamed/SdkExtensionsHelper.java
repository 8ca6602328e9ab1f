/*
 * Shared instance that forwards extension-version queries for an extension id to SdkExtensions.
 */
package unnamed;

import android.os.ext.SdkExtensions;

public final class SdkExtensionsHelper {
    public static final SdkExtensionsHelper instance = new SdkExtensionsHelper();

    public final int getExtensionVersion(int extensionId) {
        return SdkExtensions.getExtensionVersion(extensionId);
    }
}
