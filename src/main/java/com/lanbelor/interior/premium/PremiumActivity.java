/*
 * Shows the premium upgrade screen: it inflates and checks a fixed set of views, fills a list with
 * five built-in user reviews, and registers with a shared billing helper to learn prices and
 * purchase results. Billing callbacks arrive in onBillingEvent. It reads the yearly subscription
 * offers and the one-time product, writes their formatted prices into the binding's text views,
 * and keeps the offer indices and prices in public fields. When an acknowledged purchase is in the
 * purchased state, the premium flag is saved and the activity finishes with RESULT_OK. The
 * listener is added in onCreate once every view is found and removed in onDestroy.
 */
package com.lanbelor.interior.premium;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.Purchase;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.reflect.TypeToken;
import com.lanbelor.interior.R;
import com.lanbelor.interior.LanbeLorApp;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdsInitializer;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.BillingEvent;
import unnamed.BillingHelper;
import unnamed.BillingListener;
import unnamed.DispatchRunnable;
import androidx.activity.EdgeToEdge;
import unnamed.InsetsHelper;
import unnamed.JsonParser;
import com.android.billingclient.api.ProductDetails.OneTimePurchaseOfferDetails;
import unnamed.PreferenceStore;
import unnamed.PremiumBinding;
import unnamed.PremiumClickListener;
import com.android.billingclient.api.ProductDetails.PricingPhase;
import com.android.billingclient.api.ProductDetails.PricingPhases;
import com.android.billingclient.api.ProductDetails;
import unnamed.Review;
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails;
import unnamed.ViewBinder;

/**
 * Implements BillingListener so the billing helper can push connection, query and purchase events
 * to this screen through onBillingEvent.
 */
public final class PremiumActivity extends BaseActivity implements BillingListener {
    
    public static final int DEFAULT_FLAG = 0;
    public PremiumBinding binding;
    public BillingHelper billingManager;
    /**
     * Set to true in this class only by the acknowledged-purchase path, which then sends it back
     * to the caller as the PREMIUM_USER extra.
     */
    public boolean isPremium;
    public int selectedPlan;
    /**
     * -1 means no matching yearly offer has been seen. Otherwise each holds that offer's position
     * in the premium product's offer list. Neither is reset when a later product query completes,
     * so an index found once keeps counting.
     */
    public int yearlyTrialIndex = -1, yearlyPriceIndex = -1;
    /**
     * Latest formatted prices taken from the product query. They stay empty until
     * QUERY_PRODUCT_DETAILS_COMPLETE finds the matching offer.
     */
    public String yearlyPrice = "", oneTimePrice = "";
    
