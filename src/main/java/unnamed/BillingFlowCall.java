/*
 * Sends one billing request to a bound service when invoked as a Callable and turns failures into
 * error results instead of throwing. It reads the service reference under a lock, then calls zzg
 * with the API version, the package name, the SKU, its type and the extra bundle. A missing
 * service or any thrown exception produces a result built by zzc that is tagged with an error code
 * and a reason.
 */
package unnamed;

import android.os.Bundle;
import android.os.DeadObjectException;

import com.google.android.gms.internal.play_billing.zzap;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzjd;

import java.util.concurrent.Callable;

public final class BillingFlowCall implements Callable {
    public final hl client;
    public final int apiVersion;
    public final String skuId;
    public final String skuType;
    public final Bundle extraParams;

    public BillingFlowCall(hl client, int apiVersion, String skuId, String skuType, BillingFlowRequest request, Bundle extraParams) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.skuId = skuId;
        this.skuType = skuType;
        this.extraParams = extraParams;
    }

    @Override
    public final Object call() {
        Bundle bundle;
        hl billingClient = this.client;
        int version = this.apiVersion;
        String sku = this.skuId;
        String type = this.skuType;
        Bundle extras = this.extraParams;
        try {
            zzap service = null;
            // Only the read of the reference is synchronized. The remote call runs outside the
            // lock, and the null check and the call both use this local copy even if the field
            // changes afterwards.
            synchronized (billingClient.a) {
                service = billingClient.i;
            }
            if (service == null) {
                // With no service there is no remote call: the result carries SERVICE_DISCONNECTED
                // with reason SERVICE_RESET_TO_NULL.
                return zzc.zzd(BillingErrorResults.SERVICE_DISCONNECTED, zzjd.SERVICE_RESET_TO_NULL);
            }
            bundle = service.zzg(version, billingClient.g.getPackageName(), sku, type, null, extras);
        } catch (DeadObjectException e) {
            bundle = zzc.zze(BillingErrorResults.SERVICE_DISCONNECTED, zzjd.LAUNCH_BILLING_FLOW_EXCEPTION, ExceptionDescriber.describe(e));
        } catch (Exception e) {
            bundle = zzc.zze(BillingErrorResults.INTERNAL_ERROR, zzjd.LAUNCH_BILLING_FLOW_EXCEPTION, ExceptionDescriber.describe(e));
        }
        return bundle;
    }
}
