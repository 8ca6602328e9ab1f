package unnamed;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Loads one native ad, trying the ad units in list order until one fills; the loaded ad goes to
 * onLoaded. When every unit fails nothing is shown.
 */
public final class NativeAdLoader {
    private NativeAdLoader() {
    }

    public static void loadAds(Activity activity, List adUnitIds, Function1 onLoaded) {
        load(activity, adUnitIds, 0, onLoaded);
    }

    static void load(Activity activity, List adUnitIds, int index, Function1 onLoaded) {
        if (index >= adUnitIds.size() || activity.isFinishing()) {
            Log.d("adView", "Native waterfall exhausted");
            return;
        }
        new AdLoader.Builder(activity, (String) adUnitIds.get(index))
                .forNativeAd(onLoaded::invoke)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        load(activity, adUnitIds, index + 1, onLoaded);
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }
}
