package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Firebase Analytics for the app's events ("ThermometerAppAnalytics") together with the user's ad
 * consent (UMP ConsentInformation, in consentInformation).
 */
public final class AnalyticsTracker {
    public static AnalyticsTracker instance;

    public final FirebaseAnalytics analytics;
    public final Object consentInformation;

    public AnalyticsTracker(Context context) {
        this.analytics = FirebaseAnalytics.getInstance(context);
        this.consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    /** The shared tracker, made on first use; it is also what AnalyticsTracker.instance holds. */
    public static synchronized AnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsTracker(context.getApplicationContext());
        }
        return instance;
    }

    /** An event with one parameter, "value". */
    public final void logEvent(String name, String value) {
        Bundle params = new Bundle();
        params.putString("value", value);
        this.analytics.logEvent(name, params);
    }

    /** An event with one whole-number parameter, "value" (the review dialog's star rating). */
    public final void logEvent(String name, int value) {
        Bundle params = new Bundle();
        params.putInt("value", value);
        this.analytics.logEvent(name, params);
    }

    public final void setUserProperty(String name, String value) {
        this.analytics.setUserProperty(name, value);
    }

    public final boolean canRequestAds() {
        return ((ConsentInformation) this.consentInformation).canRequestAds();
    }
}
