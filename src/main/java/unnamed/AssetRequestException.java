/*
 * An exception carrying the ASSET_REQUEST_ERROR code and the given message.
 */
package unnamed;

import com.vungle.ads.internal.protos.Sdk$SDKError;

public final class AssetRequestException extends ApiException2 {
    public AssetRequestException(String str) {
        super(Sdk$SDKError.b.ASSET_REQUEST_ERROR, str, null);
    }
}
