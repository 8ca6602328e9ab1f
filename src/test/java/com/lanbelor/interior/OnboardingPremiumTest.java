/*
 * Exercises the launcher, onboarding pages, purchase restore, and the Premium and promotion
 * screens through Robolectric, with purchases set and cleared through static calls on
 * StandInBillingClient. Before each test it resets the state that lives on between tests in one
 * process: the preference store, stored purchases, the ads and billing-client statics (nulled by
 * reflection), and AppUtils.cachedFlag. launchMain drives the launcher at a chosen launch number
 * and builds MainActivity from the intent it starts. dialogView then finds the dialogs that appear
 * at those launches by fragment tag.
 */
package com.lanbelor.interior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.StandInBillingClient;
import com.lanbelor.interior.onboarding.OnboardingActivity;
import com.lanbelor.interior.premium.PremiumActivity;
import com.lanbelor.interior.setting.SettingActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import standin.StandInMain;
import unnamed.AdsInitializer;
import unnamed.AppUtils;
import unnamed.PreferenceStore;
import unnamed.StyleRequest;

/**
 * Onboarding routes, purchase restore against the unpaid store stand-in, the purchase flow and the
 * Premium screen's plans.
 */
@RunWith(AppHostRunner.class)
public class OnboardingPremiumTest {

    /**
     * One server for the whole class; no test here reads its request log.
     */
    @BeforeClass
    public static void server() throws Exception {
        StandInMain.start();
    }

    /** Each test starts like a fresh install: empty store, no purchase, no billing helper or client. */
    @Before
    public void freshInstall() throws Exception {
        prefs().edit().clear().commit();
        StandInBillingClient.clearPurchasesForTest();
        // Static fields outlive a test; nulling them makes the next launch build its billing and
        // ads objects again.
        clearStatic(AdsInitializer.class, "instance");
        clearStatic(StandInBillingClient.class, "latest");
        AppUtils.cachedFlag = false;
    }

    /** The launcher at launch number count (stored location, so it routes on), then the main screen it starts. */
    private static MainActivity launchMain(int count) {
        // The stored count is one less than the launch number asked for: launchMain(5) stores 4.
        prefs().edit().putInt("APP_LAUNCH_COUNT_CODE_KEY", count - 1)
                .putString("MANUAL_LOCATION_LATLONG_CODE_KEY", "{\"latitude\":52.52,\"longitude\":13.4}").commit();
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        // Idling lets the launcher finish before its started intent is taken; the 600 ms after
        // MainActivity is set up gives its posted work time before tests look for dialogs.
        idle();
        Intent next = shadowOf(onboarding).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return main;
    }