    @Override
    public final void attachBaseContext(Context newBase) {
        // The base context is replaced by one carrying the saved locale before the activity uses
        // it, so every resource string looked up here follows that setting.
        super.attachBaseContext(AppUtils.applySavedLocale(newBase));
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate so the chosen theme mode is already in effect when the
        // layout is inflated.
        AppUtils.applyThemeMode();
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // Inflated with no parent and not attached; setContentView only receives it after every
        // view check below has passed.
        View root = getLayoutInflater().inflate(R.layout.activity_premium, null, false);
        // Every required view is looked up in turn; the id of the first missing one is reported below.
        int missingId;
        // Each failed lookup breaks out of this labelled block with missingId still naming that
        // view, jumping straight to the throw after it. Only a full pass reaches the return.
        bindViews:
        {
            missingId = R.id.advanceWidgetTv;
            // A view whose reference is not kept is still required: if it is absent, creation
            // stops exactly as it does for a view the binding stores.
            if ((TextView) ViewBinder.find(R.id.advanceWidgetTv, root) == null) break bindViews;
            missingId = R.id.cancelRefundTv;
            TextView cancelRefundTv = (TextView) ViewBinder.find(R.id.cancelRefundTv, root);
            if (cancelRefundTv == null) break bindViews;
            missingId = R.id.crossImg;
            ImageView crossImg = (ImageView) ViewBinder.find(R.id.crossImg, root);
            if (crossImg == null) break bindViews;
            missingId = R.id.forecastGuideTv;
            if ((TextView) ViewBinder.find(R.id.forecastGuideTv, root) == null) break bindViews;
            missingId = R.id.freeTrialPlanBtn;
            AppCompatButton freeTrialPlanBtn = (AppCompatButton) ViewBinder.find(R.id.freeTrialPlanBtn, root);
            if (freeTrialPlanBtn == null) break bindViews;
            missingId = R.id.guideTv;
            if ((TextView) ViewBinder.find(R.id.guideTv, root) == null) break bindViews;
            missingId = R.id.headerImg;
            if ((ImageView) ViewBinder.find(R.id.headerImg, root) == null) break bindViews;
            missingId = R.id.mostPopularSubscriptionTv;
            if ((TextView) ViewBinder.find(R.id.mostPopularSubscriptionTv, root) == null) break bindViews;
            missingId = R.id.noAdsTv;
            if ((TextView) ViewBinder.find(R.id.noAdsTv, root) == null) break bindViews;
            missingId = R.id.offerDurationTv;
            if ((TextView) ViewBinder.find(R.id.offerDurationTv, root) == null) break bindViews;
            missingId = R.id.offerPriceWeeklyPerYearTv;
            TextView offerPriceWeeklyPerYearTv = (TextView) ViewBinder.find(R.id.offerPriceWeeklyPerYearTv, root);
            if (offerPriceWeeklyPerYearTv == null) break bindViews;
            missingId = R.id.offerPriceWeeklyTv;
            TextView offerPriceWeeklyTv = (TextView) ViewBinder.find(R.id.offerPriceWeeklyTv, root);
            if (offerPriceWeeklyTv == null) break bindViews;
            missingId = R.id.offerWeeklyDurationTv;
            if ((TextView) ViewBinder.find(R.id.offerWeeklyDurationTv, root) == null) break bindViews;
            missingId = R.id.offerWeeklyTv;
            if ((TextView) ViewBinder.find(R.id.offerWeeklyTv, root) == null) break bindViews;
            missingId = R.id.offerYearTv;
            if ((TextView) ViewBinder.find(R.id.offerYearTv, root) == null) break bindViews;
            missingId = R.id.premiumBtnLayout;
            if ((LinearLayout) ViewBinder.find(R.id.premiumBtnLayout, root) == null) break bindViews;
            missingId = R.id.premiumRadarTv;
            if ((TextView) ViewBinder.find(R.id.premiumRadarTv, root) == null) break bindViews;
            missingId = R.id.premiumTitleTv;
            if ((TextView) ViewBinder.find(R.id.premiumTitleTv, root) == null) break bindViews;
            missingId = R.id.privacyPolicyTv;
            TextView privacyPolicyTv = (TextView) ViewBinder.find(R.id.privacyPolicyTv, root);
            if (privacyPolicyTv == null) break bindViews;
            missingId = R.id.reviewsLL;
            LinearLayout reviewsLL = (LinearLayout) ViewBinder.find(R.id.reviewsLL, root);
            if (reviewsLL == null) break bindViews;
            missingId = R.id.saveOnYearlyOfferTv;
            if ((TextView) ViewBinder.find(R.id.saveOnYearlyOfferTv, root) == null) break bindViews;
            missingId = R.id.scrollView;
            ScrollView scrollView = (ScrollView) ViewBinder.find(R.id.scrollView, root);
            if (scrollView == null) break bindViews;
            missingId = R.id.subTitleTv;
            if ((TextView) ViewBinder.find(R.id.subTitleTv, root) == null) break bindViews;
            missingId = R.id.topBarLayout;
            if ((LinearLayout) ViewBinder.find(R.id.topBarLayout, root) == null) break bindViews;
            missingId = R.id.userReviewsTitleTv;
            if ((TextView) ViewBinder.find(R.id.userReviewsTitleTv, root) == null) break bindViews;
            missingId = R.id.view1;
            View view1 = ViewBinder.find(R.id.view1, root);
            if (view1 == null) break bindViews;
            missingId = R.id.view2;
            View view2 = ViewBinder.find(R.id.view2, root);
            if (view2 == null) break bindViews;
            missingId = R.id.weeklySectionLayout;
            ConstraintLayout weeklySectionLayout = (ConstraintLayout) ViewBinder.find(R.id.weeklySectionLayout, root);
            if (weeklySectionLayout == null) break bindViews;
            missingId = R.id.yearlySectionLayout;
            ConstraintLayout yearlySectionLayout = (ConstraintLayout) ViewBinder.find(R.id.yearlySectionLayout, root);
            if (yearlySectionLayout == null) break bindViews;
            missingId = R.id.yearlySubscriptionTv;
            TextView yearlySubscriptionTv = (TextView) ViewBinder.find(R.id.yearlySubscriptionTv, root);
            if (yearlySubscriptionTv == null) break bindViews;
            // The cast requires the layout's root to be a ConstraintLayout. The same object is
            // both stored in the binding and set as the content view.
            ConstraintLayout rootLayout = (ConstraintLayout) root;
            binding = new PremiumBinding(rootLayout, cancelRefundTv, crossImg, freeTrialPlanBtn,
                    offerPriceWeeklyPerYearTv, offerPriceWeeklyTv, privacyPolicyTv, reviewsLL, scrollView,
                    view1, view2, weeklySectionLayout, yearlySectionLayout, yearlySubscriptionTv);
            setContentView(rootLayout);
            // With edge-to-edge enabled earlier, content may be drawn under the system bars, so
            // the insets are handed to the scroll view once it is on screen.
            InsetsHelper.applyInsets((ScrollView) binding.scrollView, this);
            // The reviews are fixed in code, so this list never depends on billing or network
            // state. The five entries appear in the order they are added.
            ArrayList<Review> allReviews = new ArrayList<>();
            Review firstReview = new Review("January 11, 2024",
                    "Daniel K. Morrow",
                    "Finally found a weather app focusing on indoor weather. If you want the best forget the rest! This is the absolute best!!");
            Review secondReview = new Review("February 1, 2024",
                    "Peter Holloway",
                    "Great app. Simple, accurate and reliable. The other information they provide is just icing on the cake.");
            Review thirdReview = new Review("October 23, 2023",
                    "Walter J Finch",
                    "It does what it said it would do, even better than what I thought it would... It's easy to use & intuitive... Good job to the developers thank you..");
            Review fourthReview = new Review("February 7, 2023",
                    "mvdorsey",
                    "Wow! Ok. Developer claimed the algorithm makes the thermometer more accurate the more you use it. I literally watched this happen over the past several days. " +
                            "Pretty impressive. Also it is exactly what it claims to be, a thermometer, no extra bells, whistles or bs. I like it!");
            Review fifthReview = new Review("February 1, 2024",
                    "Emil Varga",
                    "This one shows almost exact value (0.1 ⁰C difference!) that my wall thermometer shows. It is clear that app uses smart algorithms or AI to estimate room temp. I am keeping this one on phone.");
            allReviews.add(firstReview);
            allReviews.add(secondReview);
            allReviews.add(thirdReview);
            allReviews.add(fourthReview);
            allReviews.add(fifthReview);
            ViewGroup reviewsLayout = (LinearLayout) binding.reviewsLL;
            for (int i = 0, size = allReviews.size(); i < size; i++) {
                // Inflating against reviewsLayout without attaching gives each item that parent's
                // layout params. The explicit addView then appends it, so items keep list order.
                View singleReviewLayout = LayoutInflater.from(this).inflate(R.layout.layout_review_item, reviewsLayout, false);
                TextView date = singleReviewLayout.findViewById(R.id.reviewDateTv);
                TextView userName = singleReviewLayout.findViewById(R.id.userNameTv);
                TextView review = singleReviewLayout.findViewById(R.id.review);
                date.setText(allReviews.get(i).date);
                userName.setText(allReviews.get(i).userName);
                review.setText(allReviews.get(i).content);
                reviewsLayout.addView(singleReviewLayout);
            }
            // The helper is fetched from the holder looked up with this activity rather than
            // created here, which is why this screen must add and remove itself as a listener.
            billingManager = (BillingHelper) AdsInitializer.holder.lookup(this).billingHelper;
            // Registering before the two queries below makes sure their completion events reach
            // onBillingEvent.
            billingManager.addListener(this);
            billingManager.queryOwnedPurchases();
            // The helper is shared with the screens that made it, so its products were queried
            // before this screen listened: ask again for the plans' prices.
            billingManager.queryProductDetails();
            // After three seconds (3000 ms) on the main thread, a DispatchRunnable runs with this
            // activity and code 2. The same handler-post pattern as the click listeners passes a
            // code to pick the action.
            new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(this, 2), 3000L);
            ((AppCompatButton) binding.freeTrialPlanBtn).setOnClickListener(new PremiumClickListener(this, 0));
            ((ConstraintLayout) binding.yearlySectionLayout).setOnClickListener(new PremiumClickListener(this, 1));
            ((ConstraintLayout) binding.weeklySectionLayout).setOnClickListener(new PremiumClickListener(this, 2));
            ((TextView) binding.privacyPolicyTv).setOnClickListener(new PremiumClickListener(this, 3));
            ((TextView) binding.cancelRefundTv).setOnClickListener(new PremiumClickListener(this, 4));
            ((ImageView) binding.crossImg).setOnClickListener(new PremiumClickListener(this, 5));
            // Returning here skips the throw. Reaching it means every lookup succeeded and all
            // listeners are set.
            return;
        }
        // Only reached through a break. The resource name of the first missing view goes into the
        // NullPointerException message, so the screen fails during creation rather than later on a
        // null view.
        Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * With no super call the back action does nothing. The only finish() call in this class is in
     * the acknowledged-purchase path.
     */
    @Override
    public final void onBackPressed() {
        // No super call as we do not want to finish this activity from back press.
    }

