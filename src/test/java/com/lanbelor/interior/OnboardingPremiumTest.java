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

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import unnamed.AdsInitializer;
import unnamed.PreferenceStore;
import unnamed.StyleRequest;

/**
 * Onboarding routes, purchase restore against the unpaid store stand-in, the purchase flow and the
 * Premium screen's plans (issue 5).
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingPremiumTest {

    @BeforeClass
    public static void server() throws Exception {
        standin.StandInMain.start();
    }

    /** Each test starts like a fresh install: empty store, no purchase, no billing helper or client. */
    @Before
    public void freshInstall() throws Exception {
        prefs().edit().clear().commit();
        StandInBillingClient.clearPurchasesForTest();
        clearStatic(AdsInitializer.class, "instance");
        clearStatic(StandInBillingClient.class, "latest");
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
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
        idle();
        int page = ((ViewPager2) activity._binding.viewPager).getCurrentItem();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("f" + page);
        return fragment.requireView().findViewById(R.id.nextBtn);
    }

    @Test
    public void firstRunPagesThroughDeniedLocationToMainScreen() {
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(onboarding);
        assertNull(shadow.getNextStartedActivity());
        ViewPager2 pager = (ViewPager2) onboarding._binding.viewPager;

        pageButton(onboarding).performClick();
        assertEquals(1, pager.getCurrentItem());
        // Page 1 asks for the location; a denial still moves on, with a toast.
        pageButton(onboarding).performClick();
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        onboarding.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals(onboarding.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
        assertEquals(2, pager.getCurrentItem());
        pageButton(onboarding).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(View.GONE, ((View) onboarding._binding.adContainer).getVisibility());

        TextView start = pageButton(onboarding);
        assertEquals(onboarding.getString(R.string.onboard_start), start.getText().toString());
        start.performClick();
        Intent next = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(onboarding.isFinishing());
        assertFalse(prefs().getBoolean("ONBOARDING_SCREEN_CODE_KEY", true));
        Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    @Test
    public void storedLocationSkipsOnboardingAndUnreadableOneShowsItAgain() {
        prefs().edit().putString("MANUAL_LOCATION_LATLONG_CODE_KEY", "{\"latitude\":52.52,\"longitude\":13.4}").commit();
        OnboardingActivity skipped = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        Intent next = shadowOf(skipped).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        prefs().edit().putString("MANUAL_LOCATION_LATLONG_CODE_KEY", "[not a place").putBoolean("ONBOARDING_SCREEN_CODE_KEY", false).commit();
        OnboardingActivity shown = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        assertNull(shadowOf(shown).getNextStartedActivity());
        assertFalse(prefs().contains("MANUAL_LOCATION_LATLONG_CODE_KEY"));
        assertFalse(prefs().contains("ONBOARDING_SCREEN_CODE_KEY"));
    }

    @Test
    public void unpaidStoreRestoreKeepsUserFreeAndAsksForAds() {
        prefs().edit().putString("AB_NATIVE_VARIANT", "B").commit();
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        idle();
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
        premium.findViewById(R.id.freeTrialPlanBtn).performClick();
        idle();
        // The unpaid store opens the purchase sheet, which never completes by itself.
        assertFalse(PreferenceStore.getInstance().isPremium());
        assertFalse(premium.isFinishing());

        StandInBillingClient.setPurchaseForTest("premium");
        idle();
        assertTrue(PreferenceStore.getInstance().isPremium());
        assertTrue(premium.isFinishing());
        assertTrue(shadowOf(premium).getResultIntent().getBooleanExtra("PREMIUM_USER", false));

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
        assertEquals(PremiumActivity.RESULT_OK, shadowOf(premium).getResultCode());
        Intent result = shadowOf(premium).getResultIntent();
        assertTrue(result.hasExtra("PREMIUM_USER"));
        assertFalse(result.getBooleanExtra("PREMIUM_USER", true));
    }
}
