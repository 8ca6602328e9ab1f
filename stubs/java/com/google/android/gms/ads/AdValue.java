// Stand-in for Google Mobile Ads' AdValue (ads SDK not usable here): a paid event's value.
package com.google.android.gms.ads;

public final class AdValue {
    public long getValueMicros() {
        return 0L;
    }

    public String getCurrencyCode() {
        return "";
    }
}