    @Override
    public final void onDestroy() {
        // super runs first. Then the cross image's animation listener is cleared before cancel(),
        // so no cancel or end callback runs on a destroyed screen.
        super.onDestroy();
        ((ImageView) binding.crossImg).animate().setListener(null).cancel();
        // billingManager stays null if creation stopped before it was assigned. Removing this
        // activity from the helper's list stops further events from arriving here.
        if (billingManager != null) ((ArrayList) billingManager.listeners).remove(this);
        Log.d("PremiumActivity", "end-connection");
    }
    
    @Override
    public final void onBillingEvent(BillingEvent event, String message) {
        // Most events are only logged. Only a completed product query and an acknowledged purchase
        // change fields or the UI.
        switch (event) {
            case BILLING_CONNECTED:
                Log.d("PremiumActivity", "connection_success");
                break;
            case BILLING_DISCONNECTED:
                Log.d("PremiumActivity", "connection_disconnect");
                break;
            case BILLING_CONNECTION_FAILED:
                Log.d("PremiumActivity", "connection_failed");
                break;
            case QUERY_PRODUCT_DETAILS_COMPLETE:
                Log.d("PremiumActivity", "query_complete");
                // The subscription product "premium" may carry several offers. The loop below
                // picks out the yearly base plan and its free-trial offer by id.
                ProductDetails premiumSubs = billingManager.findProductDetails("premium");
                if (premiumSubs != null) {
                    List<SubscriptionOfferDetails> offers = premiumSubs.getSubscriptionOfferDetails();
                    if (offers != null && !offers.isEmpty()) {
                        for (int i = 0, size = offers.size(); i < size; i++) {
                            SubscriptionOfferDetails singleOffer = offers.get(i);
                            String basePlanId = singleOffer.getBasePlanId();
                            PricingPhases phases = singleOffer.getPricingPhases();
                            String offerId = singleOffer.getOfferId();
                            // For the free-trial offer the price comes from phase index 1, the
                            // first phase being the trial period, so this offer must have at least
                            // two phases.
                            if ("yearly".equals(basePlanId) && "free-trial".equals(offerId)) {
                                yearlyTrialIndex = i;
                                String yearlyFullPrice = ((PricingPhase) phases.getPricingPhaseList().get(1)).getFormattedPrice();
                                // yearlyPrice ends with whichever yearly offer matched last. For
                                // offers [trial, base] it holds the base plan's phase-0 price; for
                                // [base, trial] it holds the trial's phase-1 price.
                                yearlyPrice = yearlyFullPrice;
                                showFreeTrialPrice(yearlyFullPrice);
                                Log.d("PremiumActivity", "yearly-sub-free-trial-index " + i);
                            }
                            // The base plan is the yearly offer whose offer id is null or empty;
                            // its price sits at phase 0. List order does not change the final
                            // wording. For [base, trial], i=0 first shows full-price text, then
                            // i=1 switches it to trial text.
                            if ("yearly".equals(singleOffer.getBasePlanId()) && (offerId == null || offerId.length() == 0)) {
                                yearlyPriceIndex = i;
                                String fullPrice = ((PricingPhase) phases.getPricingPhaseList().get(0)).getFormattedPrice();
                                yearlyPrice = fullPrice;
                                // A trial seen earlier, in this loop or a previous query since the
                                // index is never reset, keeps the trial wording instead of the
                                // full-price text.
                                if (yearlyTrialIndex != -1) showFreeTrialPrice(fullPrice);
                                else showFullPrice(fullPrice);
                                ((TextView) binding.yearlySubscriptionTv).setText(fullPrice);
                                Log.d("PremiumActivity", "yearly-sub-full-price-index " + i);
                            }
                        }
                    }
                }
                // The one-time product is read independently of the subscription, so its price
                // shows even when the "premium" product was not found.
                ProductDetails oneTimePurchase = billingManager.findProductDetails("premium_onetimepurchase");
                OneTimePurchaseOfferDetails oneTimeProductDetails = null;
                if (oneTimePurchase != null) {
                    oneTimeProductDetails = oneTimePurchase.getOneTimePurchaseOfferDetails();
                }
                // If either the product or its one-time offer is missing, oneTimePrice and
                // offerPriceWeeklyTv keep their earlier values.
                if (oneTimeProductDetails != null) {
                    String price = oneTimeProductDetails.getFormattedPrice();
                    oneTimePrice = price;
                    ((TextView) binding.offerPriceWeeklyTv).setText(price);
                }
                break;
            case QUERY_PRODUCT_DETAILS_FAILED:
                Log.d("PremiumActivity", "query_failed");
                break;
            case QUERY_OWNED_PURCHASES_COMPLETE:
                Log.d("PremiumActivity", "purchase_query_complete");
                break;
            case QUERY_OWNED_PURCHASES_FAILED:
                Log.d("PremiumActivity", "own-purchase-failed");
                break;
            case PURCHASE_COMPLETE:
                Log.d("PremiumActivity", "complete");
                break;
            case PURCHASE_FAILED:
                Log.d("PremiumActivity", "failed" + message);
                break;
            case PURCHASE_CANCELLED:
                Log.d("PremiumActivity", "cancelled");
                break;
            case PURCHASE_ACKNOWLEDGE_SUCCESS:
                // For this event the message carries the purchase as JSON. The anonymous TypeToken
                // subclass keeps the Purchase type available at runtime for the parser.
                Purchase purchase = (Purchase) new JsonParser().parse(message, new TypeToken<Purchase>() {
                });
                int purchaseStatus = purchase.getPurchaseState();
                // Only the PURCHASED state upgrades the user. A pending or other state falls
                // through to the log, and the screen stays open.
                if (purchaseStatus == Purchase.PurchaseState.PURCHASED) {
                    isPremium = true;
                    LanbeLorApp app = LanbeLorApp.instance;
                    // The flag is persisted before finishing, so it outlasts this screen even
                    // though the result extra reaches only the caller.
                    PreferenceStore.getInstance().setPremium(true);
                    Intent intent = new Intent();
                    intent.putExtra("PREMIUM_USER", isPremium);
                    // RESULT_OK plus the PREMIUM_USER extra lets the launching screen react at
                    // once. finish() then closes this activity despite the blocked back action.
                    setResult(RESULT_OK, intent);
                    finish();
                }
                Log.d("PremiumActivity", "ack-succeeded");
                break;
            case PURCHASE_ACKNOWLEDGE_FAILED:
                Log.d("PremiumActivity", "ack-failed");
                break;
            case CONSUME_PURCHASE_SUCCESS:
                Log.d("PremiumActivity", "consume-purchase-success");
                break;
            case CONSUME_PURCHASE_FAILED:
                Log.d("PremiumActivity", "consume-purchase-failed");
                break;
        }
    }

    /**
     * Called whenever a yearly free-trial offer is known. The price is followed by the free-trial
     * suffix string, and the main button takes the try-trial label.
     */
    public final void showFreeTrialPrice(String price) {
        ((TextView) binding.offerPriceWeeklyPerYearTv).setText(price + getResources().getString(R.string.premium_yearly_with_free_trial));
        ((AppCompatButton) binding.freeTrialPlanBtn).setText(getResources().getString(R.string.premium_try_fee_trial));
    }

    /**
     * In this class it is called only when the yearly base plan is seen before any trial offer. A
     * trial offer found later overwrites both texts through showFreeTrialPrice.
     */
    public final void showFullPrice(String price) {
        ((TextView) binding.offerPriceWeeklyPerYearTv).setText(price + getResources().getString(R.string.premium_yearly_price));
        ((AppCompatButton) binding.freeTrialPlanBtn).setText(getResources().getString(R.string.onboard_continue));
    }
}
