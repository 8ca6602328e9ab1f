package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One step of BillingHelper's owned-purchases chain: adds this product type's purchases and goes
 * on with the next type. A failed step ends the chain with QUERY_OWNED_PURCHASES_FAILED.
 */
public final class QueryPurchasesListener implements PurchasesResponseListener {
    public final BillingHelper helper;
    public final ArrayList purchases;
    public final ArrayList types;
    public final int index;

    public QueryPurchasesListener(BillingHelper helper, ArrayList purchases, ArrayList types, int index) {
        this.helper = helper;
        this.purchases = purchases;
        this.types = types;
        this.index = index;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult result, List list) {
        if (result.getResponseCode() != 0) {
            BillingHelper.postEvent(this.helper, BillingEvent.QUERY_OWNED_PURCHASES_FAILED, result.getDebugMessage(), null, 12);
            return;
        }
        this.purchases.addAll(list);
        this.helper.queryOwnedPurchasesRecursive(this.types, this.index + 1, this.purchases);
    }
}
