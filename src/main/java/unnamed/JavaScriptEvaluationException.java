/*
 * An SdkFailure built with the EVALUATE_JAVASCRIPT_FAILED error code, the given message and a null
 * third argument.
 */
package unnamed;

import com.vungle.ads.internal.protos.Sdk$SDKError;

public final class JavaScriptEvaluationException extends SdkFailure {
    public JavaScriptEvaluationException(String str) {
        super(Sdk$SDKError.b.EVALUATE_JAVASCRIPT_FAILED, str, null);
    }
}
