/*
 * Builds and runs the settings screen. onCreate inflates the layout, checks that each required
 * view exists, wraps them in a SettingBinding, then reads stored preferences to preselect one
 * option in each unit pair before attaching click listeners. Each unit setter updates the selected
 * state of its pair of views and writes the choice back through PreferenceStore, so the screen and
 * the stored value move together. The premium flag, read once in onCreate, decides whether a
 * banner ad is created and how pause, resume and destroy treat it. recreateWithSnapshot passes a
 * screenshot overlay to the next instance through a static field, and that instance's onCreate
 * removes it.
 */
package com.lanbelor.interior.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.lanbelor.interior.R;
import com.lanbelor.interior.LanbeLorApp;

import unnamed.AppUtils;
import unnamed.BannerAdController;
import unnamed.BannerAdFactory;
import unnamed.BaseActivity;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ConfigTask;
import androidx.activity.EdgeToEdge;
import unnamed.ImageLoader;
import unnamed.InsetsHelper;
import unnamed.LazyViewModel;
import unnamed.PreferenceStore;
import unnamed.PreferenceUtils;
import unnamed.ResultContract;
import unnamed.ResultHandler;
import unnamed.SettingBinding;
import unnamed.SettingItemClickListener;
import unnamed.SettingListener;
import unnamed.ViewBinder;

/**
 * Each method that reads views first loads the binding field and throws
 * UninitializedPropertyAccessException naming "binding" while it is still null. So no setter or
 * lifecycle path that uses it may run before onCreate has assigned it. Each such check is followed
 * by throw null, which is never reached because the call before it always throws; it only lets
 * Java treat the branch as ending. onResume and onWindowFocusChanged do not read the binding and
 * carry no such check.
 */
public final class SettingActivity extends BaseActivity {

    /**
     * Built once per instance in the constructor around a ConfigTask created with this activity
     * and the value 18. Being final, it stays fixed for the life of the instance.
     */
    public final LazyViewModel viewModel;
    /**
     * Screenshot overlay this instance is responsible for while it sits in the window manager.
     * recreateWithSnapshot sets it, and a freshly created instance fills it from pendingOverlay
     * during onCreate. It goes back to null as soon as the view has been removed, so a non-null
     * value means an overlay still awaiting removal.
     */
    public ImageView overlayView = null;
    /**
     * Overlay added by recreateWithSnapshot, handed over to the instance created by recreate().
     */
    private static ImageView pendingOverlay = null;
    /**
     * Last wind speed unit chosen on this screen, "mph" or "kmph". It starts as "mph", the same
     * unit onCreate falls back to when WIND_SPEED_CODE_KEY holds anything other than "kmph".
     * onCreate always calls one of the two wind setters, so the field is overwritten before the
     * screen is shown.
     */
    public String windSpeedUnit = "mph";
    /**
     * Last air pressure unit chosen here, "hPa" or "inHg". The "hPa" default matches onCreate's
     * fallback for any stored value other than "inHg", and one of the two pressure setters always
     * overwrites it during onCreate.
     */
    public String airPressureUnit = "hPa";
    /**
     * Holds the views found in onCreate. It is assigned once, just before setContentView, and
     * stays null before that, so any guarded read before that point throws instead of returning a
     * view.
     */
    public SettingBinding binding;
    /**
     * Banner controller created only in onCreate's non-premium branch, so it stays null for
     * premium users. onDestroy destroys it and resets the field to null, and onPause and onResume
     * skip it while it is null.
     */
    public BannerAdController bannerAd;
    /**
     * Play Core review manager created in onCreate from the application context, or from this
     * activity when that context is null.
     */
    public ReviewManager reviewManager;
    /**
     * Premium state copied from PreferenceStore once in onCreate. onPause, onResume and onDestroy
     * branch on this copy, not on the store. A change made while the screen is open therefore
     * takes effect only in a new instance, such as the one recreateWithSnapshot produces.
     */
    public boolean isPremium = false;

    /**
     * Registered in the constructor, which places the registration before the activity can reach
     * STARTED, the point after which AndroidX no longer accepts registerForActivityResult. Results
     * for this launcher go to a SettingListener built with this activity and 0.
     */
    public final ActivityResultLauncher firstLauncher;
    /**
     * Uses the same contract type as firstLauncher, ResultContract(3), but delivers results to a
     * separate SettingListener instance built with 1.
     */
    public final ActivityResultLauncher secondLauncher;

    /**
     * Runs during object construction, before attachBaseContext and before any lifecycle callback.
     * Work here is limited to creating helper objects and registering result launchers, because
     * the window, the layout and the binding do not exist yet.
     */
    public SettingActivity() {
        ConfigTask config = new ConfigTask(this, 18);
        viewModel = new LazyViewModel(config);
        firstLauncher = registerForActivityResult(new ResultContract(3), new SettingListener(this, 0));
        // Both registrations run in the same order in every instance, so each new instance after a
        // recreate registers its launchers in the same sequence as the one it replaces.
        secondLauncher = registerForActivityResult(new ResultContract(3), new SettingListener(this, 1));
    }

    @Override
    public final void attachBaseContext(final Context context) {
        // Passes the incoming context through AppUtils.applySavedLocale and attaches the returned
        // context instead of the original, so resources looked up through this activity come from
        // that context. recreate() builds a new instance, so this step runs again after
        // recreateWithSnapshot and the helper is consulted afresh.
        super.attachBaseContext(AppUtils.applySavedLocale(context));
    }

