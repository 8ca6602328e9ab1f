// Stand-in for Google Ad Manager's AdManagerInterstitialAdLoadCallback (ads SDK not usable here).
package com.google.android.gms.ads.admanager;

public abstract class AdManagerInterstitialAdLoadCallback extends com.google.android.gms.ads.AdLoadCallback<AdManagerInterstitialAd> {
}
