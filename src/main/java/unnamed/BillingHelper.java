/*
 * Drives a Play Billing client for lists of in-app and subscription product ids. The constructor
 * builds and connects the client. Details and owned purchases are fetched by chains that issue one
 * asynchronous query per product type; each step passes its accumulated lists and index to a
 * listener, and the step whose index equals the type count stores the results. Results fill the
 * cache lists and are posted as JSON events on the main thread through postEvent.
 * launchBillingFlow reads only cached details, so a purchase starts only after a details chain
 * finishes; unacknowledged bought purchases are acknowledged when an owned-purchases chain ends.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.*;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * This class serves three unrelated roles depending on the constructor used. The Object fields
 * hold a different type in each role, and each method casts them for its own role only, so calling
 * a method from another role throws ClassCastException. Only the billing role is built; the config
 * update and asset roles (other libraries' internals, unreached) stand in BillingHelperLibrary.java.
 */
public final class BillingHelper {

    /**
     * Set once in the constructor to the client returned by BillingClientFactory.build; the
     * billing methods cast it back to BillingClient.
     */
    public Object billingClient;

    /**
     * Ids queried with type inapp; an empty list also makes getProductTypes leave inapp out, so no
     * inapp query is issued.
     */
    public final Object inAppProductIds;

    /**
     * Ids queried with type subs; like the inapp list, an empty list drops subs from
     * getProductTypes.
     */
    public final Object subsProductIds;

    /**
     * Details cache, replaced as a whole only by the terminal step of the details chain and
     * searched by findProductDetails.
     */
    public final Object productDetails;

    /**
     * Owned purchases, holding at most one entry per order id when filled through
     * addOwnedPurchase, with empty and missing order ids counted as the same id.
     */
    public final Object ownedPurchases;

    public Object listeners;

    /**
     * Cleared and refilled together with productDetails when a details chain ends.
     */
    public final Object productDetailsRequests;

    /**
     * Set true by the first finished details chain and never reset here; launchBillingFlow uses it
     * only to choose its failure message.
     */
    public boolean productDetailsQueried;

    /**
     * The id lists are stored by reference, so later changes to the caller's lists change what the
     * next chains query.
     */
    public BillingHelper(FragmentActivity activity, List inAppProducts, List subsProducts) {
        this.inAppProductIds = inAppProducts;
        this.subsProductIds = subsProducts;
        this.ownedPurchases = new ArrayList();
        this.productDetails = new ArrayList();
        this.productDetailsRequests = new ArrayList();
        this.listeners = new ArrayList();

        BillingClient.Builder builder = BillingClient.newBuilder(activity);
        builder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build());
        // The purchases listener and the object passed to BillingClientFactory.build are two
        // separate CallbackRouter instances, both tagged 4.
        builder.setListener(new CallbackRouter(this, 4));

        BillingClient client = BillingClientFactory.build(builder, new CallbackRouter(this, 4));
        this.billingClient = client;

