package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import okhttp3.OkHttpClient;


import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The app's shared ad and billing state: one BillingHelper for every screen (products
 * "premium_onetimepurchase" in-app and "premium" subscription), and, per banner, the AdView that
 * was loaded.
 */
public final class AdsInitializer {
    public static final Companion Companion = new Companion();
    /** The same accessor under the name some screens use. */
    public static final Companion holder = Companion;
    private static AdsInitializer instance;

    public Object billingHelper;
    public AdView bannerView;

    public AdsInitializer() {
    }

    public static final class Companion {
        /** The shared instance; its BillingHelper is made with the first screen that asks. */
        public synchronized AdsInitializer getInstance(FragmentActivity activity) {
            if (instance == null) {
                instance = new AdsInitializer();
                instance.billingHelper = new BillingHelper(activity, Collections.singletonList("premium_onetimepurchase"), Arrays.asList("premium"));
            }
            return instance;
        }

        public AdsInitializer lookup(FragmentActivity activity) {
            return getInstance(activity);
        }

        /**
         * The main screen's start-up call: makes sure the shared instance exists, so its
         * BillingHelper connects and queries products and owned purchases before the screen's
         * promotion dialog or restore needs them.
         */
        public AdsInitializer initialize(FragmentActivity activity) {
            return getInstance(activity);
        }
    }

    // The severe-weather alerts of the app's alert service, which the weather worker reads.

    /** The alert service's HTTP client, shared by all callers. */
    public static final OkHttpClient client = new OkHttpClient();

    /**
     * The shared instance for callers without a screen (the weather worker); when no screen made
     * one yet, a plain instance serves the alerts without becoming the shared one.
     */
    public static AdsInitializer getInstance() {
        AdsInitializer shared = instance;
        return shared != null ? shared : new AdsInitializer();
    }

    /**
     * The alerts for a place, fetched by the app's alert job (WeatherFetchJob kind 0); an empty
     * list when the request fails or the answer is not JSON.
     */
    @SuppressWarnings("unchecked")
    public List<SevereAlert> fetchAlerts(double lat, double lon) {
        return (List<SevereAlert>) new WeatherFetchJob(lat, lon, this, null).run();
    }

    /** The answer's "alerts" array; severities are ranked minor 1, moderate 2, severe 3, extreme 4, else 0. */
    public static List<SevereAlert> parseAlerts(AdsInitializer adsInitializer, JSONObject json) {
        List<SevereAlert> alerts = new ArrayList<>();
        JSONArray items = json.optJSONArray("alerts");
        if (items == null) {
            return alerts;
        }
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item == null) {
                continue;
            }
            int rank;
            switch (item.optString("severity").toLowerCase(Locale.ROOT)) {
                case "minor": rank = 1; break;
                case "moderate": rank = 2; break;
                case "severe": rank = 3; break;
                case "extreme": rank = 4; break;
                default: rank = 0;
            }
            String expires = item.isNull("expires") ? null : item.optString("expires", null);
            alerts.add(new SevereAlert(item.optString("id"), rank, item.optString("event"), item.optString("headline"),
                    item.optString("description"), expires));
        }
        return alerts;
    }

    /** The same accessor under the name the main screen uses. */
    public static final Companion INSTANCE = Companion;
}
