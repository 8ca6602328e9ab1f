/*
 * Reports a failure to open a privacy URL, with the SDK's PRIVACY_URL_ERROR code, the URL in the
 * message and no cause.
 */
package unnamed;

import com.vungle.ads.internal.protos.Sdk$SDKError;

public final class PrivacyUrlException extends ApiException2 {
   public PrivacyUrlException(String url) {
      super(Sdk$SDKError.b.PRIVACY_URL_ERROR, "Failed to open privacy url: ".concat(url), (Throwable)null);
   }
}