    private static View dialogView(MainActivity main, String tag, int id) {
        FragmentManager fm = main.getSupportFragmentManager();
        // Runs pending commits first so a just-shown dialog fragment can be found; null means no
        // fragment, one not shown as a dialog, or one whose dialog is not built yet.
        fm.executePendingTransactions();
        DialogFragment dialog = (DialogFragment) fm.findFragmentByTag(tag);
        return dialog == null || !dialog.getShowsDialog() || dialog.getDialog() == null ? null
                : dialog.getDialog().findViewById(id);
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        // Passing null as the instance to set works only for static fields; setAccessible allows a
        // private one.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    private static SharedPreferences prefs() {
        return PreferenceStore.getInstance().prefs;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the button of the onboarding page now shown (FragmentStateAdapter tags pages "f" + position). */
    private static TextView pageButton(OnboardingActivity activity) {
        // Idling first lets a pending page change settle, so the current item and its fragment
        // match.
        idle();
        int page = ((ViewPager2) activity._binding.viewPager).getCurrentItem();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("f" + page);
        return fragment.requireView().findViewById(R.id.nextBtn);
    }

    @Test
    public void firstRunPagesThroughDeniedLocationToMainScreen() {
        // With an empty store, the launcher shows onboarding and starts nothing.
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(onboarding);
        assertNull(shadow.getNextStartedActivity());
        ViewPager2 pager = (ViewPager2) onboarding._binding.viewPager;
        // The first page's view is made again while the page stays attached; its button still moves on.
        idle();
        FragmentManager fm = onboarding.getSupportFragmentManager();
        // Detach then attach rebuilds page 0's view on the same fragment, and pageButton then
        // finds the rebuilt button.
        fm.beginTransaction().detach(fm.findFragmentByTag("f0")).commitNow();
        fm.beginTransaction().attach(fm.findFragmentByTag("f0")).commitNow();

        pageButton(onboarding).performClick();
        assertEquals(1, pager.getCurrentItem());
        // Page 1 asks for the location; a denial still moves on, with a toast.
        pageButton(onboarding).performClick();
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        // The denial is returned with the same request code and permissions that the page asked
        // for.
        onboarding.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals(onboarding.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
        assertEquals(2, pager.getCurrentItem());
        pageButton(onboarding).performClick();
        assertEquals(3, pager.getCurrentItem());
        // The ad container is hidden on the last page.
        assertEquals(View.GONE, ((View) onboarding._binding.adContainer).getVisibility());

        TextView start = pageButton(onboarding);
        assertEquals(onboarding.getString(R.string.onboard_start), start.getText().toString());
        start.performClick();
        Intent next = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(onboarding.isFinishing());
        // The default true in getBoolean makes a missing key fail; only a stored false passes.
        assertFalse(prefs().getBoolean("ONBOARDING_SCREEN_CODE_KEY", true));
        Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    @Test
    public void storedLocationSkipsOnboardingAndUnreadableOneShowsItAgain() {
        // A readable stored location skips onboarding even though the onboarding flag was never
        // written.
        prefs().edit().putString("MANUAL_LOCATION_LATLONG_CODE_KEY", "{\"latitude\":52.52,\"longitude\":13.4}").commit();
        OnboardingActivity skipped = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        Intent next = shadowOf(skipped).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Text that does not parse as a location is removed together with the onboarding flag, and
        // onboarding stays on screen.
        prefs().edit().putString("MANUAL_LOCATION_LATLONG_CODE_KEY", "[not a place").putBoolean("ONBOARDING_SCREEN_CODE_KEY", false).commit();
        OnboardingActivity shown = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        assertNull(shadowOf(shown).getNextStartedActivity());
        assertFalse(prefs().contains("MANUAL_LOCATION_LATLONG_CODE_KEY"));
        assertFalse(prefs().contains("ONBOARDING_SCREEN_CODE_KEY"));
    }

    @Test
    public void unpaidStoreRestoreKeepsUserFreeAndAsksForAds() {
        // Variant B chooses the native-template arm checked below.
        prefs().edit().putString("AB_NATIVE_VARIANT", "B").commit();
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        idle();
        // With no purchase stored, restore leaves the user free and ad setup begins.
        assertFalse(PreferenceStore.getInstance().isPremium());
        assertFalse(onboarding.isPremium);
        assertTrue(onboarding.adsInitStarted.get());
        // Arm B shows the bottom native template and hides the top one.
        StyleRequest binding = onboarding._binding;
        assertEquals(View.VISIBLE, ((View) binding.templateBottom).getVisibility());
        assertEquals(View.GONE, ((View) binding.templateTop).getVisibility());
    }

    @Test
    public void ownedPurchaseIsRestoredAtLaunchAndNoAdsAreAskedFor() throws Exception {
        // An owned one-time product restores premium at launch, so ad setup never starts.
        StandInBillingClient.setPurchaseForTest("premium_onetimepurchase");
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        idle();
        assertTrue(onboarding.isPremium);
        assertTrue(PreferenceStore.getInstance().isPremium());
        assertFalse(onboarding.adsInitStarted.get());
    }

    @Test
    public void purchaseMakesUserPremiumHidesAdsAndUnlocksThirtyDays() throws Exception {
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        idle();
        // The trial plan opens the purchase sheet; nothing changes until a purchase is set.
        premium.findViewById(R.id.freeTrialPlanBtn).performClick();
        idle();
        // The unpaid store opens the purchase sheet, which never completes by itself.
        assertFalse(PreferenceStore.getInstance().isPremium());
        assertFalse(premium.isFinishing());

        // Setting the purchase while the sheet is open, then idling, delivers it; the screen
        // stores premium, returns PREMIUM_USER true and finishes.
        StandInBillingClient.setPurchaseForTest("premium");
        idle();
        assertTrue(PreferenceStore.getInstance().isPremium());
        assertTrue(premium.isFinishing());
        assertTrue(shadowOf(premium).getResultIntent().getBooleanExtra("PREMIUM_USER", false));

        // A MainActivity built directly afterwards reads premium from the store.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());
        assertEquals(main.getString(R.string.thirty_day_forecast),
                ((TextView) main.findViewById(R.id.forecastTileTv)).getText().toString());
    }

    @Test
    public void premiumShowsStorePricesAndCloseReturnsPremiumUser() {
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        idle();
        TextView bottomPrice = premium.findViewById(R.id.offerPriceWeeklyPerYearTv);
        // The bottom line follows the selected plan: yearly price plus the free-trial text by
        // default, then the weekly section's price with once and forever after it is tapped.
        assertEquals("$19.99" + premium.getString(R.string.premium_yearly_with_free_trial), bottomPrice.getText().toString());
        assertEquals(premium.getString(R.string.premium_try_fee_trial),
                ((TextView) premium.findViewById(R.id.freeTrialPlanBtn)).getText().toString());
        assertEquals("$19.99", ((TextView) premium.findViewById(R.id.yearlySubscriptionTv)).getText().toString());
        assertEquals("$39.99", ((TextView) premium.findViewById(R.id.offerPriceWeeklyTv)).getText().toString());
        premium.findViewById(R.id.weeklySectionLayout).performClick();
        assertEquals("$39.99" + premium.getString(R.string.premium_once) + ", " + premium.getString(R.string.forever),
                bottomPrice.getText().toString());

        premium.findViewById(R.id.crossImg).performClick();
        assertTrue(premium.isFinishing());
        // Closing without buying still returns RESULT_OK; the extra must be present and false, and
        // the default true makes a missing extra fail.
        assertEquals(PremiumActivity.RESULT_OK, shadowOf(premium).getResultCode());
        Intent result = shadowOf(premium).getResultIntent();
        assertTrue(result.hasExtra("PREMIUM_USER"));
        assertFalse(result.getBooleanExtra("PREMIUM_USER", true));
    }

    @Test
    public void premiumFromSettingsAfterTheLauncherShowsPricesAndBuyOpensTheStoreSheet() {
        // Reaches Premium the way a user does, from the main screen through settings, with each
        // screen built from the intent the previous one started.
        MainActivity main = launchMain(4);
        main.findViewById(R.id.settingImg).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.upgradePremiumCv).performClick();
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        idle();
        assertEquals("$19.99", ((TextView) premium.findViewById(R.id.yearlySubscriptionTv)).getText().toString());
        assertEquals("$39.99", ((TextView) premium.findViewById(R.id.offerPriceWeeklyTv)).getText().toString());
        premium.findViewById(R.id.freeTrialPlanBtn).performClick();
        // The first log under the StandInBillingClient tag records the sheet opening; premium
        // stays false because nothing was bought.
        assertEquals("purchase sheet opened for premium", ShadowLog.getLogsForTag("StandInBillingClient").get(0).msg);
        assertFalse(PreferenceStore.getInstance().isPremium());
    }

    @Test
    public void promotionAtLaunchFiveAfterStoreOfferCountsDownAndStartPlanDismisses() {
        // Launch 4 sets up billing at the launcher, which notes the store's 50off offer; no promotion yet.
        assertNull(dialogView(launchMain(4), "PromotionDialogFragment", R.id.startPlanBtn));
        // Launch 5 (same process) leaves billing to the promotion dialog, which shows the offer.
        MainActivity main = launchMain(5);
        // The timer text is read after this idle plus launchMain's 600 ms, so a change to either
        // idle changes the expected 59 and 44.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // the store's 50off offer: the first year's phase, then the yearly price
        assertEquals("$19.99", ((TextView) dialogView(main, "PromotionDialogFragment", R.id.actualPriceTv)).getText().toString());
        assertEquals("59", ((TextView) dialogView(main, "PromotionDialogFragment", R.id.timerMinutesValue)).getText().toString());
        assertEquals("44", ((TextView) dialogView(main, "PromotionDialogFragment", R.id.timerSecondsValue)).getText().toString());
        // The first commit's start-plan button only dismisses; the user stays free.
        dialogView(main, "PromotionDialogFragment", R.id.startPlanBtn).performClick();
        idle();
        // A dismissed dialog is no longer found, so dialogView returns null.
        assertNull(dialogView(main, "PromotionDialogFragment", R.id.startPlanBtn));
        assertFalse(PreferenceStore.getInstance().isPremium());
    }

    @Test
    public void premiumUsersNotReallyAtLaunchThreeOpensFeedback() throws Exception {
        // A premium user at launch 3 gets the review prompt, and answering no opens the feedback
        // dialog.
        StandInBillingClient.setPurchaseForTest("premium");
        MainActivity main = launchMain(3);
        dialogView(main, "AppReviewDialogFragment", R.id.reviewNoTv).performClick();
        idle();
        assertTrue(dialogView(main, "FeedbackDialogFragment", R.id.feedbackSendTv) != null);
    }

    @Test
    public void reviewAtLaunchThreeSendsFiveStarsToStoreAndLowerToFeedback() {
        prefs().edit().putBoolean("IS_IN_APP_REVIEW_SHOWN", true).commit();
        // Two rounds in one test, 5 stars then 3; the store is not cleared between them.
        for (int stars : new int[] {5, 3}) {
            MainActivity main = launchMain(3);
            assertNull(dialogView(main, "PromotionDialogFragment", R.id.startPlanBtn));
            dialogView(main, "AppReviewDialogFragment", R.id.reviewYesTv).performClick();
            idle();
            int[] starIds = {R.id.rateStar1, R.id.rateStar2, R.id.rateStar3, R.id.rateStar4, R.id.rateStar5};
            // stars - 1 indexes the star views: 5 taps rateStar5 and 3 taps rateStar3.
            dialogView(main, "RateAppDialogFragment", starIds[stars - 1]).performClick();
            dialogView(main, "RateAppDialogFragment", R.id.rateSubmitTv).performClick();
            idle();
            String page = null;
            // Drains every started intent and keeps the last one with a data URI, so later starts
            // without data do not hide the store page.
            for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
                page = started.getData() != null ? started.getDataString() : page;
            }
            if (stars == 5) {
                // Five stars open the store page ending in details?id= and the package; three
                // stars open no page and show feedback instead.
                assertTrue(page.endsWith("details?id=" + main.getPackageName()));
            } else {
                assertNull(page);
                assertTrue(dialogView(main, "FeedbackDialogFragment", R.id.feedbackSendTv) != null);
            }
        }
    }
}
