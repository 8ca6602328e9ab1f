// Stand-in for Google Play's billing service (the Play Store app that the real BillingClient binds
// to is not here). It is a store that knows the app's products and answers UNPAID: the user owns
// nothing and a purchase flow opens but never completes. Only a test's own call to
// setPurchaseForTest records a purchase. Answers come on the main thread, as the real client's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StandInBillingClient extends BillingClient {
    /** premium: yearly base plan, its free-trial offer and the 50off first-year offer. */
    private static final String PREMIUM = "{\"productId\":\"premium\",\"type\":\"subs\",\"title\":\"Premium\",\"name\":\"Premium\","
            + "\"description\":\"No ads, 30-day forecast and widgets\",\"skuDetailsToken\":\"stand-in\",\"subscriptionOfferDetails\":["
            + "{\"basePlanId\":\"yearly\",\"offerIdToken\":\"yearly-token\",\"offerTags\":[],\"pricingPhases\":["
            + phase(19990000L, "$19.99", "P1Y", 0, 1) + "]},"
            + "{\"basePlanId\":\"yearly\",\"offerId\":\"free-trial\",\"offerIdToken\":\"free-trial-token\",\"offerTags\":[],\"pricingPhases\":["
            + phase(0L, "Free", "P1W", 1, 2) + "," + phase(19990000L, "$19.99", "P1Y", 0, 1) + "]},"
            + "{\"basePlanId\":\"yearly\",\"offerId\":\"50off\",\"offerIdToken\":\"50off-token\",\"offerTags\":[],\"pricingPhases\":["
            + phase(9990000L, "$9.99", "P1Y", 1, 2) + "," + phase(19990000L, "$19.99", "P1Y", 0, 1) + "]}]}";
    private static final String ONE_TIME = "{\"productId\":\"premium_onetimepurchase\",\"type\":\"inapp\",\"title\":\"Premium forever\","
            + "\"name\":\"Premium forever\",\"description\":\"No ads, 30-day forecast and widgets\",\"skuDetailsToken\":\"stand-in\","
            + "\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":39990000,\"priceCurrencyCode\":\"USD\",\"formattedPrice\":\"$39.99\","
            + "\"offerIdToken\":\"one-time-token\"}}";

    /** Purchases the store holds for the user: empty unless a test set one. */
    private static final List<Purchase> owned = new ArrayList<>();
    private static StandInBillingClient latest;

    private final PurchasesUpdatedListener purchasesListener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean connected;

    public StandInBillingClient(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
        latest = this;
    }

    private static String phase(long micros, String formatted, String period, int cycles, int recurrence) {
        return "{\"priceAmountMicros\":" + micros + ",\"priceCurrencyCode\":\"USD\",\"formattedPrice\":\"" + formatted
                + "\",\"billingPeriod\":\"" + period + "\",\"billingCycleCount\":" + cycles + ",\"recurrenceMode\":" + recurrence + "}";
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    /**
     * Test only: records a purchased, not yet acknowledged purchase of productId, as the store does
     * when a purchase completes, and tells the last client's purchases listener about it.
     */
    public static Purchase setPurchaseForTest(String productId) throws JSONException {
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.test-" + productId + "\",\"packageName\":\"com.lanbelor.interior\","
                + "\"productId\":\"" + productId + "\",\"purchaseTime\":" + System.currentTimeMillis() + ",\"purchaseState\":0,"
                + "\"purchaseToken\":\"token-" + productId + "\",\"quantity\":1,\"acknowledged\":false}", "");
        synchronized (owned) {
            owned.add(purchase);
        }
        StandInBillingClient client = latest;
        if (client != null && client.purchasesListener != null) {
            client.main.post(() -> client.purchasesListener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), Collections.singletonList(purchase)));
        }
        return purchase;
    }

    /** Test only: the store forgets every purchase. */
    public static void clearPurchasesForTest() {
        synchronized (owned) {
            owned.clear();
        }
    }

    @Override
    public boolean isReady() {
        return connected;
    }

    @Override
    public int getConnectionState() {
        return connected ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED;
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        // Connects at once and always reports OK, whereas the real client binds to the Play
        // Store's billing service and can report a setup failure.
        connected = true;
        main.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    @Override
    public void endConnection() {
        connected = false;
    }

    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        try {
            for (Object item : params.zza()) {
                String id = ((QueryProductDetailsParams.Product) item).zza();
                if ("premium".equals(id)) {
                    found.add(new ProductDetails(PREMIUM));
                } else if ("premium_onetimepurchase".equals(id)) {
                    found.add(new ProductDetails(ONE_TIME));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found));
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        String type = params.zza();
        List<Purchase> found = new ArrayList<>();
        synchronized (owned) {
            for (Purchase purchase : owned) {
                boolean oneTime = purchase.getProducts().contains("premium_onetimepurchase");
                // Sorts by product id rather than by the type the store recorded: only
                // premium_onetimepurchase counts as INAPP, so a purchase of any other id is
                // returned for SUBS.
                if (ProductType.INAPP.equals(type) == oneTime) {
                    found.add(purchase);
                }
            }
        }
        main.post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), found));
    }

    @Override
    public void queryPurchasesAsync(String type, PurchasesResponseListener listener) {
        queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build(), listener);
    }

    /** The purchase sheet "opens" and the user never finishes it: no purchase update follows. */
    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Log.i("StandInBillingClient", "purchase sheet opened for " + ((BillingFlowParams.ProductDetailsParams) params.zzh().get(0)).zza().getProductId());
        return result(BillingResponseCode.OK, "");
    }

    /**
     * Answers OK but leaves the held purchase at acknowledged false, so a later query still shows
     * it unacknowledged; the real client records the acknowledgement with Google Play.
     */
    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        main.post(() -> listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK, "")));
    }

    /**
     * Always fails with FEATURE_NOT_SUPPORTED and keeps the purchase, where the real client
     * consumes it.
     */
    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        main.post(() -> listener.onConsumeResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "stand-in"), params.getPurchaseToken()));
    }

    /**
     * Reports every feature unsupported, whereas the real client answers for each feature.
     */
    @Override
    public BillingResult isFeatureSupported(String feature) {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "stand-in");
    }

    @Override
    public BillingResult showAlternativeBillingOnlyInformationDialog(Activity activity, AlternativeBillingOnlyInformationDialogListener listener) {
        return isFeatureSupported("");
    }

    @Override
    public BillingResult showExternalOfferInformationDialog(Activity activity, ExternalOfferInformationDialogListener listener) {
        return isFeatureSupported("");
    }

    @Override
    public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageResponseListener listener) {
        return isFeatureSupported("");
    }

    /**
     * This and the other empty async methods below never call their listener, while the real
     * client always reports a result to it.
     */
    @Override
    public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener listener) {
    }

    @Override
    public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener listener) {
    }

    @Override
    public void getBillingConfigAsync(GetBillingConfigParams params, BillingConfigResponseListener listener) {
    }

    @Override
    public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener listener) {
    }

    @Override
    public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener listener) {
    }

    @Override
    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener listener) {
    }

    @Override
    public void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener listener) {
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
    }
}
