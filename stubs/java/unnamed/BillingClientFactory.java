// Stand-in seam for Google Play's billing service: the app would use builder.build(), which binds
// to the Play Store; that store is not here, so the client is the store stand-in (unpaid).
package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.StandInBillingClient;

public final class BillingClientFactory {
    private BillingClientFactory() {
    }

    public static BillingClient build(BillingClient.Builder builder, PurchasesUpdatedListener listener) {
        return new StandInBillingClient(listener);
    }
}
