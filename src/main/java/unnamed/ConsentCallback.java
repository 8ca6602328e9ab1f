package unnamed;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Single-method callbacks picked by kind. 0: the consent info is up to date, so the consent form is
 * shown if one is required (first = activity, second = the form's dismiss listener). 2: a banner's
 * paid event (first = ad unit). 4: a purchase acknowledged (first = BillingHelper, second = the
 * Purchase), reported as PURCHASE_ACKNOWLEDGE_SUCCESS with the purchase's JSON, or as failed.
 */
public final class ConsentCallback implements ConsentInformation.OnConsentInfoUpdateSuccessListener, OnPaidEventListener, AcknowledgePurchaseResponseListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ConsentCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired((Activity) this.first, (ConsentForm.OnConsentFormDismissedListener) this.second);
    }

    @Override
    public final void onPaidEvent(AdValue value) {
        Log.d("BannerVariantManager", "paid event " + this.first + " " + value.getValueMicros() + " " + value.getCurrencyCode());
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult result) {
        BillingHelper helper = (BillingHelper) this.first;
        if (result.getResponseCode() == 0) {
            BillingHelper.postEvent(helper, BillingEvent.PURCHASE_ACKNOWLEDGE_SUCCESS, new JsonConverter().serialize((Purchase) this.second), null, 12);
        } else {
            BillingHelper.postEvent(helper, BillingEvent.PURCHASE_ACKNOWLEDGE_FAILED, result.getDebugMessage(), null, 12);
        }
    }
}