        // A ready client posts BILLING_CONNECTED at once; otherwise startConnection gets a
        // TaggedCallback tagged 7 as its state listener, and no event is posted here.
        boolean isReady = client.isReady();
        if (isReady) {
            postEvent(this, BillingEvent.BILLING_CONNECTED, "BillingClient already connected, skipping.", null, 12);
        } else {
            client.startConnection(new TaggedCallback(this, 7));
        }
    }

    /**
     * One step of the details chain: index picks the type in types, and details and requests carry
     * what earlier steps gathered. A non-final step issues one async query and returns at once;
     * nothing on the helper changes until the final step.
     */
    public void queryProductDetailsRecursive(List types, int index, List details, List requests) {
        ArrayList detailsList = (ArrayList) this.productDetailsRequests;
        ArrayList productDetails = (ArrayList) this.productDetails;
        // Final step, e.g. types [inapp, subs] reaches it with index 2; an empty types list
        // reaches it at once with index 0, empties both caches and posts an empty result.
        if (index == types.size()) {
            productDetails.clear();
            productDetails.addAll(details);
            detailsList.clear();
            detailsList.addAll(requests);
            this.productDetailsQueried = true;
            JsonConverter parser = new JsonConverter();
            String json = parser.serialize(details);
            postEvent(this, BillingEvent.QUERY_PRODUCT_DETAILS_COMPLETE, json, null, 12);
        } else {
            String type = (String) types.get(index);
            ArrayList productList = new ArrayList();
            // A type other than inapp or subs keeps the empty list and ends at the Product list
            // cannot be empty error.
            List areEqual = EmptyList.INSTANCE;
            if (BindingErrors.areEqual(type, "inapp")) {
                areEqual = (List) this.inAppProductIds;
            } else if (BindingErrors.areEqual(type, "subs")) {
                areEqual = (List) this.subsProductIds;
            }
            Iterator iterator = areEqual.iterator();
            boolean hasNext;
            while (true) {
                hasNext = iterator.hasNext();
                if (!hasNext) {
                    break; 
                }
                // The cast makes a non-String id throw ClassCastException, and a null id reaches
                // the Product id must be provided error.
                String id = (String) iterator.next();
                QueryProductDetailsParams.Product.Builder builder = QueryProductDetailsParams.Product.newBuilder();
                builder.setProductId(id);
                builder.setProductType(type);

                // Each error branch returns after throwIllegalArgument, so the chain stops, no
                // completion event is posted and the caches keep their previous contents.
                if ("first_party".equals(type)) {
                    ApiCompatHelper.throwIllegalArgument("Serialized doc id must be provided for first party products.");
                    return;
                }
                String productId = id;
                if (productId != null) {
                    if (type == null) {
                        ApiCompatHelper.throwIllegalArgument("Product type must be provided.");
                        return;
                    }
                    QueryProductDetailsParams.Product item = builder.build();
                    hasNext = productList.add(item);
                    continue;
                }
                ApiCompatHelper.throwIllegalArgument("Product id must be provided.");
                return;
            }
            QueryProductDetailsParams.Builder params = QueryProductDetailsParams.newBuilder();
            boolean isEmpty = productList.isEmpty();
            if (!isEmpty) {
                // Collects the distinct zzb() values, skipping play_pass_subs, and more than one
                // distinct value rejects the batch; every Product here was built with the same
                // type.
                HashSet types_set = new HashSet();
                int size = productList.size();
                for (int i = 0; i < size; i++) {
                    Object item = productList.get(i);
                    QueryProductDetailsParams.Product pi = (QueryProductDetailsParams.Product) item;
                    if (!"play_pass_subs".equals(pi.zzb())) {
                        boolean added = types_set.add(pi.zzb());
                    }
                }
                int setSize = types_set.size();
                if (setSize > 1) {
                    ApiCompatHelper.throwIllegalArgument("All products should be of the same product type.");
                    return;
                }
                QueryProductDetailsParams.Builder productListParam = params.setProductList(productList);
                BillingClient client = (BillingClient) this.billingClient;
                if (productListParam != null) {
                    QueryProductDetailsParams holder = params.build();
                    // The listener gets the accumulators, the type list and the current index so
                    // that the chain can continue from this step.
                    ProductDetailsListener listener = new ProductDetailsListener(this, details, requests, types, index);
                    client.queryProductDetailsAsync(holder, listener);
                    return;
                }
                ApiCompatHelper.throwIllegalArgument("Product list must be set to a non empty list.");
                return;
            }
            ApiCompatHelper.throwIllegalArgument("Product list cannot be empty.");
            return;
        }
    }

    /**
     * Buys productId using only the cached ProductDetails. If the client is not ready or the id is
     * not cached, a PURCHASE_FAILED event is posted instead. A launch the client refuses also
     * posts PURCHASE_FAILED, while an accepted launch posts nothing here.
     */
    public static void launchBillingFlow(BillingHelper helper, Activity activity, String productId, TrialOffer trialOffer, int mask) {
        // Bit 4 of the mask means no offer was passed.
        if ((mask & 4) != 0) {
            trialOffer = null;
        }
        BillingClient client = (BillingClient) helper.billingClient;
        ProductDetails productDetails = helper.findProductDetails(productId);
        boolean ready = client.isReady();
        if (ready && productDetails != null) {
            BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder();
            builder.setProductDetails(productDetails);
            ProductDetails.OneTimePurchaseOfferDetails offer = productDetails.getOneTimePurchaseOfferDetails();
            // A non-null zzb() from one-time offer details becomes the offer token before any
            // subscription handling.
            if (offer != null) {
                ProductDetails.OneTimePurchaseOfferDetails offerDetails = productDetails.getOneTimePurchaseOfferDetails();
                String offer_str = offerDetails.zzb();
                if (offer_str != null) {
                    builder.setOfferToken(offer_str);
                }
            }
            String productType = productDetails.getProductType();
            // For subscriptions the first offer matching trialOffer supplies the token; a null
            // offerId or basePlanId matches anything, e.g. offerId null with basePlanId p1 takes
            // the first offer on base plan p1.
            if (BindingErrors.areEqual(productType, "subs")) {
                if (trialOffer == null) {
                    TrialOffer defaultTrial = new TrialOffer(null, 31);
                    trialOffer = defaultTrial;
                }
                List subscriptionOfferDetails = productDetails.getSubscriptionOfferDetails();
                String offerToken = null;
                if (subscriptionOfferDetails != null) {
                    int size = subscriptionOfferDetails.size();
                    for (int i = 0; i < size; i++) {
                        Object offer_obj = subscriptionOfferDetails.get(i);
                        ProductDetails.SubscriptionOfferDetails subsOffer = (ProductDetails.SubscriptionOfferDetails) offer_obj;
                        String offerIdOnClient = trialOffer.offerId;
                        // The local holding the offer id is reused for the base plan id inside the
                        // condition; it is read again from trialOffer on each iteration, so the
                        // reuse does not carry over.
                        if ((offerIdOnClient == null || BindingErrors.areEqual(subsOffer.getOfferId(), offerIdOnClient)) && ((offerIdOnClient = trialOffer.basePlanId) == null || BindingErrors.areEqual(subsOffer.getBasePlanId(), offerIdOnClient))) {
                            ProductDetails.SubscriptionOfferDetails enableOrErrorOffer = (ProductDetails.SubscriptionOfferDetails) offer_obj;
                            if (enableOrErrorOffer != null) {
                                offerToken = enableOrErrorOffer.getOfferToken();
                            } else {
                                offerToken = null;
                            }
                            break;
                        }
                    }
                }
                // With no matching offer the token set from one-time offer details, if any, stays;
                // a matched but empty token stops the launch with no event.
                String offerToken_enable = offerToken;
                if (offerToken_enable != null) {
                    if (TextUtils.isEmpty(offerToken_enable)) {
                        ApiCompatHelper.throwIllegalArgument("offerToken can not be empty");
                        return;
                    }
                    builder.setOfferToken(offerToken_enable);
                }
            }

            ProductDetails pd = productDetails;
            Objects.requireNonNull(pd, "ProductDetails is required for constructing ProductDetailsParams.");
            BillingFlowParams.ProductDetailsParams param = builder.build();
            List params_list = Collections.singletonList(param);
            ArrayList params = new ArrayList(params_list);
            int params_list_size = params_list.size();
            // The list holds exactly one non-null entry, so these checks pass and the flow goes
            // on.
            if (!params_list.isEmpty()) {
                for (int i = 0; i < params_list_size; i++) {
                    Object o = params.get(i);
                    if (o != null) {
                        continue;
                    } else {
                        ApiCompatHelper.throwIllegalArgument("ProductDetailsParams cannot be null.");
                        return;
                    }
                }
                BillingFlowParams.Builder flow_params = BillingFlowParams.newBuilder();
                boolean zero_index_flag = false;
                if (!params_list.isEmpty()) {
                    Object paramZero = params.get(0);
                    BillingFlowParams.ProductDetailsParams product_param = (BillingFlowParams.ProductDetailsParams) paramZero;
                    boolean zeroIndex = product_param.zza().zza().isEmpty();
                    zero_index_flag = !zeroIndex;
                }
                boolean hasPackageName = zero_index_flag; // BillingFlowParams.Builder.build() works this out itself
                flow_params.setObfuscatedAccountId(null);
                flow_params.setObfuscatedProfileId(null);
                // Both inputs are null, so has_client_id is false and the conflict error is
                // skipped.
                boolean has_client_id = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? false : true;
                boolean is_empty = TextUtils.isEmpty(null);
                if (has_client_id && !is_empty) {
                    ApiCompatHelper.throwIllegalArgument("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                    return;
                }
                // No old purchase, account or profile data is sent, and mode 0 is passed as is: the
                // builder from BillingFlowParams.newBuilder() already holds exactly these update params
                // (the public SubscriptionUpdateParams builder refuses them without an old purchase).
                ArrayList extraParams = new ArrayList(); // no SkuDetails: the public builder starts with none
                flow_params.setIsOfferPersonalized(false);

                flow_params.setProductDetailsParamsList(params);

                BillingResult billingResult = client.launchBillingFlow(activity, flow_params.build());
                // Throws NullPointerException if the client returned no result.
                billingResult.getClass();
                int launch_code = billingResult.getResponseCode();
                // Response code 0 means the purchase screen was launched; the purchase outcome
                // comes later through the client's purchases listener.
                if (launch_code == 0) {
                } else {
                    BillingEvent errors = BillingEvent.PURCHASE_FAILED;
                    String launch_message = billingResult.getDebugMessage();
                    Integer launch_code_integer = Integer.valueOf(launch_code);
                    Integer launch_error_code = null; // BillingResult 7.1.1 carries no sub-code
                    // Posted directly rather than through postEvent, because the mask 12 used
                    // there would drop the response code.
                    Handler handler_launch = new Handler(Looper.getMainLooper());
                    PostEventRunnable runnable_launch = new PostEventRunnable(helper, errors, launch_message, launch_code_integer, launch_error_code);
                    boolean launch_posted = handler_launch.post(runnable_launch);
                }
                return;
            }
            ApiCompatHelper.throwIllegalArgument("Details of the products must be provided.");
            return;
        } else {
            // The message names the first unmet condition: client not ready, then no finished
            // details query, then an unknown id, e.g. productName gold not recognized among
            // product details.
            BillingEvent failureErrors = BillingEvent.PURCHASE_FAILED;
            String error_message = "Billing not ready.";
            boolean client_ready = client.isReady();
            if (client_ready) {
                error_message = "Product details have not been queried yet.";
                boolean details_queried = helper.productDetailsQueried;
                if (details_queried) {
                    error_message = "productName " + productId;
                    StringBuilder builder = new StringBuilder();
                    error_message = builder.append(error_message).append(" not recognized among product details.").toString();
                }
            }
            postEvent(helper, failureErrors, error_message, null, 12);
        }
    }

    // Bits 2 and 4 of the mask drop the message and the code.
    public static void postEvent(BillingHelper billingHelper, BillingEvent eventType, String str, Integer codeGooglePlay, int i) {
        // With the mask 12 used throughout this class, 12 & 2 is 0 so the message stays, and 12 &
        // 4 is 4 so the code becomes null.
        String message = (i & 2) != 0 ? null : str;
        Integer code = (i & 4) != 0 ? null : codeGooglePlay;
        // Each call makes a new main-looper Handler, so the runnable always runs later on the main
        // thread, even when the caller is already on it.
        new Handler(Looper.getMainLooper()).post(new PostEventRunnable(billingHelper, eventType, message, code, null));
    }

    /**
     * Sends one async acknowledgement, each with its own ConsentCallback, for each purchase in
     * state 1 (purchased) that is not yet acknowledged. A client that is not ready gets a single
     * PURCHASE_ACKNOWLEDGE_FAILED event instead.
     */
    public void acknowledgePurchases(List purchases) {
        BillingClient client = (BillingClient) this.billingClient;
        boolean billingReady = !client.isReady();
        if (billingReady) {
            BillingEvent eventType = BillingEvent.PURCHASE_ACKNOWLEDGE_FAILED;
            postEvent(this, eventType, "Billing not ready", null, 12);
            return;
        }
        for (Purchase purchaseDetails : (List<Purchase>) purchases) {
            String jsonObject = purchaseDetails.getOriginalJson();
            boolean acknowledged = purchaseDetails.isAcknowledged();
            if (acknowledged) {
                continue;
            }
            boolean purchasedState = purchaseDetails.getPurchaseState() == 1;
            if (!purchasedState) {
                continue;
            }
            String jsonObject2 = purchaseDetails.getOriginalJson();
            String orderId = purchaseDetails.getPurchaseToken();
            // A null token stops the loop, so purchases later in the list are not acknowledged.
            if (orderId == null) {
                ApiCompatHelper.throwIllegalArgument("Purchase token must be set");
                return;
            }
            AcknowledgePurchaseParams.Builder params = AcknowledgePurchaseParams.newBuilder();
            params.setPurchaseToken(orderId);
            ConsentCallback task = new ConsentCallback(4, this, purchaseDetails);
            client.acknowledgePurchase(params.build(), task);
        }
    }

    /**
     * Only the first owned purchase whose products contain id is checked, returning whether its
     * state is 1; with no match it returns false, and a null id throws NullPointerException at
     * getClass.
     */
    public boolean hasOwnedPurchase(String id) {
        id.getClass();
        ArrayList ownedPurchases = (ArrayList) this.ownedPurchases;
        ArrayList filteredList = new ArrayList();
        int size = ownedPurchases.size();
        for (int i = 0; i < size; i++) {
            
            Object o = ownedPurchases.get(i);
            Purchase purchaseDetails = (Purchase) o;
            List products = purchaseDetails.getProducts();
            boolean contains_product = products.contains(id);
            if (contains_product) {
                filteredList.add(o);
            }
        }
        Object selectedPurchaseObject = ListUtils.firstOrNull(filteredList);
        Purchase selectedPurchase = (Purchase) selectedPurchaseObject;
        if (selectedPurchase != null) {
            int selectedPurchaseState = selectedPurchase.getPurchaseState();
            boolean selectedPurchaseAcquired = selectedPurchaseState == 1;
            return selectedPurchaseAcquired;
        }
        return false;
    }

    /**
     * Puts inapp before subs and leaves out a type whose id list is empty; with both lists empty,
     * both chains end at once with empty results.
     */
    public ArrayList getProductTypes() {
        ArrayList list = new ArrayList();
        boolean in_app_exists = ((Collection) this.inAppProductIds).isEmpty();
        if (!in_app_exists) {
            boolean added_inapp = list.add("inapp");
        }
        boolean subs_exists = ((Collection) this.subsProductIds).isEmpty();
        if (subs_exists) {
        } else {
            boolean added_subs = list.add("subs");
        }
        return list;
    }

    /**
     * Linear search that returns the first exact id match, or null before any details chain has
     * finished or when the query did not return that id.
     */
    public ProductDetails findProductDetails(String id) {
        ArrayList productDetailsList = (ArrayList) this.productDetails;
        int size = productDetailsList.size();
        for (int i = 0; i < size; i++) {
            Object productDetailObject = productDetailsList.get(i);
            ProductDetails productDetail = (ProductDetails) productDetailObject;
            boolean equals_id = BindingErrors.areEqual(productDetail.getProductId(), id);
            if (equals_id) {
                return productDetail;
            }
        }
        return null;
    }

    /**
     * The same chain shape as the details query, with purchases as the accumulator. The final step
     * rebuilds ownedPurchases from it. For example, two accumulated purchases with order id A
     * leave only the later one owned, though both appear in the posted JSON.
     */
    public void queryOwnedPurchasesRecursive(ArrayList productTypes, int index, ArrayList purchases) {
        ArrayList purchasesList = (ArrayList) this.ownedPurchases;
        boolean index_equals_size = index == productTypes.size();
        if (!index_equals_size) {
            Object currentTypeAny = productTypes.get(index);
            String currentType = (String) currentTypeAny;
            BillingClient client = (BillingClient) this.billingClient;
            QueryPurchasesParams.Builder params = QueryPurchasesParams.newBuilder();
            params.setProductType(currentType);
            QueryPurchasesParams queryParams = params.build();

            QueryPurchasesListener listener = new QueryPurchasesListener(this, purchases, productTypes, index);
            client.queryPurchasesAsync(queryParams, listener);
        } else {
            purchasesList.clear();
            int purchasesSize = purchases.size();
            for (int i = 0; i < purchasesSize; i++) {
                Object purchaseAny = purchases.get(i);
                Purchase purchase = (Purchase) purchaseAny;
                addOwnedPurchase(purchase);
            }
            // Acknowledgement runs over the deduplicated owned list, not the raw accumulated one.
            acknowledgePurchases(purchasesList);

            JsonConverter jsonParser = new JsonConverter();
            String jsonParserResult = jsonParser.serialize(purchases);
            postEvent(this, BillingEvent.QUERY_OWNED_PURCHASES_COMPLETE, jsonParserResult, null, 12);
            return;
        }
    }

    /**
     * A listener that equals one already present is not added again.
     */
    public void addListener(BillingListener listener) {
        ArrayList listenerList = (ArrayList) this.listeners;

        boolean contains = listenerList.contains(listener);
        if (!contains) {
            boolean added = listenerList.add(listener);
        }
    }

    /**
     * Removes any owned purchase with the same order id and appends the new one, e.g. owned [A, B]
     * plus a new A gives [B, A]. The result is copied back into the same list object, so
     * references to ownedPurchases see the change.
     */
    public synchronized void addOwnedPurchase(Purchase purchase) {
        ArrayList ownedPurchases = (ArrayList) this.ownedPurchases;

        ArrayList list = new ArrayList();
        int size = ownedPurchases.size();
        for (int i = 0; i < size; i++) {
            Object purchaseNow_object = ownedPurchases.get(i);
            String purchaseNow_orderId = null;
            Purchase purchaseNow = (Purchase) purchaseNow_object;
            purchaseNow_orderId = purchaseNow.getOrderId();
            // Empty order ids become null so that an empty id and a missing id compare as equal.
            boolean ownedOrderIdEmpty = TextUtils.isEmpty(purchaseNow_orderId);
            if (ownedOrderIdEmpty) {
                purchaseNow_orderId = null;
            }
            String purchase_orderId = purchase.getOrderId();
            boolean newOrderIdEmpty = TextUtils.isEmpty(purchase_orderId);
            if (newOrderIdEmpty) {
                purchase_orderId = null;
            }
            boolean equals_orderId = BindingErrors.areEqual(purchaseNow_orderId, purchase_orderId);
            if (!equals_orderId) {
                boolean added = list.add(purchaseNow_object);
            }
        }

        ArrayList newOwnedPurchases = new ArrayList(list);
        boolean added = newOwnedPurchases.add(purchase);

        String purchase_loggedString = purchase.getOriginalJson();
        Log.d("BillingHelper", ("Owned purchase added: " + purchase_loggedString));

        ArrayList ownedPurchases2 = (ArrayList) this.ownedPurchases;
        ownedPurchases2.clear();
        boolean allAdded = ownedPurchases2.addAll(newOwnedPurchases);
    }

    /**
     * Starts a new details chain with fresh accumulators from index 0; the result arrives as
     * QUERY_PRODUCT_DETAILS_COMPLETE.
     */
    public void queryProductDetails() {
        ArrayList productTypes = getProductTypes();

        List productDetails = new ArrayList();
        ArrayList productDetailsRequests = new ArrayList();
        queryProductDetailsRecursive(productTypes, 0, productDetails, productDetailsRequests);
    }

    /**
     * Starts a fresh owned-purchases chain over every configured product type; the result arrives
     * as QUERY_OWNED_PURCHASES_COMPLETE.
     */
    public void queryOwnedPurchases() {
        queryOwnedPurchasesRecursive(getProductTypes(), 0, new ArrayList());
    }
}
