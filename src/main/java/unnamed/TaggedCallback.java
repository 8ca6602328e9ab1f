package unnamed;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

/**
 * The billing connection's callbacks for BillingHelper (kind 7). Once connected, the helper asks
 * for the product details and the owned purchases, whose results reach the screens as events.
 */
public final class TaggedCallback implements BillingClientStateListener {
    public final BillingHelper helper;
    public final int kind;

    public TaggedCallback(BillingHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult result) {
        if (result.getResponseCode() != 0) {
            BillingHelper.postEvent(this.helper, BillingEvent.BILLING_CONNECTION_FAILED, result.getDebugMessage(), null, 12);
            return;
        }
        BillingHelper.postEvent(this.helper, BillingEvent.BILLING_CONNECTED, result.getDebugMessage(), null, 12);
        this.helper.queryProductDetails();
        this.helper.queryOwnedPurchases();
    }

    @Override
    public final void onBillingServiceDisconnected() {
        BillingHelper.postEvent(this.helper, BillingEvent.BILLING_DISCONNECTED, "Billing service disconnected.", null, 12);
    }
}
