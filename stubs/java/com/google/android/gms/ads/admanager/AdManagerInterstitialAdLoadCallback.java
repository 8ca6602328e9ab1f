// Stand-in for Google Ad Manager's AdManagerInterstitialAdLoadCallback (ads SDK not usable here).
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class AdManagerInterstitialAdLoadCallback extends AdLoadCallback<AdManagerInterstitialAd> {
}
