package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.List;

/**
 * One step of BillingHelper's product-details chain: adds this product type's details and goes on
 * with the next type. A failed step ends the chain with QUERY_PRODUCT_DETAILS_FAILED.
 */
public final class ProductDetailsListener implements ProductDetailsResponseListener {
    public final BillingHelper helper;
    public final List details;
    public final List requests;
    public final List types;
    public final int index;

    public ProductDetailsListener(BillingHelper helper, List details, List requests, List types, int index) {
        this.helper = helper;
        this.details = details;
        this.requests = requests;
        this.types = types;
        this.index = index;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult result, List list) {
        if (result.getResponseCode() != 0) {
            BillingHelper.postEvent(this.helper, BillingEvent.QUERY_PRODUCT_DETAILS_FAILED, result.getDebugMessage(), null, 12);
            return;
        }
        this.details.addAll(list);
        this.helper.queryProductDetailsRecursive(this.types, this.index + 1, this.details, this.requests);
    }
}
