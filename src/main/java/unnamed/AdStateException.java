/*
 * Exception for an invalid ad state that carries a Vungle SDK error code and a message, both
 * required to be non-null.
 */
package unnamed;

import com.vungle.ads.internal.protos.Sdk$SDKError;

public final class AdStateException extends ApiException2 {
    public AdStateException(Sdk$SDKError.b bVar, String str) {
        super(bVar, str, null);
        // The getClass calls act as null checks: a null code or message throws
        // NullPointerException, but only after the superclass constructor has run.
        bVar.getClass();
        str.getClass();
    }

    /**
     * Bit 2 of the mask marks the message as defaulted, so str is ignored and "Ad state is
     * invalid" is used instead.
     */
    public AdStateException(Sdk$SDKError.b bVar, String str, int i, DefaultArgsMarker defaultArgsMarker) {
        this(bVar, (i & 2) != 0 ? "Ad state is invalid" : str);
    }
}
