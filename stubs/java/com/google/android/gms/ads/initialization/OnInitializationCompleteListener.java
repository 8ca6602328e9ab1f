// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (ads SDK not usable here).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
