// Stand-in for Google Mobile Ads' InitializationStatus (ads SDK not usable here): no adapters.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, Object> getAdapterStatusMap();
}
