package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdView;

import java.util.Arrays;
import java.util.Collections;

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
    }
}
