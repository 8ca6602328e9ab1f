/*
 * Exception that carries a message under the TEMPLATE_UNZIP_ERROR SDK reason, with null as its
 * third argument.
 */
package unnamed;

import com.vungle.ads.internal.protos.Sdk$SDKError;

public final class TemplateUnzipException extends ApiException2 {
    public TemplateUnzipException(String message) {
        super(Sdk$SDKError.Reason.TEMPLATE_UNZIP_ERROR, message, null);
    }
}
