// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (ads SDK not usable here).
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback extends com.google.android.gms.ads.AdLoadCallback<InterstitialAd> {
}
