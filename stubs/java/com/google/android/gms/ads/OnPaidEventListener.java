// Stand-in for Google Mobile Ads' OnPaidEventListener (ads SDK not usable here).
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
