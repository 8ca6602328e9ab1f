/*
 * Launch screen that decides between going straight to the main screen and walking the user
 * through a pager of onboarding pages. onCreate counts launches, registers for billing events on
 * most launches, and keeps the splash screen up until the skip decision is made. The decision
 * rests on a stored manual location and an onboarding flag. Only when the user is not skipping
 * does onCreate set up the non-swipeable pager; the page buttons then arrive at onNextClick.
 * Billing events keep isPremium current and, for non-premium users, start the consent request and
 * then ad initialization. Every pager and ad-slot method needs the _binding that onCreate builds.
 * finishOnboarding is the exit: it stores the flag and opens MainActivity.
 */
package com.lanbelor.interior.onboarding;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.ump.ConsentInformation;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lanbelor.interior.MainActivity;
import com.lanbelor.interior.R;
import com.lanbelor.interior.ads.TemplateView;
import com.lanbelor.interior.model.LatLng;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.core.splashscreen.SplashScreen;
import unnamed.AdsInitListener;
import unnamed.AdsInitializer;
import unnamed.AdsStateListener;
import unnamed.AnalyticsTracker;
import unnamed.AppOpenManager;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.BillingEvent;
import unnamed.BillingHelper;
import unnamed.BillingListener;
import unnamed.BindingErrors;
import kotlin.jvm.internal.Intrinsics;
import unnamed.BooleanRef;
import unnamed.BranchErrors;
import unnamed.CallbackRouter;
import unnamed.ConsentCallback;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.ActionBar;
import androidx.activity.EdgeToEdge;
import unnamed.OnboardingInterstitialLoadCallback;
import unnamed.FullScreenCallback;
import unnamed.JsonConverter;
import unnamed.OnboardingAction;
import unnamed.OnboardingCallback;
import unnamed.OnboardingListener;
import unnamed.OnboardingPagerAdapter;
import android.Manifest;
import unnamed.PreferenceStore;
import com.android.billingclient.api.ProductDetails;
import com.google.android.ump.ConsentRequestParameters;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.ResultContract;
import unnamed.StyleRequest;
import unnamed.ViewBinder;
import unnamed.WidgetUpdater;

public final class OnboardingActivity extends BaseActivity implements OnboardingListener, AdsStateListener, BillingListener {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Assigned only in onCreate, and only once all four required views are found; every later
     * reader throws if it is still null.
     */
    public StyleRequest _binding;
    /**
     * Starts from the stored value and is updated by billing events; while true, the consent and
     * ad setup in onBillingEvent is skipped.
     */
    public boolean isPremium;
    public boolean interstitialLoaded;
    /**
     * While non-null, the last page's button shows this ad instead of opening the main screen
     * directly; it is cleared when the waterfall runs out and in onDestroy.
     */
    public AdManagerInterstitialAd interstitialAd;
    public AnalyticsTracker consentHelper;
    public BillingHelper billingHelper;
    public NativeAd nativeAd;
    /**
     * initializeAds checks and sets it, so any call after the first returns at once.
     */
    public final AtomicBoolean adsInitStarted = new AtomicBoolean(false);
    public boolean skipOnboarding;
    /**
     * Holds the stored location JSON; a non-empty value that survives parsing in onCreate makes
     * onboarding skip.
     */
    public String manualLocation;
    /**
     * Registered as a field initializer so that registration happens before the activity starts;
     * onNextClick launches it for the fine-location permission, and the result goes to
     * OnboardingCallback, not to onRequestPermissionsResult.
     */
    public final ActivityResultLauncher permissionLauncher =
            registerForActivityResult(
                    new ResultContract(2),
                    new OnboardingCallback(this, 0));
    public final ActivityResultLauncher settingsLauncher =
            registerForActivityResult(
                    new ResultContract(3),
                    new OnboardingCallback(this, 1));

    public OnboardingActivity() {
        super();
        // The empty string keeps the length checks in onCreate free of null.
        this.manualLocation = "";
    }

