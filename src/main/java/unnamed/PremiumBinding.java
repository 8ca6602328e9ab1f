/*
 * Holds the activity_premium views, which are passed in already found. Every field is typed
 * Object, so each user must cast it to the view's real type.
 */
package unnamed;

/**
 * The views of activity_premium, bound by id. The "weekly" section is the one-time plan, and
 * offerPriceWeeklyPerYearTv is the price line under the buy button.
 */
public final class PremiumBinding {
    /**
     * A wrong view type shows up only when a field is cast, not when the binding is built.
     */
    public final Object root, cancelRefundTv, crossImg, freeTrialPlanBtn, offerPriceWeeklyPerYearTv, offerPriceWeeklyTv,
            privacyPolicyTv, reviewsLL, scrollView, view1, view2, weeklySectionLayout, yearlySectionLayout, yearlySubscriptionTv;

    /**
     * The arguments must come in the same order as the fields. Because all of them are Object, the
     * compiler cannot catch two arguments that are swapped.
     */
    public PremiumBinding(Object root, Object cancelRefundTv, Object crossImg, Object freeTrialPlanBtn, Object offerPriceWeeklyPerYearTv,
            Object offerPriceWeeklyTv, Object privacyPolicyTv, Object reviewsLL, Object scrollView, Object view1, Object view2,
            Object weeklySectionLayout, Object yearlySectionLayout, Object yearlySubscriptionTv) {
        this.root = root;
        this.cancelRefundTv = cancelRefundTv;
        this.crossImg = crossImg;
        this.freeTrialPlanBtn = freeTrialPlanBtn;
        this.offerPriceWeeklyPerYearTv = offerPriceWeeklyPerYearTv;
        this.offerPriceWeeklyTv = offerPriceWeeklyTv;
        this.privacyPolicyTv = privacyPolicyTv;
        this.reviewsLL = reviewsLL;
        this.scrollView = scrollView;
        this.view1 = view1;
        this.view2 = view2;
        this.weeklySectionLayout = weeklySectionLayout;
        this.yearlySectionLayout = yearlySectionLayout;
        this.yearlySubscriptionTv = yearlySubscriptionTv;
    }
}
