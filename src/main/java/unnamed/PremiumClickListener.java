/*
 * Handles every click on the premium screen with one listener class, where the action code given
 * at construction picks the behaviour. Plan cards record the chosen plan in the activity and
 * restyle the two plan views; the buy button later reads that choice together with the activity's
 * trial and price indices to start the matching purchase through the activity's billing helper.
 * Other codes open the store's subscription page for owners, open the privacy policy, or finish
 * the activity with the premium flag as its result. Each use of the billing helper or view binding
 * first checks that the activity has set it.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanbelor.interior.R;
import com.lanbelor.interior.premium.PremiumActivity;

public final class PremiumClickListener implements View.OnClickListener {

    public final PremiumActivity activity;
    /**
     * Action code: 0 buy, 1 select yearly, 2 select one-time, 3 manage subscription, 4 privacy
     * policy, any other value closes the screen.
     */
    public final int action;

    public PremiumClickListener(PremiumActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        PremiumActivity activity = this.activity;
        switch (action) {
            case 0:
                // selectedPlan is written only by actions 1 and 2 of this listener; 0 means the
                // subscription and 2 the one-time product, and any other value makes the buy click
                // do nothing.
                int spareIndex = activity.selectedPlan;
                if (spareIndex != 0) {
                    if (spareIndex == 2) {
                        BillingHelper billingManager = activity.billingManager;
                        if (billingManager == null) {
                            // If the helper returns instead of throwing, the throw null still ends
                            // the click with a NullPointerException, so a missing billing helper
                            // never reaches a purchase call.
                            LateinitChecks.throwUninitialized("billing");
                            throw null;
                        }
                        // Already owning the one-time product stops the flow with a toast instead
                        // of starting a second purchase.
                        if (billingManager.hasOwnedPurchase("premium_onetimepurchase")) {
                            Toast.makeText(activity, "You are already premium member.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        BillingHelper billingManager2 = activity.billingManager;
                        if (billingManager2 == null) {
                            LateinitChecks.throwUninitialized("billing");
                            throw null;
                        }
                        BillingHelper.launchBillingFlow(billingManager2, activity, "premium_onetimepurchase", null, 60);
                        return;
                    }
                    return;
                }
                BillingHelper billingManager3 = activity.billingManager;
                if (billingManager3 == null) {
                    LateinitChecks.throwUninitialized("billing");
                    throw null;
                }
                // The subscription path checks ownership of the subscription product only; an
                // owned one-time product does not block it.
                if (billingManager3.hasOwnedPurchase("premium")) {
                    Toast.makeText(activity, "You are already premium member.", Toast.LENGTH_SHORT).show();
                    return;
                } else if (activity.yearlyTrialIndex != -1) {
                    BillingHelper billingManager4 = activity.billingManager;
                    if (billingManager4 == null) {
                        LateinitChecks.throwUninitialized("billing");
                        throw null;
                    }
                    BillingHelper.launchBillingFlow(billingManager4, activity, "premium", new TrialOffer("free-trial", 28), 56);
                    return;
                } else if (activity.yearlyPriceIndex != -1) {
                    String str = null;
                    BillingHelper billingHelper = activity.billingManager;
                    if (billingHelper == null) {
                        LateinitChecks.throwUninitialized("billing");
                        throw null;
                    }
                    BillingHelper.launchBillingFlow(billingHelper, activity, "premium", new TrialOffer(str, 30), 56);
                    return;
                } else {
                    // With neither a trial nor a price index found, the click is ignored silently,
                    // with no toast.
                    return;
                }
            case 1:
                activity.selectedPlan = 0;
                /*
                    Highlight the yearly plan and reset the one-time plan
                */
                PremiumBinding premiumBinding = activity.binding;
                if (premiumBinding == null) {
                    LateinitChecks.throwUninitialized("_binding");
                    throw null;
                }
                ((ConstraintLayout) premiumBinding.yearlySectionLayout).setBackgroundResource(R.drawable.premium_rounded_corner_blue_bg);
                PremiumBinding premiumBinding2 = activity.binding;
                if (premiumBinding2 == null) {
                    LateinitChecks.throwUninitialized("_binding");
                    throw null;
                }
                ((ConstraintLayout) premiumBinding2.weeklySectionLayout).setBackgroundResource(R.drawable.premium_rounded_corner_bg);
                // The price shown follows the same trial-first rule as the buy action, so the text
                // matches the flow that will launch.
                if (activity.yearlyTrialIndex != -1) {
                    activity.showFreeTrialPrice(activity.yearlyPrice);
                    return;
                } else {
                    activity.showFullPrice(activity.yearlyPrice);
                    return;
                }
            // Mirrors action 1 with the two backgrounds swapped, then rewrites the bottom price
            // text instead of calling the activity's price methods.
            case 2:
                activity.selectedPlan = 2;
                /*
                     Highlight the one-time plan and reset the yearly plan
                */
                PremiumBinding premiumBinding3 = activity.binding;
                if (premiumBinding3 == null) {
                    LateinitChecks.throwUninitialized("_binding");
                    throw null;
                }
                ((ConstraintLayout) premiumBinding3.yearlySectionLayout).setBackgroundResource(R.drawable.premium_rounded_corner_bg);
                PremiumBinding premiumBinding4 = activity.binding;
                if (premiumBinding4 == null) {
                    LateinitChecks.throwUninitialized("_binding");
                    throw null;
                }
                ((ConstraintLayout) premiumBinding4.weeklySectionLayout).setBackgroundResource(R.drawable.premium_rounded_corner_blue_bg);

                PremiumBinding binding = activity.binding;
                /*
                    Show the one-time price in the bottom price text
                 */
                if (binding == null) {
                    LateinitChecks.throwUninitialized("_binding");
                    throw null;
                }
                // The text is the one-time price followed directly by the "once" string, then a
                // comma and space and the "forever" string, so a price P gives P + once + ", " +
                // forever with no space after P.
                StringBuilder sb = new StringBuilder();
                sb.append(activity.oneTimePrice);
                sb.append(activity.getResources().getString(R.string.premium_once));
                sb.append(", ");
                sb.append(activity.getResources().getString(R.string.forever));
                ((TextView) binding.offerPriceWeeklyPerYearTv).setText(sb.toString());
                return;
            // Opens the store's subscription management page if either product is owned; the loop
            // returns at the first owned product, so the page opens at most once.
            case 3:
                BillingHelper billingHelper = activity.billingManager;
                if (billingHelper == null) {
                    LateinitChecks.throwUninitialized("billing");
                    throw null;
                }
                for (String str2 : new String[]{"premium", "premium_onetimepurchase"}) {
                    if (billingHelper.hasOwnedPurchase(str2)) {
                        try {
                            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions?sku=premium&package=com.lanbelor.interior")));
                            return;
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                // Reached only when neither product is owned.
                Toast.makeText(activity, "You have no active membership yet.", Toast.LENGTH_SHORT).show();
                return;
            case 4:
                int flag = PremiumActivity.DEFAULT_FLAG;
                AppUtils.openUrl(activity, "https://privacy-policy.example/policy");
                return;
            // Any code outside 0 to 4 lands here: the activity's isPremium value is returned under
            // PREMIUM_USER with an OK result before finishing.
            default:
                int flag2 = PremiumActivity.DEFAULT_FLAG;
                Intent intent = new Intent();
                intent.putExtra("PREMIUM_USER", activity.isPremium);
                activity.setResult(PremiumActivity.RESULT_OK, intent);
                activity.finish();
                return;
        }
    }

}
