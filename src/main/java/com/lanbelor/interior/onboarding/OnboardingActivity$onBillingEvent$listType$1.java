/*
 * Gson type token that lets onBillingEvent parse owned-purchase JSON into a List of Purchase.
 */
package com.lanbelor.interior.onboarding;

import com.android.billingclient.api.Purchase;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class OnboardingActivity$onBillingEvent$listType$1 extends TypeToken<List<Purchase>> {
}