    /**
     * Recreates the activity; on API 24-30 a snapshot of the current screen is shown as an overlay first.
     */
    public final void recreateWithSnapshot() {
        // Only API levels 24 through 30 take a snapshot. On any other level the method skips
        // straight to recreate(), pendingOverlay is not touched, and the new instance's onCreate
        // finds no overlay to remove.
        if (Build.VERSION.SDK_INT >= 24 && Build.VERSION.SDK_INT < 31) {
            // The decor view is the root of the whole window, including the areas behind the
            // system bars, so the snapshot covers everything the activity draws rather than only
            // the content layout.
            View decorView = this.getWindow().getDecorView();
            // Calling getClass() dereferences decorView, so a null decor view fails here with a
            // NullPointerException before any bitmap is allocated.
            decorView.getClass();
            // Allocates width × height × 4 bytes. For example, a 1080 × 2400 window needs
            // 10,368,000 bytes. Bitmap.createBitmap throws IllegalArgumentException if either
            // dimension is 0, which is the case before the decor view has been laid out. This
            // method therefore expects a measured window.
            Bitmap bitmap = Bitmap.createBitmap(decorView.getWidth(), decorView.getHeight(), Bitmap.Config.ARGB_8888);
            bitmap.getClass();
            Canvas canvas = new Canvas(bitmap);
            // draw() renders the current view tree into the bitmap through the canvas. The result
            // is a frozen copy of the screen that the overlay shows while this activity is torn
            // down and a new one is built.
            decorView.draw(canvas);
            // The application context is fetched through PreferenceStore, typed as LanbeLorApp,
            // and used both to build the overlay view and, below, to reach the window manager that
            // adds it.
            LanbeLorApp app = PreferenceStore.getAppContext();
            // The overlay view is built from the application context rather than from this
            // activity, so it does not keep a reference to the activity that recreate() is about
            // to destroy.
            ImageView imageView = new ImageView(app);
            this.overlayView = imageView;
            // overlayView belongs to this instance and goes away with it. The static copy is the
            // only path by which the new instance, which cannot see this instance's fields, gets
            // hold of the same view object.
            pendingOverlay = imageView;
            imageView.setImageBitmap(bitmap);
            // The constructor argument sets the window type. The flags and system UI visibility
            // below are assigned as plain bit values.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(2);
            params.flags = -2147417832;
            params.systemUiVisibility = 1792;
            // Keeps only those bits of the decor view's current system UI visibility that fall
            // inside the mask 8208, then ORs in the fixed bits 1792. Part of the screen's present
            // system bar state therefore carries over to the overlay window.
            params.systemUiVisibility = decorView.getWindowSystemUiVisibility() & 8208 | 1792;
            // The overlay spans the full window like the bitmap it shows.
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The overlay takes the token of the activity's current window, so the window manager
            // attaches it to that window rather than treating it as a free-standing one.
            params.token = this.getWindow().getAttributes().token;
            // The fade_out resource is what the window manager is given for animating the overlay
            // window. It matters when the view is removed in the next instance's onCreate.
            params.windowAnimations = R.anim.fade_out;
            Context appContext = PreferenceStore.getAppContext();
            WindowManager windowManager = appContext.getSystemService(WindowManager.class);
            // Adds the overlay through the application context's window manager. The matching
            // removeView in onCreate goes through the new activity's own window manager instead,
            // using the same view object.
            windowManager.addView(overlayView, params);
        }
        // Runs on every API level. recreate() destroys this instance and builds a new one, which
        // runs attachBaseContext and onCreate again; onCreate is where the overlay is picked up
        // and removed.
        recreate();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // AppUtils.applyThemeMode runs before super.onCreate and before inflation, so any mode it
        // sets is already in effect when the layout resolves its attributes.
        AppUtils.applyThemeMode();
        super.onCreate(savedInstanceState);
        // EdgeToEdge.enable lets the window draw behind the system bars. Inset handling for the
        // scroll view comes later, once the binding exists and the content is attached.
        EdgeToEdge.enable(this);
        // Inflated with no parent and without attaching. setContentView attaches the root further
        // down, and that root must be a ConstraintLayout because it is cast to one before the
        // binding is built.
        View inflatedView = this.getLayoutInflater().inflate(R.layout.activity_setting, null, false);
        int id = R.id.adVariantTv;
        // Each lookup first stores its resource id in id and only then calls ViewBinder.find. If a
        // result is null, the nested ifs are left and control drops to the end of the method with
        // id still naming the view that was missing.
        TextView adVariantTv = (TextView) ViewBinder.find(id, inflatedView);
        if (adVariantTv != null) {
            id = R.id.airPressureTopLayout;
            // airPressureTopLayout must exist even though it is not passed to SettingBinding. The
            // same holds for each other view checked in this chain but left out of the constructor
            // call. Removing any of them from the layout still makes onCreate throw the
            // missing-view error.
            LinearLayout airPressureTopLayout = (LinearLayout) ViewBinder.find(id, inflatedView);
            if (airPressureTopLayout != null) {
                id = R.id.arrowImg;
                // Casts like this one throw ClassCastException, not the missing-view error, when
                // the id exists but the layout declares a view of another class under it.
                ImageView arrowImg = (ImageView) ViewBinder.find(id, inflatedView);
                if (arrowImg != null) {
                    id = R.id.backImg;
                    ImageView backImg = (ImageView) ViewBinder.find(id, inflatedView);
                    if (backImg != null) {
                        id = R.id.configCv;
                        ConstraintLayout configCv = (ConstraintLayout) ViewBinder.find(id, inflatedView);
                        if (configCv != null) {
                            id = R.id.configDivider1;
                            // configDivider1 is kept as a plain View without a cast, so any view
                            // class under this id is accepted.
                            View configDivider1 = ViewBinder.find(id, inflatedView);
                            if (configDivider1 != null) {
                                id = R.id.darkModeTv;
                                TextView darkModeTv = (TextView) ViewBinder.find(id, inflatedView);
                                if (darkModeTv != null) {
                                    id = R.id.dataProviderTv;
                                    TextView dataProviderTv = (TextView) ViewBinder.find(id, inflatedView);
                                    if (dataProviderTv != null) {
                                        id = R.id.debugCv;
                                        ConstraintLayout debugCv = (ConstraintLayout) ViewBinder.find(id, inflatedView);
                                        if (debugCv != null) {
                                            id = R.id.debugTv;
                                            TextView debugTv = (TextView) ViewBinder.find(id, inflatedView);
                                            if (debugTv != null) {
                                                id = R.id.faqTv;
                                                TextView faqTv = (TextView) ViewBinder.find(id, inflatedView);
                                                if (faqTv != null) {
                                                    id = R.id.featureCV;
                                                    ConstraintLayout featureCV = (ConstraintLayout) ViewBinder.find(id, inflatedView);

                                                    if (featureCV != null) {
                                                        id = R.id.featureTv;
                                                        TextView featureTv = (TextView) ViewBinder.find(id, inflatedView);

                                                        if (featureTv != null) {
                                                            id = R.id.hpaUnitTv;
                                                            TextView hpaUnitTv = (TextView) ViewBinder.find(id, inflatedView);
                                                            if (hpaUnitTv != null) {
                                                                id = R.id.iconPackTv;
                                                                TextView iconPackTv = (TextView) ViewBinder.find(id, inflatedView);
                                                                if (iconPackTv != null) {
                                                                    id = R.id.imageView2;
                                                                    ImageView imageView2 = (ImageView) ViewBinder.find(id, inflatedView);
                                                                    if (imageView2 != null) {
                                                                        id = R.id.inhgUnitTv;
                                                                        TextView inhgUnitTv = (TextView) ViewBinder.find(id, inflatedView);
                                                                        if (inhgUnitTv != null) {
                                                                            id = R.id.kmphWindSpeedTv;
                                                                            TextView kmphWindSpeedTv = (TextView) ViewBinder.find(id, inflatedView);
                                                                            if (kmphWindSpeedTv != null) {
                                                                                id = R.id.languageTv;
                                                                                TextView languageTv = (TextView) ViewBinder.find(id, inflatedView);
                                                                                if (languageTv != null) {
                                                                                    id = R.id.largeTitleTv;
                                                                                    TextView largeTitleTv = (TextView) ViewBinder.find(id, inflatedView);
                                                                                    if (largeTitleTv != null) {
                                                                                        id = R.id.manageLocationTv;
                                                                                        TextView manageLocationTv = (TextView) ViewBinder.find(id, inflatedView);
                                                                                        if (manageLocationTv != null) {
                                                                                            id = R.id.mphWindSpeedTv;
                                                                                            TextView mphWindSpeedTv = (TextView) ViewBinder.find(id, inflatedView);
                                                                                            if (mphWindSpeedTv != null) {
                                                                                                id = R.id.notificationTv;
                                                                                                TextView notificationTv = (TextView) ViewBinder.find(id, inflatedView);
                                                                                                if (notificationTv != null) {
                                                                                                    id = R.id.privacyTv;
                                                                                                    TextView privacyTv = (TextView) ViewBinder.find(id,inflatedView);
                                                                                                    if (privacyTv != null) {
                                                                                                        id = R.id.rateUsTv;
                                                                                                        TextView rateUsTv = (TextView) ViewBinder.find(id, inflatedView);
                                                                                                        if (rateUsTv != null) {
                                                                                                            id = R.id.scaleCalibrationTv;
                                                                                                            TextView scaleCalibrationTv = (TextView) ViewBinder.find(id, inflatedView);
                                                                                                            if (scaleCalibrationTv != null) {
                                                                                                                id = R.id.settingBanner;
                                                                                                                // settingBanner and settingShimmer are the pair
                                                                                                                // later handed to BannerAdFactory for non-premium
                                                                                                                // users. The banner container is also emptied in
                                                                                                                // onPause for premium users and in onDestroy for
                                                                                                                // non-premium users.
                                                                                                                FrameLayout settingBanner = (FrameLayout) ViewBinder.find(id, inflatedView);
                                                                                                                if (settingBanner != null) {
                                                                                                                    id = R.id.settingCelsiusTv;
                                                                                                                    TextView settingCelsiusTv = (TextView) ViewBinder.find(id, inflatedView);
                                                                                                                    if (settingCelsiusTv != null) {
                                                                                                                        id = R.id.settingFahrenheitTv;
                                                                                                                        TextView settingFahrenheitTv = (TextView) ViewBinder.find(id, inflatedView);
                                                                                                                        if (settingFahrenheitTv != null) {
                                                                                                                            id = R.id.settingShimmer;
                                                                                                                            ShimmerFrameLayout settingShimmer = (ShimmerFrameLayout) ViewBinder.find(id, inflatedView);
                                                                                                                            if (settingShimmer != null) {
                                                                                                                                id = R.id.settingSv;
                                                                                                                                // The scroll view is the only view that receives
                                                                                                                                // inset handling after setContentView.
                                                                                                                                ScrollView settingSv = (ScrollView) ViewBinder.find(id, inflatedView);
                                                                                                                                if (settingSv != null) {
                                                                                                                                    id = R.id.shareAppTv;
                                                                                                                                    TextView shareAppTv = (TextView) ViewBinder.find(id, inflatedView);
                                                                                                                                    if (shareAppTv != null) {
                                                                                                                                        id = R.id.supportCv;
                                                                                                                                        ConstraintLayout supportCv = (ConstraintLayout) ViewBinder.find(id, inflatedView);
                                                                                                                                        if (supportCv != null) {
                                                                                                                                            id = R.id.supportTv;
                                                                                                                                            TextView supportTv = (TextView) ViewBinder.find(id, inflatedView);
                                                                                                                                            if (supportTv != null) {
                                                                                                                                                id = R.id.temperatureUnitTopLayout;
                                                                                                                                                LinearLayout temperatureUnitTopLayout = (LinearLayout) ViewBinder.find(id, inflatedView);
                                                                                                                                                if (temperatureUnitTopLayout != null) {
                                                                                                                                                    id = R.id.timeFormatTopLayout;
                                                                                                                                                    LinearLayout timeFormatTopLayout = (LinearLayout) ViewBinder.find(id, inflatedView);
                                                                                                                                                    if (timeFormatTopLayout != null) {
                                                                                                                                                        id = R.id.titleTv;
                                                                                                                                                        TextView titleTv = (TextView) ViewBinder.find(id, inflatedView);
                                                                                                                                                        if (titleTv != null) {
                                                                                                                                                            id = R.id.togglePremiumTv;
                                                                                                                                                            TextView togglePremiumTv = (TextView) ViewBinder.find(id, inflatedView);
                                                                                                                                                            if (togglePremiumTv != null) {
                                                                                                                                                                id = R.id.twenty4HrTv;
                                                                                                                                                                TextView twenty4HrTv = (TextView) ViewBinder.find(id, inflatedView);
                                                                                                                                                                if (twenty4HrTv != null) {
                                                                                                                                                                    id = R.id.twvelveHrTv;
                                                                                                                                                                    TextView twvelveHrTv = (TextView) ViewBinder.find(id, inflatedView);
                                                                                                                                                                    if (twvelveHrTv != null) {
                                                                                                                                                                        id = R.id.upgradePremiumCv;
                                                                                                                                                                        ConstraintLayout upgradePremiumCv = (ConstraintLayout) ViewBinder.find(id, inflatedView);
                                                                                                                                                                        if (upgradePremiumCv != null) {
                                                                                                                                                                            id = R.id.upgradeSubtitleTv;
                                                                                                                                                                            TextView upgradeSubtitleTv = (TextView) ViewBinder.find(id, inflatedView);
                                                                                                                                                                            if (upgradeSubtitleTv != null) {
                                                                                                                                                                                id = R.id.upgradeTv;
                                                                                                                                                                                TextView upgradeTv = (TextView) ViewBinder.find(id, inflatedView);
                                                                                                                                                                                if (upgradeTv != null) {
                                                                                                                                                                                    id = R.id.wallpaperTv;
                                                                                                                                                                                    TextView wallpaperTv = (TextView) ViewBinder.find(id, inflatedView);
                                                                                                                                                                                    if (wallpaperTv != null) {
                                                                                                                                                                                        id = R.id.widgetTv;
                                                                                                                                                                                        TextView widgetTv = (TextView) ViewBinder.find(id, inflatedView);
                                                                                                                                                                                        if (widgetTv != null) {
                                                                                                                                                                                            id = R.id.windSpeedTopLayout;
                                                                                                                                                                                            LinearLayout windSpeedTopLayout = (LinearLayout) ViewBinder.find(id, inflatedView);
                                                                                                                                                                                            // Last lookup. Reaching the body of this if means
                                                                                                                                                                                            // every required id was found, so this block is the
                                                                                                                                                                                            // only route to a binding.
                                                                                                                                                                                            if (windSpeedTopLayout != null) {
                                                                                                                                                                                                // The inflated root itself becomes both the
                                                                                                                                                                                                // binding's root and the content view. The cast
                                                                                                                                                                                                // throws ClassCastException if the layout's root
                                                                                                                                                                                                // element is not a ConstraintLayout.
                                                                                                                                                                                                ConstraintLayout contentRoot = (ConstraintLayout) inflatedView;
                                                                                                                                                                                                // The constructor is positional, and most of its
                                                                                                                                                                                                // arguments share the type TextView. A swap of two
                                                                                                                                                                                                // neighbours would still compile but would bind the
                                                                                                                                                                                                // wrong view, so the argument order must follow the
                                                                                                                                                                                                // order SettingBinding declares.
                                                                                                                                                                                                SettingBinding binding2 = new SettingBinding(contentRoot, adVariantTv, backImg,
                                                                                                                                                                                                        configDivider1, darkModeTv, dataProviderTv, debugCv, debugTv, faqTv,
                                                                                                                                                                                                        hpaUnitTv, iconPackTv, imageView2, inhgUnitTv, kmphWindSpeedTv,
                                                                                                                                                                                                        languageTv, manageLocationTv, mphWindSpeedTv, notificationTv,
                                                                                                                                                                                                        privacyTv, rateUsTv, scaleCalibrationTv, settingBanner, settingCelsiusTv, settingFahrenheitTv,
                                                                                                                                                                                                        settingShimmer, settingSv, shareAppTv,
                                                                                                                                                                                                        twenty4HrTv, twvelveHrTv, upgradePremiumCv,
                                                                                                                                                                                                        wallpaperTv, widgetTv);

                                                                                                                                                                                                // binding is assigned before setContentView, and
                                                                                                                                                                                                // every later step reads it back through
                                                                                                                                                                                                // this.binding rather than through the local.
                                                                                                                                                                                                this.binding = binding2;
                                                                                                                                                                                                // Attaches the inflated root as the activity's
                                                                                                                                                                                                // content. From here on the views are in the window,
                                                                                                                                                                                                // which the insets step and the overlay removal rely
                                                                                                                                                                                                // on.
                                                                                                                                                                                                this.setContentView(contentRoot);
                                                                                                                                                                                                binding2 = this.binding;
                                                                                                                                                                                                if (binding2 == null) {
                                                                                                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                    throw null;
                                                                                                                                                                                                } else {
                                                                                                                                                                                                    // Insets are applied to the scroll view only after
                                                                                                                                                                                                    // setContentView has attached it to the window.
                                                                                                                                                                                                    InsetsHelper.applyInsets(binding2.settingSv, this);
                                                                                                                                                                                                    // A new instance built by recreate() starts with
                                                                                                                                                                                                    // overlayView null, so it adopts the overlay that
                                                                                                                                                                                                    // the previous instance left in pendingOverlay. An
                                                                                                                                                                                                    // instance that already holds an overlay keeps its
                                                                                                                                                                                                    // own.
                                                                                                                                                                                                    if (this.overlayView == null) {
                                                                                                                                                                                                        this.overlayView = pendingOverlay;
                                                                                                                                                                                                    }
                                                                                                                                                                                                    // Cleared on every onCreate, so the static field
                                                                                                                                                                                                    // holds an overlay only between recreateWithSnapshot
                                                                                                                                                                                                    // and the next onCreate, and the same overlay is
                                                                                                                                                                                                    // never picked up twice.
                                                                                                                                                                                                    pendingOverlay = null;
                                                                                                                                                                                                    if (this.overlayView != null) {
                                                                                                                                                                                                        WindowManager windowManager = this.getSystemService(WindowManager.class);
                                                                                                                                                                                                        // Removal happens after setContentView, so the new
                                                                                                                                                                                                        // screen's content is already set when the snapshot
                                                                                                                                                                                                        // is taken away. Resetting the field right after
                                                                                                                                                                                                        // means this instance keeps no reference to the
                                                                                                                                                                                                        // removed view.
                                                                                                                                                                                                        windowManager.removeView((View)this.overlayView);
                                                                                                                                                                                                        this.overlayView = null;
                                                                                                                                                                                                    }

                                                                                                                                                                                                    String imageUrl = PreferenceStore.imageCode;
                                                                                                                                                                                                    // An empty imageCode selects the bundled drawable,
                                                                                                                                                                                                    // and any other value is handed to ImageLoader as
                                                                                                                                                                                                    // the image to show. For example, "" puts the fixed
                                                                                                                                                                                                    // drawable into imageView2, while a non-empty code
                                                                                                                                                                                                    // starts a load into imageView2 with a ResultHandler
                                                                                                                                                                                                    // built with this activity and 19.
                                                                                                                                                                                                    if (imageUrl.length() == 0) {
                                                                                                                                                                                                        binding2 = this.binding;
                                                                                                                                                                                                        if (binding2 == null) {
                                                                                                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                            throw null;
                                                                                                                                                                                                        }

                                                                                                                                                                                                        // The drawable is resolved through
                                                                                                                                                                                                        // AppCompatResources with this activity as the
                                                                                                                                                                                                        // context, so it is looked up against this
                                                                                                                                                                                                        // activity's theme and configuration.
                                                                                                                                                                                                        binding2.imageView2.setImageDrawable(AppCompatResources.getDrawable(this, 2131165335));
                                                                                                                                                                                                    } else {
                                                                                                                                                                                                        binding2 = this.binding;
                                                                                                                                                                                                        if (binding2 == null) {
                                                                                                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                            throw null;
                                                                                                                                                                                                        }

                                                                                                                                                                                                        // ImageLoader receives the view, the stored code and
                                                                                                                                                                                                        // a handler that holds this activity, so the handler
                                                                                                                                                                                                        // can reach this activity when ImageLoader calls it
                                                                                                                                                                                                        // back.
                                                                                                                                                                                                        ImageLoader.load(binding2.imageView2, imageUrl, new ResultHandler(this, 19));
                                                                                                                                                                                                    }

                                                                                                                                                                                                    // Read once here, and every later premium decision
                                                                                                                                                                                                    // in this instance uses this field.
                                                                                                                                                                                                    this.isPremium = PreferenceStore.getStore().isPremiumUser();
                                                                                                                                                                                                    binding2 = this.binding;
                                                                                                                                                                                                    if (this.isPremium) {
                                                                                                                                                                                                        if (binding2 == null) {
                                                                                                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                            throw null;
                                                                                                                                                                                                        }

                                                                                                                                                                                                        // Premium users get no visible banner container, and
                                                                                                                                                                                                        // no controller is created for them, so bannerAd
                                                                                                                                                                                                        // stays null for the rest of this instance.
                                                                                                                                                                                                        binding2.settingBanner.setVisibility(View.GONE/*8*/);
                                                                                                                                                                                                    } else {
                                                                                                                                                                                                        if (binding2 == null) {
                                                                                                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                            throw null;
                                                                                                                                                                                                        }

                                                                                                                                                                                                        // The banner container and the shimmer placeholder
                                                                                                                                                                                                        // come from the same binding and are passed
                                                                                                                                                                                                        // together, so the factory gets both the slot for
                                                                                                                                                                                                        // the ad and the view shown while it loads.
                                                                                                                                                                                                        FrameLayout adContainer = binding2.settingBanner;
                                                                                                                                                                                                        if (binding2 == null) {
                                                                                                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                            throw null;
                                                                                                                                                                                                        }

                                                                                                                                                                                                        ShimmerFrameLayout shimmer = binding2.settingShimmer;
                                                                                                                                                                                                        PreferenceStore prefs = PreferenceStore.getStore();
                                                                                                                                                                                                        // The factory also receives the preference store.
                                                                                                                                                                                                        // The returned controller is kept in bannerAd so
                                                                                                                                                                                                        // that onPause, onResume and onDestroy can act on
                                                                                                                                                                                                        // it.
                                                                                                                                                                                                        this.bannerAd = BannerAdFactory.create(this, adContainer, shimmer, prefs);
                                                                                                                                                                                                    }
                                                                                                                                                                                                    binding2 = this.binding;
                                                                                                                                                                                                    if (binding2 == null) {
                                                                                                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                        throw null;
                                                                                                                                                                                                    } else {
                                                                                                                                                                                                        // The upgrade card is the inverse of the premium
                                                                                                                                                                                                        // flag: GONE (8) for premium users and VISIBLE (0)
                                                                                                                                                                                                        // for everyone else.
                                                                                                                                                                                                        binding2.upgradePremiumCv.setVisibility(this.isPremium ? View.GONE/*8*/ : View.VISIBLE/*0*/);
                                                                                                                                                                                                        binding2 = this.binding;
                                                                                                                                                                                                        if (binding2 == null) {
                                                                                                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                            throw null;
                                                                                                                                                                                                        } else {
                                                                                                                                                                                                            // The debug card and its text view are hidden for
                                                                                                                                                                                                            // every user, whatever the premium state. No branch
                                                                                                                                                                                                            // in this class makes either one visible again.
                                                                                                                                                                                                            binding2.debugCv.setVisibility(View.GONE/*8*/);
                                                                                                                                                                                                            binding2 = this.binding;
                                                                                                                                                                                                            if (binding2 == null) {
                                                                                                                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                                throw null;
                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                binding2.debugTv.setVisibility(View.GONE/*8*/);
                                                                                                                                                                                                                // If getApplicationContext yields null, the activity
                                                                                                                                                                                                                // itself is used, so ReviewManagerFactory.create
                                                                                                                                                                                                                // never receives a null context from this code.
                                                                                                                                                                                                                Context context = this.getApplicationContext();
                                                                                                                                                                                                                if (context == null) {
                                                                                                                                                                                                                    context = this;
                                                                                                                                                                                                                }

                                                                                                                                                                                                                // The review manager is created here regardless of
                                                                                                                                                                                                                // premium state, so it exists for every instance
                                                                                                                                                                                                                // that finishes onCreate.
                                                                                                                                                                                                                this.reviewManager = ReviewManagerFactory.create(context);

                                                                                                                                                                                                                // Only the exact string "F" selects Fahrenheit. Any
                                                                                                                                                                                                                // other value, including an unset one, selects
                                                                                                                                                                                                                // Celsius, and setCelsius then passes "C" to
                                                                                                                                                                                                                // setTemperatureUnit. Opening the screen therefore
                                                                                                                                                                                                                // writes the temperature unit back every time.
                                                                                                                                                                                                                // Intrinsics.areEqual also accepts a null value
                                                                                                                                                                                                                // without throwing.
                                                                                                                                                                                                                if (Intrinsics.areEqual(PreferenceStore.getStore().getTemperatureUnit(), "F")) {
                                                                                                                                                                                                                    this.setFahrenheit();
                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                    this.setCelsius();
                                                                                                                                                                                                                }

                                                                                                                                                                                                                // getString with default "" makes a missing key
                                                                                                                                                                                                                // behave like any value other than "inHg". For
                                                                                                                                                                                                                // example, on a first visit the key is absent, "" is
                                                                                                                                                                                                                // compared with "inHg", the test is false,
                                                                                                                                                                                                                // setAirPressureHpa runs, and "hPa" is stored.
                                                                                                                                                                                                                if (Intrinsics.areEqual(PreferenceStore.getStore().prefs.getString("AIR_PRESSURE_CODE_KEY", ""), "inHg")) {
                                                                                                                                                                                                                    this.setAirPressureInHg();
                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                    this.setAirPressureHpa();
                                                                                                                                                                                                                }

                                                                                                                                                                                                                // The comparison is exact and case-sensitive. "kmph"
                                                                                                                                                                                                                // selects kilometres per hour, while "KMPH", "km/h"
                                                                                                                                                                                                                // or a missing key all select mph, and
                                                                                                                                                                                                                // setWindSpeedMph then overwrites the stored value
                                                                                                                                                                                                                // with "mph".
                                                                                                                                                                                                                if (Intrinsics.areEqual(PreferenceStore.getStore().prefs.getString("WIND_SPEED_CODE_KEY", ""), "kmph")) {
                                                                                                                                                                                                                    this.setWindSpeedKmph();
                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                    this.setWindSpeedMph();
                                                                                                                                                                                                                }

                                                                                                                                                                                                                // The time format is stored as an int, and only 12
                                                                                                                                                                                                                // selects the twelve-hour view. 24, a missing key
                                                                                                                                                                                                                // read as 0, or any other number selects twenty-four
                                                                                                                                                                                                                // hours, and setTwentyFourHourFormat then stores 24.
                                                                                                                                                                                                                // For example, an absent key gives 0, which is not
                                                                                                                                                                                                                // 12, so 24 is written.
                                                                                                                                                                                                                if (PreferenceStore.getStore().prefs.getInt("TIME_FORMAT_CODE_KEY", 0) == 12) {
                                                                                                                                                                                                                    this.setTwelveHourFormat();
                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                    this.setTwentyFourHourFormat();
                                                                                                                                                                                                                }

                                                                                                                                                                                                                // Click listeners are attached only after all four
                                                                                                                                                                                                                // initial selections have been made and stored.
                                                                                                                                                                                                                binding2 = this.binding;
                                                                                                                                                                                                                if (binding2 == null) {
                                                                                                                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                                    throw null;
                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                    // Each tappable view gets its own
                                                                                                                                                                                                                    // SettingItemClickListener built with this activity
                                                                                                                                                                                                                    // and an integer. Across this chain the integers 0
                                                                                                                                                                                                                    // through 23 are each used once, so no two views
                                                                                                                                                                                                                    // share a value.
                                                                                                                                                                                                                    binding2.backImg.setOnClickListener(new SettingItemClickListener(this, 0));
                                                                                                                                                                                                                    binding2 = this.binding;
                                                                                                                                                                                                                    if (binding2 == null) {
                                                                                                                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                                        throw null;
                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                        // The two wind speed options get separate listeners,
                                                                                                                                                                                                                        // built with 2 and 7, rather than one shared toggle.
                                                                                                                                                                                                                        binding2.mphWindSpeedTv.setOnClickListener(new SettingItemClickListener(this, 2));
                                                                                                                                                                                                                        binding2 = this.binding;
                                                                                                                                                                                                                        if (binding2 == null) {
                                                                                                                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                                            throw null;
                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                            binding2.kmphWindSpeedTv.setOnClickListener(new SettingItemClickListener(this, 7));
                                                                                                                                                                                                                            binding2 = this.binding;
                                                                                                                                                                                                                            if (binding2 == null) {
                                                                                                                                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                                                throw null;
                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                binding2.twenty4HrTv.setOnClickListener(new SettingItemClickListener(this, 8));
                                                                                                                                                                                                                                binding2 = this.binding;
                                                                                                                                                                                                                                if (binding2 == null) {
                                                                                                                                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                                                    throw null;
                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                    binding2.twvelveHrTv.setOnClickListener(new SettingItemClickListener(this, 9));
                                                                                                                                                                                                                                    binding2 = this.binding;
                                                                                                                                                                                                                                    if (binding2 == null) {
                                                                                                                                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                                                        throw null;
                                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                                        // The two temperature options likewise get separate
                                                                                                                                                                                                                                        // listeners, built with 10 here and 12 for the
                                                                                                                                                                                                                                        // Fahrenheit view.
                                                                                                                                                                                                                                        binding2.settingCelsiusTv.setOnClickListener(new SettingItemClickListener(this, 10));
                                                                                                                                                                                                                                        binding2 = this.binding;
                                                                                                                                                                                                                                        if (binding2 == null) {
                                                                                                                                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                                                            throw null;
                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                            binding2.settingFahrenheitTv.setOnClickListener(new SettingItemClickListener(this, 12));
                                                                                                                                                                                                                                            binding2 = this.binding;
                                                                                                                                                                                                                                            if (binding2 == null) {
                                                                                                                                                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                                                                throw null;
                                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                                binding2.hpaUnitTv.setOnClickListener(new SettingItemClickListener(this, 13));
                                                                                                                                                                                                                                                binding2 = this.binding;
                                                                                                                                                                                                                                                if (binding2 == null) {
                                                                                                                                                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                                                                    throw null;
                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                    binding2.inhgUnitTv.setOnClickListener(new SettingItemClickListener(this, 14));
                                                                                                                                                                                                                                                    binding2 = this.binding;
                                                                                                                                                                                                                                                    if (binding2 == null) {
                                                                                                                                                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                                                                        throw null;
                                                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                                                        // The listener values do not follow the order of
                                                                                                                                                                                                                                                        // attachment. manageLocationTv gets 11 right after
                                                                                                                                                                                                                                                        // languageTv's 15, and the last five views get 1, 3,
                                                                                                                                                                                                                                                        // 4, 5 and 6. A view's value cannot be inferred from
                                                                                                                                                                                                                                                        // its position in this chain.
                                                                                                                                                                                                                                                        binding2.languageTv.setOnClickListener(new SettingItemClickListener(this, 15));
                                                                                                                                                                                                                                                        binding2 = this.binding;
                                                                                                                                                                                                                                                        if (binding2 == null) {
                                                                                                                                                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                                                                            throw null;
                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                            binding2.manageLocationTv.setOnClickListener(new SettingItemClickListener(this, 11));
                                                                                                                                                                                                                                                            binding2 = this.binding;
                                                                                                                                                                                                                                                            if (binding2 == null) {
                                                                                                                                                                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                                                                                throw null;
                                                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                                                binding2.rateUsTv.setOnClickListener(new SettingItemClickListener(this, 16));
                                                                                                                                                                                                                                                                binding2 = this.binding;
                                                                                                                                                                                                                                                                if (binding2 == null) {
                                                                                                                                                                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                                                                                    throw null;
                                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                                    binding2.shareAppTv.setOnClickListener(new SettingItemClickListener(this, 17));
                                                                                                                                                                                                                                                                    binding2 = this.binding;
                                                                                                                                                                                                                                                                    if (binding2 == null) {
                                                                                                                                                                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                                                                                        throw null;
                                                                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                                                                        binding2.privacyTv.setOnClickListener(new SettingItemClickListener(this, 18));
                                                                                                                                                                                                                                                                        binding2 = this.binding;
                                                                                                                                                                                                                                                                        if (binding2 == null) {
                                                                                                                                                                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                                                                                            throw null;
                                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                                            binding2.scaleCalibrationTv.setOnClickListener(new SettingItemClickListener(this, 19));
                                                                                                                                                                                                                                                                            binding2 = this.binding;
                                                                                                                                                                                                                                                                            if (binding2 == null) {
                                                                                                                                                                                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                                                                                                throw null;
                                                                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                                                                // upgradePremiumCv gets a listener even when it is
                                                                                                                                                                                                                                                                                // GONE for premium users. A GONE view receives no
                                                                                                                                                                                                                                                                                // touches, so in practice the listener is reachable
                                                                                                                                                                                                                                                                                // only for non-premium users.
                                                                                                                                                                                                                                                                                binding2.upgradePremiumCv.setOnClickListener(new SettingItemClickListener(this, 20));
                                                                                                                                                                                                                                                                                binding2 = this.binding;
                                                                                                                                                                                                                                                                                if (binding2 == null) {
                                                                                                                                                                                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                                                                                                    throw null;
                                                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                                                    binding2.notificationTv.setOnClickListener(new SettingItemClickListener(this, 21));
                                                                                                                                                                                                                                                                                    binding2 = this.binding;
                                                                                                                                                                                                                                                                                    if (binding2 == null) {
                                                                                                                                                                                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                                                                                                        throw null;
                                                                                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                                                                                        binding2.wallpaperTv.setOnClickListener(new SettingItemClickListener(this, 22));
                                                                                                                                                                                                                                                                                        binding2 = this.binding;
                                                                                                                                                                                                                                                                                        if (binding2 == null) {
                                                                                                                                                                                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                                                                                                            throw null;
                                                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                                                            binding2.widgetTv.setOnClickListener(new SettingItemClickListener(this, 23));
                                                                                                                                                                                                                                                                                            binding2 = this.binding;
                                                                                                                                                                                                                                                                                            if (binding2 == null) {
                                                                                                                                                                                                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                                                                                                                throw null;
                                                                                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                                                                                binding2.faqTv.setOnClickListener(new SettingItemClickListener(this, 1));
                                                                                                                                                                                                                                                                                                binding2 = this.binding;
                                                                                                                                                                                                                                                                                                if (binding2 == null) {
                                                                                                                                                                                                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                                                                                                                    throw null;
                                                                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                                                                    binding2.darkModeTv.setOnClickListener(new SettingItemClickListener(this, 3));
                                                                                                                                                                                                                                                                                                    binding2 = this.binding;
                                                                                                                                                                                                                                                                                                    if (binding2 == null) {
                                                                                                                                                                                                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                                                                                                                        throw null;
                                                                                                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                                                                                                        binding2.iconPackTv.setOnClickListener(new SettingItemClickListener(this, 4));
                                                                                                                                                                                                                                                                                                        binding2 = this.binding;
                                                                                                                                                                                                                                                                                                        if (binding2 == null) {
                                                                                                                                                                                                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                                                                                                                            throw null;
                                                                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                                                                            binding2.dataProviderTv.setOnClickListener(new SettingItemClickListener(this, 5));
                                                                                                                                                                                                                                                                                                            binding2 = this.binding;
                                                                                                                                                                                                                                                                                                            if (binding2 == null) {
                                                                                                                                                                                                                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                                                                                                                                                throw null;
                                                                                                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                                                                                                // adVariantTv is the first view looked up and the
                                                                                                                                                                                                                                                                                                                // last one wired.
                                                                                                                                                                                                                                                                                                                binding2.adVariantTv.setOnClickListener(new SettingItemClickListener(this, 6));
                                                                                                                                                                                                                                                                                                                // The successful path ends here. Falling out of the
                                                                                                                                                                                                                                                                                                                // nested ifs instead means one lookup returned null.
                                                                                                                                                                                                                                                                                                                return;
                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when one of the lookups returned null. getResourceName turns the saved id
        // into its package:type/entry form, for example "<package>:id/manageLocationTv" if that
        // view were the one missing.
        String missingId = inflatedView.getResources().getResourceName(id);
        // Throws NullPointerException with "Missing required view with ID: " followed by that
        // name. onCreate therefore never returns with a partially built binding.
        Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onPause() {
        // For non-premium users the banner, if one was created, is paused. For premium users the
        // banner container, which is GONE for them, has its child views removed. super.onPause
        // runs last in both cases.
        if (!this.isPremium) {
            BannerAdController ad = this.bannerAd;
            if (ad != null) {
                ad.pause();
            }
        } else {
            // This branch needs the binding, so onPause for a premium user throws if onCreate
            // failed before assigning it.
            SettingBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                binding.settingBanner.removeAllViews();
            }
        }

        super.onPause();
    }

    @Override
    public final void onResume() {
        // super.onResume runs first, the reverse of onPause, so the ad resumes only after the
        // activity itself is resumed.
        super.onResume();
        // Premium instances never get a controller, so only the non-premium branch has anything to
        // resume.
        if (!this.isPremium) {
            BannerAdController ad = this.bannerAd;
            if (ad != null) {
                ad.resume();
            }
        }

    }

    @Override
    public final void onDestroy() {
        // For non-premium users this destroys the controller, drops the reference and empties the
        // banner container, all before super.onDestroy. Premium instances go straight to
        // super.onDestroy.
        if (!this.isPremium) {
            BannerAdController ad = this.bannerAd;
            if (ad != null) {
                ad.destroy();
            }


            // Nulling the field after destroy leaves no reference to the destroyed controller in
            // this activity.
            this.bannerAd = null;
            SettingBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            // Removes every child view the banner container holds at this point, and it needs the
            // binding, so it throws if onCreate never assigned it.
            binding.settingBanner.removeAllViews();
        }

        super.onDestroy();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, but only a gain of focus re-hides the navigation bar. When a
        // dialog or another app takes focus and then gives it back, the bar is hidden again.
        if (hasFocus) {
            Window window = this.getWindow();
            // Calling getClass() dereferences window, so a null window fails here rather than
            // further down.
            window.getClass();
            // API 30 and above use WindowInsetsController. Lower levels set the older system UI
            // visibility flags on the decor view.
            if (Build.VERSION.SDK_INT >= 30) {
                // A null controller skips the hide entirely instead of failing.
                WindowInsetsController controller = window.getInsetsController();
                if (controller != null) {
                    controller.hide(WindowInsets.Type.navigationBars());
                    // With BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE, a swipe from the edge brings the
                    // navigation bar back only temporarily, after which the system hides it again.
                    controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                }
            } else {
                // HIDE_NAVIGATION hides the bar. IMMERSIVE_STICKY makes an edge swipe reveal it
                // only briefly instead of clearing the hidden state.
                View decorView = window.getDecorView();
                decorView.getClass();
                // ORs the flags into the current ones, so bits already set stay set.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }

    }

    public final void setCelsius() {
        SettingBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            // Selects Celsius: its view is marked selected and the Fahrenheit view is cleared, so
            // after this call exactly one of the two shows as selected.
            binding.settingCelsiusTv.setSelected(true);
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                binding.settingFahrenheitTv.setSelected(false);
                // The store write comes after both views are updated and happens on every call,
                // including the one from onCreate. A temperature unit that was never set therefore
                // gets "C" the first time this screen opens.
                PreferenceStore.getStore().setTemperatureUnit("C");
            }
        }
    }

    /**
     * Mirror of setCelsius for "F". Tapping Fahrenheit and opening the screen with "F" stored lead
     * to the same state, because onCreate calls this same method for a stored "F".
     */
    public final void setFahrenheit() {
        SettingBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            binding.settingCelsiusTv.setSelected(false);
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                // Passing "F" here is the exact string onCreate compares against, so the choice
                // survives a reopen of the screen.
                binding.settingFahrenheitTv.setSelected(true);
                PreferenceStore.getStore().setTemperatureUnit("F");
            }
        }
    }

    /**
     * Selects the twelve-hour view and stores the int 12 under TIME_FORMAT_CODE_KEY, the only
     * value onCreate maps back to this method.
     */
    public final void setTwelveHourFormat() {
        SettingBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            binding.twvelveHrTv.setSelected(true);
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                binding.twenty4HrTv.setSelected(false);
                // apply() updates the in-memory SharedPreferences at once and writes to disk in
                // the background. A read right after this call already sees 12, even before the
                // write finishes.
                PreferenceStore.getStore().prefs.edit().putInt("TIME_FORMAT_CODE_KEY", 12).apply();
            }
        }
    }

    /**
     * Selects the twenty-four-hour view and clears the twelve-hour one. onCreate also reaches this
     * method for any stored value other than 12.
     */
    public final void setTwentyFourHourFormat() {
        SettingBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            binding.twvelveHrTv.setSelected(false);
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                binding.twenty4HrTv.setSelected(true);
                // Stores 24, although onCreate reads any value other than 12 as twenty-four hours.
                // For example, a stored 0 and a stored 24 both lead back here.
                PreferenceStore.getStore().prefs.edit().putInt("TIME_FORMAT_CODE_KEY", 24).apply();

            }
        }
    }

    /**
     * Sets windSpeedUnit first, then moves the selection to mph and stores "mph" through
     * PreferenceUtils.putString. For example, a tap on mph while kmph is shown leaves the field at
     * "mph", mph selected, kmph cleared and the key holding "mph". The next onCreate, finding no
     * "kmph", selects mph again.
     */
    public final void setWindSpeedMph() {
        this.windSpeedUnit = "mph";
        SettingBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            binding.mphWindSpeedTv.setSelected(true);
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                binding.kmphWindSpeedTv.setSelected(false);
                // onCreate tests only for "kmph", so "mph" round-trips because it differs from
                // "kmph", not because it is compared anywhere.
                PreferenceUtils.putString(PreferenceStore.getStore().prefs, "WIND_SPEED_CODE_KEY", "mph");

            }
        }
    }

    /**
     * Mirror of setWindSpeedMph: the field becomes "kmph", the kmph view is selected, the mph view
     * is cleared, and "kmph" is stored.
     */
    public final void setWindSpeedKmph() {
        this.windSpeedUnit = "kmph";
        SettingBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            binding.mphWindSpeedTv.setSelected(false);
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                binding.kmphWindSpeedTv.setSelected(true);
                // Stores "kmph", the exact string onCreate tests with areEqual. Changing the
                // spelling here or there alone would reopen the screen with mph selected and then
                // overwrite the stored value with "mph".
                PreferenceUtils.putString(PreferenceStore.getStore().prefs, "WIND_SPEED_CODE_KEY", "kmph");

            }
        }
    }

    /**
     * Unlike the temperature and time setters, this clears the other option before selecting its
     * own. The end state is the same either way: hPa selected and inHg cleared.
     */
    public final void setAirPressureHpa() {
        this.airPressureUnit = "hPa";
        SettingBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            binding.inhgUnitTv.setSelected(false);
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                binding.hpaUnitTv.setSelected(true);
                // Stores "hPa". onCreate maps every value except "inHg" to this method, so the
                // stored string only matters in telling inHg apart.
                PreferenceUtils.putString(PreferenceStore.getStore().prefs, "AIR_PRESSURE_CODE_KEY", "hPa");

            }
        }
    }

    /**
     * Sets airPressureUnit to "inHg", selects the inHg view, clears the hPa view and stores the
     * unit, the reverse of setAirPressureHpa.
     */
    public final void setAirPressureInHg() {
        this.airPressureUnit = "inHg";
        SettingBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            binding.inhgUnitTv.setSelected(true);
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                binding.hpaUnitTv.setSelected(false);
                // Stores "inHg", the only value onCreate's comparison routes to
                // setAirPressureInHg. A different spelling or case would reopen the screen with
                // hPa selected and then overwrite the stored value with "hPa".
                PreferenceUtils.putString(PreferenceStore.getStore().prefs, "AIR_PRESSURE_CODE_KEY", "inHg");

            }
        }
    }

    /**
     * Compile-time constant 0. Because it is static final with a constant value, Java copies the
     * value into each class that reads it, so changing it requires recompiling those readers.
     */
    public static final int DEFAULT_FLAG = 0;
}
