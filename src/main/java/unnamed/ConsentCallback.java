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
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.lanbelor.interior.MainActivity;
import com.lanbelor.interior.dataprovider.DataProviderActivity;
import com.lanbelor.interior.model.LatLng;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Single-method callbacks picked by kind. 0: the consent info is up to date, so the consent form is
 * shown if one is required (first = activity, second = the form's dismiss listener). 2: a banner's
 * paid event (first = ad unit). 4: a purchase acknowledged (first = BillingHelper, second = the
 * Purchase), reported as PURCHASE_ACKNOWLEDGE_SUCCESS with the purchase's JSON, or as failed.
 * 10: a model picked in the local-model sheet (first = DataProviderActivity, second = the LatLng
 * the sheet was opened for) is selected and its forecasts fetched. 15: the main screen's consent
 * form is done or was not needed (second = a WeakReference to MainActivity); the ads SDK starts
 * once if consent allows ads.
 */
public final class ConsentCallback implements ConsentInformation.OnConsentInfoUpdateSuccessListener, OnPaidEventListener, AcknowledgePurchaseResponseListener, Function1, ConsentForm.OnConsentFormDismissedListener {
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

    @Override
    public final Object invoke(Object provider) {
        DataProviderActivity activity = (DataProviderActivity) this.first;
        WeatherProvider picked = (WeatherProvider) provider;
        // Selecting a local model rebuilds the list; its forecasts load for the sheet's place.
        activity.selectProvider(picked);
        activity.fetchJobs.addAll(activity.launchFetches(picked, (LatLng) this.second));
        return Unit.INSTANCE;
    }

    @Override
    public final void onConsentFormDismissed(FormError error) {
        if (error != null) {
            Log.w("MainActivity", "consent: " + error.getMessage());
        }
        MainActivity activity = (MainActivity) ((WeakReference) this.second).get();
        // Nothing to start for a screen that is already gone.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        AnalyticsTracker tracker = activity.consentHelper;
        // getAndSet shares MainActivity's once-only flag, so the SDK thread starts at most once.
        if (tracker != null && tracker.canRequestAds() && !activity.consentRequested.getAndSet(true)) {
            new Thread(new BackgroundRunner(activity, 1)).start();
        }
    }
}