    @Override
    public final void onCreate(Bundle bundle) {
        AppUtils.applyThemeMode();
        super.onCreate(bundle);
        Log.d("OnboardingActivity", "onCreate: Before initSplash");
        Log.d("OnboardingActivity", "called");
        this.isPremium = PreferenceStore.getInstance().isPremium();
        // The launch counter is read here and written back as count + 1; apply updates memory at
        // once and writes to disk later.
        int intValue = ((SharedPreferences) PreferenceStore.getInstance()
                .preferences).getInt("APP_LAUNCH_COUNT_CODE_KEY", 0);
        Log.d("OnboardingActivity", "count " + intValue);
        SharedPreferences.Editor launchEditor = ((SharedPreferences) PreferenceStore.getInstance()
                .preferences).edit();
        launchEditor.putInt("APP_LAUNCH_COUNT_CODE_KEY", intValue + 1);
        launchEditor.apply();
        // For a non-premium user, launches whose new count is 5 or a multiple of 10 do not
        // register with billing. For example, a stored 4 gives 5 and is skipped, a stored 19 gives
        // 20 and is skipped, and a stored 5 gives 6 and registers. On a skipped launch
        // billingHelper stays null.
        if (!this.isPremium && (intValue + 1 == 5 || (intValue + 1) % 10 == 0)) {
            Log.d("OnboardingActivity", "no need to initialize this time, use initialization for promotion screen");
        } else {
            // The helper is the shared one held by AdsInitializer; a null helper goes to
            // BindingErrors.throwUninitialized.
            BillingHelper helper = (BillingHelper) AdsInitializer.Companion.getInstance(this).billingHelper;
            this.billingHelper = helper;
            if (helper == null) {
                BindingErrors.throwUninitialized("billingHelper");
                throw null;
            }
            // From here onBillingEvent receives this helper's events until onDestroy removes the
            // listener.
            helper.addListener(this);
        }
        // booleanRef starts true and is handed to the splash's keep-on-screen condition through
        // CallbackRouter. Both branches of the skip decision below set it to false.
        BooleanRef booleanRef = new BooleanRef();
        booleanRef.value = true;
        SplashScreen controller = SplashScreen.installSplashScreen(this);
        // installSplashScreen has applied the splash theme (API 31+ or the compat splash below).
        controller.setKeepOnScreenCondition(new CallbackRouter(booleanRef, 26));
        String string = ((SharedPreferences) PreferenceStore.getInstance()
                .preferences).getString("MANUAL_LOCATION_LATLONG_CODE_KEY", "");
        this.manualLocation = string;
        if (string.length() > 0) {
            try {
                // The parsed object is discarded; the call only tests whether the stored text
                // parses as a LatLng.
                new Gson().fromJson(this.manualLocation, TypeToken.get(LatLng.class));
                Log.d("OnboardingActivity", "parsed");
            } catch (JsonSyntaxException unused) {
                // On a parse failure the location and the onboarding flag are both removed. With
                // the flag missing, it reads as true below, so onboarding is shown again.
                this.manualLocation = "";
                SharedPreferences.Editor editor = ((SharedPreferences) PreferenceStore.getInstance()
                        .preferences).edit();
                editor.remove("MANUAL_LOCATION_LATLONG_CODE_KEY");
                editor.apply();
                SharedPreferences.Editor editor2 = ((SharedPreferences) PreferenceStore.getInstance()
                        .preferences).edit();
                editor2.remove("ONBOARDING_SCREEN_CODE_KEY");
                editor2.apply();
                Log.d("OnboardingActivity", "not parsed");
            }
        }
        Log.d("OnboardingActivity", "completed");
        // Onboarding is skipped when a location is stored or the flag has been stored as false. On
        // a first run neither holds (empty location, flag absent and read as true), so the pager
        // is shown.
        boolean shouldSkipOnboarding =
                this.manualLocation.length() > 0
                        || !((SharedPreferences) PreferenceStore.getInstance()
                        .preferences).getBoolean("ONBOARDING_SCREEN_CODE_KEY", true);
        this.skipOnboarding = shouldSkipOnboarding;
        if (shouldSkipOnboarding) {
            booleanRef.value = false;
            // A premium user goes straight to the main screen. Otherwise the app-open manager, if
            // one exists, is asked to show its ad with OnboardingAction as the follow-up; without
            // a manager the main screen opens at once.
            if (this.isPremium) {
                finishOnboarding();
            } else {
                AppUtils.cachedFlagAlias = Boolean.TRUE;
                AppOpenManager adDoneLauncher = PreferenceStore.getAppOpenHolder().appHelper;
                if (adDoneLauncher != null) {
                    adDoneLauncher.showAdIfAvailable(new OnboardingAction(this, 0));
                } else {
                    finishOnboarding();
                }
            }
        } else {
            booleanRef.value = false;
            Log.d("OnboardingActivity", "no-onboard");
        }
        Log.d("OnboardingActivity", "onCreate: After initSplash");
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null && actionBar.isShowing()) {
            actionBar.hide();
            // hide() records that the app hid the bar and updates its visibility.
        }
        EdgeToEdge.enable(this);
        // Each required view is looked up in turn, and i tracks the ID being checked. If
        // nativeBannerAd is missing, for example, i is R.id.nativeBannerAd and the exception
        // message names that ID.
        View inflate = getLayoutInflater().inflate(R.layout.activity_onboarding, null, false);
        int i = R.id.nativeAdSlot;
        FrameLayout frameLayout = (FrameLayout) ViewBinder.find(R.id.nativeAdSlot, inflate);
        if (frameLayout != null) {
            i = R.id.nativeBannerAd;
            TemplateView templateView = (TemplateView) ViewBinder.find(R.id.nativeBannerAd, inflate);
            if (templateView != null) {
                i = R.id.nativeBannerAd50;
                TemplateView templateView2 = (TemplateView) ViewBinder.find(R.id.nativeBannerAd50, inflate);
                if (templateView2 != null) {
                    // The inflated root itself is the ConstraintLayout, and it is passed to
                    // StyleRequest twice.
                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                    i = R.id.viewPager2;
                    ViewPager2 viewPager2 = (ViewPager2) ViewBinder.find(R.id.viewPager2, inflate);
                    if (viewPager2 != null) {
                        this._binding = new StyleRequest(constraintLayout, frameLayout, templateView, templateView2, constraintLayout, viewPager2, 3);
                        setContentView(constraintLayout);
                        // Widgets are refreshed on every creation, whether or not onboarding is
                        // skipped.
                        WidgetUpdater.update(this, WidgetUpdater.getWidgetIds(this));
                        if (!this.skipOnboarding) {
                            StyleRequest styleRequest = this._binding;
                            if (styleRequest == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("_binding");
                                throw null;
                            }
                            ((ConstraintLayout) styleRequest.rootLayout).setVisibility(0);
                            StyleRequest styleRequest2 = this._binding;
                            if (styleRequest2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("_binding");
                                throw null;
                            }
                            ((ViewPager2) styleRequest2.viewPager).setUserInputEnabled(false);
                            StyleRequest styleRequest5 = this._binding;
                            if (styleRequest5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("_binding");
                                throw null;
                            }
                            ((ViewPager2) styleRequest5.viewPager).setOffscreenPageLimit(3);
                            OnboardingPagerAdapter pagerAdapter = new OnboardingPagerAdapter(this);
                            StyleRequest styleRequest6 = this._binding;
                            if (styleRequest6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("_binding");
                                throw null;
                            }
                            ((ViewPager2) styleRequest6.viewPager).setAdapter(pagerAdapter);
                            Log.d("OnboardingActivity", "viewPager");
                        }
                        return;
                    }
                }
            }
        }
        // Reached only when a required view was not found.
        Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the native ad and detaches the interstitial's callback, so no ad object keeps a
        // reference to this finished activity.
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
            this.nativeAd = null;
        }
        if (this.interstitialAd != null) {
            this.interstitialAd.setFullScreenContentCallback(null);
            this.interstitialAd = null;
        }
        this.interstitialLoaded = false;
        // billingHelper is null on launches that never registered, so there is nothing to remove
        // then; remove uses equals on the listener list.
        if (this.billingHelper != null) {
            ((ArrayList) this.billingHelper.listeners).remove(this);
        }
        Log.d("OnboardingActivity", "billing-listener removed");
    }

    @Override
    public final void onBillingEvent(BillingEvent event, String data) {
        switch (event) {
            // Sets AppUtils.cachedFlag to true only if the "premium" product has an offer whose id
            // equals "50off". A missing product or an empty or null offer list returns without
            // touching the flag, so its earlier value stays.
            case QUERY_PRODUCT_DETAILS_COMPLETE:
                Log.d("OnboardingActivity", event + " " + data);
                BillingHelper helper = this.billingHelper;
                if (helper == null) {
                    BindingErrors.throwUninitialized("billingHelper");
                    throw null;
                }
                ProductDetails entry = helper.findProductDetails("premium");
                if (entry != null) {
                    List arrayList = entry.getSubscriptionOfferDetails();
                    if (arrayList == null || arrayList.isEmpty()) {
                        return;
                    }
                    // remember whether the premium product carries the "50off" offer
                    boolean z = false;
                    if (!arrayList.isEmpty()) {
                        for (Object next : arrayList) {
                            if (BindingErrors.areEqual(((ProductDetails.SubscriptionOfferDetails) next).getOfferId(), "50off")) {
                                z = true;
                                break;
                            }
                        }
                    }
                    AppUtils.cachedFlag = z;
                    return;
                }
                return;
            case QUERY_OWNED_PURCHASES_COMPLETE:
                Log.d("OnboardingActivity", event + " " + data);
                // Null or empty data skips parsing and keeps the current isPremium. Otherwise a
                // non-empty purchase list stores premium as true, and an empty one, such as "[]",
                // stores it as false.
                if (data != null && data.length() != 0) {
                    try {
                        Type type = new OnboardingActivity$onBillingEvent$listType$1().getType();
                        Object obj = new JsonConverter().fromJsonType(data, type);
                        if (!((List) obj).isEmpty()) {
                            PreferenceStore.getInstance().setPremium(Boolean.TRUE);
                            this.isPremium = true;
                        } else {
                            PreferenceStore.getInstance().setPremium(Boolean.FALSE);
                            this.isPremium = false;
                        }
                    } catch (Exception unused) {
                        // unreadable purchase data leaves the stored premium state as it is
                    }
                }
                // Consent and ads are set up only for non-premium users who are going through the
                // pager.
                if (this.isPremium || this.skipOnboarding) {
                    return;
                }
                AnalyticsTracker instance =
                        AnalyticsTracker.getInstance(getApplicationContext());
                this.consentHelper = instance;
                OnboardingCallback onboardingCallback = new OnboardingCallback(this, 3);
                // The consent update uses default request parameters; its success and failure
                // callbacks both wrap the same OnboardingCallback.
                ConsentRequestParameters consentRequestParams = new ConsentRequestParameters.Builder().build();
                ((ConsentInformation) instance.consentInformation).requestConsentInfoUpdate(this, consentRequestParams,
                        new ConsentCallback(0, this, onboardingCallback), new CallbackRouter(onboardingCallback, 0));
                AnalyticsTracker analyticsTracker = this.consentHelper;
                if (analyticsTracker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adConsentHelper");
                    throw null;
                }
                // Checked right after starting the asynchronous update, so it reflects consent
                // already stored; adsInitStarted makes any repeat call return early.
                if (analyticsTracker.canRequestAds()) {
                    initializeAds();
                }
                return;
            // A successful acknowledgement marks premium in memory and in the store.
            case PURCHASE_ACKNOWLEDGE_SUCCESS:
                Log.d("OnboardingActivity", event + " " + data);
                this.isPremium = true;
                PreferenceStore.getInstance().setPremium(Boolean.TRUE);
                return;
            default:
                // Reached only for an event constant not listed in this switch.
                BranchErrors.noBranchMatched();
                return;
            // These events are only logged and change no state.
            case QUERY_PRODUCT_DETAILS_FAILED:
            case QUERY_OWNED_PURCHASES_FAILED:
            case PURCHASE_FAILED:
            case PURCHASE_CANCELLED:
            case PURCHASE_COMPLETE:
            case PURCHASE_ACKNOWLEDGE_FAILED:
            case CONSUME_PURCHASE_SUCCESS:
            case CONSUME_PURCHASE_FAILED:
            case BILLING_CONNECTED:
            case BILLING_CONNECTION_FAILED:
            case BILLING_DISCONNECTED:
                Log.d("OnboardingActivity", event + " " + data);
        }
    }

    /**
     * Called for page 2's button: it destroys the native ad, sets the ad container's visibility to
     * 8 and jumps to page 3, the page that onNextClick's default branch handles.
     */
    public final void hideAdSlot() {
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        StyleRequest styleRequest = this._binding;
        if (styleRequest == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            throw null;
        }
        ((FrameLayout) styleRequest.adContainer).setVisibility(8);
        StyleRequest styleRequest2 = this._binding;
        if (styleRequest2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            throw null;
        }
        ((ViewPager2) styleRequest2.viewPager).setCurrentItem(3);
    }

    public final void finishOnboarding() {
        SharedPreferences.Editor editor = ((SharedPreferences) PreferenceStore.getInstance()
                .preferences).edit();
        // Storing false makes onCreate skip onboarding on later launches.
        editor.putBoolean("ONBOARDING_SCREEN_CODE_KEY", false);
        editor.apply();
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(67108864);
        intent.addFlags(268435456);
        startActivity(intent);
        // Finishing this activity means back from the main screen does not return here.
        finish();
    }

    public final void initializeAds() {
        if (this.adsInitStarted.get()) {
            return;
        }
        // The flag is set before initialize, so a call that throws is not retried by later calls.
        this.adsInitStarted.set(true);
        try {
            // Completion is reported to AdsInitListener.
            MobileAds.initialize(this, new AdsInitListener(this, 1));
        } catch (Exception e) {
            Log.e("OnboardingActivity", "MobileAds initialization failed", e);
        }
    }

    public final void loadInterstitial(int index, List adUnitIds) {
        // Walks a list of ad unit ids by index. Past the end the interstitial state is cleared;
        // for example, with two ids, indexes 0 and 1 load and index 2 stops, and an empty list
        // stops at once. The load callback receives the same index and list.
        if (index >= adUnitIds.size()) {
            this.interstitialAd = null;
            this.interstitialLoaded = false;
            Log.d("adView", "Onboarding interstitial waterfall exhausted");
            return;
        }

        String adUnit = (String) adUnitIds.get(index);
        AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();

        AdManagerInterstitialAd.load(this, adUnit, request, new OnboardingInterstitialLoadCallback(index, this, adUnitIds));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 100 is handled. A grant or a denial both move to page 2, and a denial
        // also shows a toast. An empty grantResults, as when the request is interrupted, counts as
        // a denial.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                StyleRequest binding = this._binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_binding");
                    throw null;
                }
                ((ViewPager2) binding.viewPager).setCurrentItem(2);
                return;
            }
            Log.i("OnboardingActivity", "User interaction was cancelled.");
            Toast.makeText(this, getResources().getString(R.string.permission_denied), 0).show();
            StyleRequest binding2 = this._binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("_binding");
                throw null;
            }
            ((ViewPager2) binding2.viewPager).setCurrentItem(2);
        }
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(AppUtils.applySavedLocale(base));
    }

    /**
     * A page's button. Page 0 goes on to page 1; page 1 asks for the location permission (already
     * granted: straight to page 2); page 2 moves to the last page without the ad slot; the last
     * page's start button shows the interstitial when one is loaded, then opens the main screen.
     */
    @Override
    public final void onNextClick(int buttonPosition) {
        StyleRequest binding = this._binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            throw null;
        }
        ViewPager2 pager = (ViewPager2) binding.viewPager;
        // The current page, not the button's position argument, selects the branch.
        switch (pager.getCurrentItem()) {
            case 0:
                pager.setCurrentItem(1);
                return;
            case 1:
                // When the permission is already held, the pager moves on without asking.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    pager.setCurrentItem(2);
                } else {
                    this.permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION);
                }
                return;
            case 2:
                hideAdSlot();
                return;
            default:
                // FullScreenCallback is attached before show; with no interstitial held, the main
                // screen opens at once.
                if (this.interstitialAd != null) {
                    this.interstitialAd.setFullScreenContentCallback(new FullScreenCallback(2, this, null));
                    this.interstitialAd.show(this);
                } else {
                    finishOnboarding();
                }
        }
    }
}
