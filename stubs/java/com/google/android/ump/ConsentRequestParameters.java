// Stand-in for UMP's ConsentRequestParameters (consent SDK not served here): an empty request.
package com.google.android.ump;

public final class ConsentRequestParameters {
    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
