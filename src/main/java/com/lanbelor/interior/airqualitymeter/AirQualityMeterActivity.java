/*
 * Shows air quality readings for a location in a single screen. onCreate binds the layout, failing
 * fast if any expected view is absent, then reads premium status, language and country from
 * preferences. When a language is set, it sets up the banner ad and the six-colour seek bar and
 * queues a network request. showAqiResult later writes the pollutant values, the overall index,
 * the main pollutant, an emoji colour and a seek bar position into that binding. The pause, resume
 * and destroy callbacks drive the ad controller through the activity lifecycle, using the
 * isPremium flag and the adManager reference that onCreate stores.
 */
package com.lanbelor.interior.airqualitymeter;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import kotlin.jvm.internal.Intrinsics;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.lanbelor.interior.R;
import com.lanbelor.interior.helper.CustomSeekBar;
import com.lanbelor.interior.model.AqmResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import unnamed.AirQualityMeterBinding;
import unnamed.ApiCompatHelper;
import unnamed.AppUtils;
import unnamed.AqiRequest;
import unnamed.BannerAdController;
import unnamed.BannerAdFactory;
import unnamed.BaseActivity;
import unnamed.CallbackRouter;
import unnamed.ClickAction;
import androidx.activity.EdgeToEdge;
import unnamed.IconNamePair;
import unnamed.InsetsHelper;
import unnamed.LazyValueProvider;
import unnamed.LazyViewModel;
import unnamed.MapFactory;
import unnamed.PreferenceStore;
import unnamed.ImageLoader;
import unnamed.ResourceAccess;
import unnamed.ResultHandler;
import unnamed.SeekBarSegment;
import unnamed.ViewBinder;
import unnamed.VolleyRequestQueue;

public final class AirQualityMeterActivity extends BaseActivity {
    public static final int DEFAULT_STATE = 0;
    /**
     * Read once in onCreate and then used by each lifecycle callback to choose between driving the
     * ad controller and clearing the ad container.
     */
    public boolean isPremium;
    /**
     * Stays null for premium users and also when no language is saved, because onCreate then skips
     * ad setup entirely; every use is null-checked for that reason.
     */
    public BannerAdController adManager;
    /**
     * Assigned once in onCreate after every view lookup succeeds; showAqiResult and the lifecycle
     * callbacks assume it is set.
     */
    public AirQualityMeterBinding binding;
    /**
     * These three lazy values are first read when the request URL is built, so they are only
     * resolved if a network request is actually made.
     */
    public final LazyViewModel apiKey = new LazyViewModel(new LazyValueProvider(this, 0));
    public final LazyViewModel latitude = new LazyViewModel(new LazyValueProvider(this, 1));
    public final LazyViewModel longitude = new LazyViewModel(new LazyValueProvider(this, 2));
    /**
     * Both stay empty until onCreate reads them from preferences; an empty language disables the
     * whole data-loading branch.
     */
    public String language = "";
    public String countryCode = "";

    @Override
    public final void attachBaseContext(Context context) {
        // Wrapping the context before passing it to super means resources and strings for this
        // activity resolve in the saved locale, not the system one.
        super.attachBaseContext(AppUtils.applySavedLocale(context));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Runs before super.onCreate and before the layout is inflated, so the theme mode is
        // settled before any view exists.
        AppUtils.applyThemeMode();
        super.onCreate(bundle);
        EdgeToEdge.enable(this);
        View view = getLayoutInflater().inflate(R.layout.activity_air_quality_meter, null, false);
        // Every view of the layout must be present; the first missing one aborts with its resource name
        AirQualityMeterBinding bound = null;
        // id is reassigned before each lookup, so when a lookup breaks out of the block it still
        // holds the resource id that failed, for the error message below.
        int id = R.id.airGasesPercentageCV;
        lookup:
        {
            // Some views, like this container and the label TextViews, are only checked for
            // presence and not kept in the binding.
            if ((RelativeLayout) ViewBinder.find(R.id.airGasesPercentageCV, view) == null) break lookup;
            id = R.id.airQualityBannerAd;
            FrameLayout airQualityBannerAd = (FrameLayout) ViewBinder.find(R.id.airQualityBannerAd, view);
            if (airQualityBannerAd == null) break lookup;
            id = R.id.airQualityScrollView;
            NestedScrollView airQualityScrollView = (NestedScrollView) ViewBinder.find(R.id.airQualityScrollView, view);
            if (airQualityScrollView == null) break lookup;
            id = R.id.airQualityStatsCV;
            if ((ConstraintLayout) ViewBinder.find(R.id.airQualityStatsCV, view) == null) break lookup;
            id = R.id.ammoniaTv;
            if ((TextView) ViewBinder.find(R.id.ammoniaTv, view) == null) break lookup;
            id = R.id.ammoniaValTv;
            TextView ammoniaValTv = (TextView) ViewBinder.find(R.id.ammoniaValTv, view);
            if (ammoniaValTv == null) break lookup;
            id = R.id.aqiInfoShimmer;
            ShimmerFrameLayout aqiInfoShimmer = (ShimmerFrameLayout) ViewBinder.find(R.id.aqiInfoShimmer, view);
            if (aqiInfoShimmer == null) break lookup;
            id = R.id.aqiShimmer;
            ShimmerFrameLayout aqiShimmer = (ShimmerFrameLayout) ViewBinder.find(R.id.aqiShimmer, view);
            if (aqiShimmer == null) break lookup;
            id = R.id.aqiStatsShimmer;
            ShimmerFrameLayout aqiStatsShimmer = (ShimmerFrameLayout) ViewBinder.find(R.id.aqiStatsShimmer, view);
            if (aqiStatsShimmer == null) break lookup;
            id = R.id.aqiTitle;
            TextView aqiTitle = (TextView) ViewBinder.find(R.id.aqiTitle, view);
            if (aqiTitle == null) break lookup;
            id = R.id.aqiValue;
            TextView aqiValue = (TextView) ViewBinder.find(R.id.aqiValue, view);
            if (aqiValue == null) break lookup;
            id = R.id.backImg;
            ImageView backImg = (ImageView) ViewBinder.find(R.id.backImg, view);
            if (backImg == null) break lookup;
            id = R.id.carbonMONOTv;
            if ((TextView) ViewBinder.find(R.id.carbonMONOTv, view) == null) break lookup;
            id = R.id.carbonMonoValTv;
            TextView carbonMonoValTv = (TextView) ViewBinder.find(R.id.carbonMonoValTv, view);
            if (carbonMonoValTv == null) break lookup;
            id = R.id.coll;
            LinearLayout coll = (LinearLayout) ViewBinder.find(R.id.coll, view);
            if (coll == null) break lookup;
            id = R.id.colorSb;
            CustomSeekBar colorSb = (CustomSeekBar) ViewBinder.find(R.id.colorSb, view);
            if (colorSb == null) break lookup;
            id = R.id.emojiImg;
            ImageView emojiImg = (ImageView) ViewBinder.find(R.id.emojiImg, view);
            if (emojiImg == null) break lookup;
            id = R.id.hazardousTv;
            TextView hazardousTv = (TextView) ViewBinder.find(R.id.hazardousTv, view);
            if (hazardousTv == null) break lookup;
            id = R.id.heroBarrier;
            if ((Barrier) ViewBinder.find(R.id.heroBarrier, view) == null) break lookup;
            id = R.id.imageView2;
            ImageView imageView2 = (ImageView) ViewBinder.find(R.id.imageView2, view);
            if (imageView2 == null) break lookup;
            id = R.id.mainPollutantTitle;
            TextView mainPollutantTitle = (TextView) ViewBinder.find(R.id.mainPollutantTitle, view);
            if (mainPollutantTitle == null) break lookup;
            id = R.id.mainPollutantValue;
            TextView mainPollutantValue = (TextView) ViewBinder.find(R.id.mainPollutantValue, view);
            if (mainPollutantValue == null) break lookup;
            id = R.id.maxValTv;
            TextView maxValTv = (TextView) ViewBinder.find(R.id.maxValTv, view);
            if (maxValTv == null) break lookup;
            id = R.id.nh3ll;
            LinearLayout nh3ll = (LinearLayout) ViewBinder.find(R.id.nh3ll, view);
            if (nh3ll == null) break lookup;
            id = R.id.nitrgenDiodeValTv;
            TextView nitrgenDiodeValTv = (TextView) ViewBinder.find(R.id.nitrgenDiodeValTv, view);
            if (nitrgenDiodeValTv == null) break lookup;
            id = R.id.nitrogenDiodeTv;
            if ((TextView) ViewBinder.find(R.id.nitrogenDiodeTv, view) == null) break lookup;
            id = R.id.nitrogenMonoTv;
            if ((TextView) ViewBinder.find(R.id.nitrogenMonoTv, view) == null) break lookup;
            id = R.id.nitrogenMonoValTv;
            TextView nitrogenMonoValTv = (TextView) ViewBinder.find(R.id.nitrogenMonoValTv, view);
            if (nitrogenMonoValTv == null) break lookup;
            id = R.id.no2ll;
            LinearLayout no2ll = (LinearLayout) ViewBinder.find(R.id.no2ll, view);
            if (no2ll == null) break lookup;
            id = R.id.noll;
            LinearLayout noll = (LinearLayout) ViewBinder.find(R.id.noll, view);
            if (noll == null) break lookup;
            id = R.id.oll;
            LinearLayout oll = (LinearLayout) ViewBinder.find(R.id.oll, view);
            if (oll == null) break lookup;
            id = R.id.ozoneTv;
            if ((TextView) ViewBinder.find(R.id.ozoneTv, view) == null) break lookup;
            id = R.id.ozoneValTv;
            TextView ozoneValTv = (TextView) ViewBinder.find(R.id.ozoneValTv, view);
            if (ozoneValTv == null) break lookup;
            id = R.id.pm10Tv;
            if ((TextView) ViewBinder.find(R.id.pm10Tv, view) == null) break lookup;
            id = R.id.pm10ValTv;
            TextView pm10ValTv = (TextView) ViewBinder.find(R.id.pm10ValTv, view);
            if (pm10ValTv == null) break lookup;
            id = R.id.pm10ll;
            LinearLayout pm10ll = (LinearLayout) ViewBinder.find(R.id.pm10ll, view);
            if (pm10ll == null) break lookup;
            id = R.id.pm2Tv;
            if ((TextView) ViewBinder.find(R.id.pm2Tv, view) == null) break lookup;
            id = R.id.pm2ValTv;
            TextView pm2ValTv = (TextView) ViewBinder.find(R.id.pm2ValTv, view);
            if (pm2ValTv == null) break lookup;
            id = R.id.pm2ll;
            LinearLayout pm2ll = (LinearLayout) ViewBinder.find(R.id.pm2ll, view);
            if (pm2ll == null) break lookup;
            id = R.id.qualityInfoTv;
            TextView qualityInfoTv = (TextView) ViewBinder.find(R.id.qualityInfoTv, view);
            if (qualityInfoTv == null) break lookup;
            id = R.id.qualityTv;
            TextView qualityTv = (TextView) ViewBinder.find(R.id.qualityTv, view);
            if (qualityTv == null) break lookup;
            id = R.id.scoreGoodTv;
            TextView scoreGoodTv = (TextView) ViewBinder.find(R.id.scoreGoodTv, view);
            if (scoreGoodTv == null) break lookup;
            id = R.id.so2ll;
            LinearLayout so2ll = (LinearLayout) ViewBinder.find(R.id.so2ll, view);
            if (so2ll == null) break lookup;
            id = R.id.sulphurDioxideTv;
            if ((TextView) ViewBinder.find(R.id.sulphurDioxideTv, view) == null) break lookup;
            id = R.id.sulphurDioxideValTv;
            TextView sulphurDioxideValTv = (TextView) ViewBinder.find(R.id.sulphurDioxideValTv, view);
            if (sulphurDioxideValTv == null) break lookup;
            id = R.id.titleTv;
            TextView titleTv = (TextView) ViewBinder.find(R.id.titleTv, view);
            if (titleTv == null) break lookup;
            id = R.id.topBar;
            if ((RelativeLayout) ViewBinder.find(R.id.topBar, view) == null) break lookup;
            id = R.id.zeroValTv;
            TextView zeroValTv = (TextView) ViewBinder.find(R.id.zeroValTv, view);
            if (zeroValTv == null) break lookup;
            // Reached only when every lookup above found its view; the root is cast to
            // ConstraintLayout and passed along with the kept views.
            bound = new AirQualityMeterBinding((ConstraintLayout) view,
                    airQualityBannerAd, airQualityScrollView, ammoniaValTv, aqiInfoShimmer, aqiShimmer,
                    aqiStatsShimmer, aqiTitle, aqiValue, backImg, carbonMonoValTv,
                    coll, colorSb, emojiImg, hazardousTv, imageView2,
                    mainPollutantTitle, mainPollutantValue, maxValTv, nh3ll, nitrgenDiodeValTv,
                    nitrogenMonoValTv, no2ll, noll, oll,
                    ozoneValTv, pm10ValTv, pm10ll, pm2ValTv,
                    pm2ll, qualityInfoTv, qualityTv, scoreGoodTv,
                    so2ll, sulphurDioxideValTv, titleTv, zeroValTv);
        }
        if (bound == null) {
            // throwJavaNpe throws a NullPointerException carrying the missing view's resource
            // name, so onCreate ends here: setContentView is never called and binding stays null.
            Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return;
        }
        this.binding = bound;
        setContentView(view);
        // Insets are applied to the scroll view so its content is padded around the system bars
        // once edge-to-edge is enabled.
        InsetsHelper.applyInsets(this.binding.airQualityScrollView, this);
        String imageUrl = PreferenceStore.imageCode;
        // An empty stored image code falls back to a bundled drawable; otherwise the image is
        // loaded asynchronously into the same view with a result handler.
        if (imageUrl.length() == 0) {
            this.binding.imageView2.setImageDrawable(ResourceAccess.getDrawable(this, 2131165335));
        } else {
            ImageLoader.load(this.binding.imageView2, imageUrl, new ResultHandler(this, 2));
        }
        this.isPremium = PreferenceStore.getInstance().isPremium();
        this.language = PreferenceStore.getInstance().getLanguage();
        // A missing COUNTRY_CODE_KEY yields an empty string, which later leaves the language
        // parameter without a region suffix.
        this.countryCode = PreferenceStore.getInstance().preferences.getString("COUNTRY_CODE_KEY", "");
        // With no saved language, the ad setup, seek bar segments and network request are all
        // skipped; only the click listeners below are still attached.
        if (this.language.length() != 0) {
            // Premium sessions create no ad controller, so adManager stays null, and the container
            // is hidden.
            if (!this.isPremium) {
                FrameLayout frameLayout = this.binding.bannerAdContainer;
                this.adManager = BannerAdFactory.create(this, frameLayout, this.binding.adAnchor, PreferenceStore.getInstance());
            } else {
                this.binding.bannerAdContainer.setVisibility(View.GONE);
            }
            // The six segments are added in severity order, green to maroon, matching the six
            // bands that showAqiResult uses for the emoji.
            ArrayList<SeekBarSegment> list = new ArrayList<>();
            SeekBarSegment green = new SeekBarSegment();
            green.colorRes = R.color.seekbar_green;
            list.add(green);
            SeekBarSegment yellow = new SeekBarSegment();
            yellow.colorRes = R.color.seekbar_yellow;
            list.add(yellow);
            SeekBarSegment orange = new SeekBarSegment();
            orange.colorRes = R.color.seekbar_orange;
            list.add(orange);
            SeekBarSegment red = new SeekBarSegment();
            red.colorRes = R.color.seekbar_red;
            list.add(red);
            SeekBarSegment purple = new SeekBarSegment();
            purple.colorRes = R.color.seekbar_purple;
            list.add(purple);
            SeekBarSegment maroon = new SeekBarSegment();
            maroon.colorRes = R.color.seekbar_maroon;
            list.add(maroon);
            CustomSeekBar colorSeekBar = this.binding.colorSeekBar;
            // Assigning the field directly does not redraw the view, so invalidate is called right
            // after to paint the new segments.
            colorSeekBar.segments = list;
            colorSeekBar.invalidate();
            if (!AppUtils.isNetworkAvailable(this)) {
                // Without a network only a long toast is shown and no request is queued.
                Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_LONG).show();
            } else {
                // For example, language "en" and country "US" give "en_US", while an empty country
                // code leaves just "en".
                String language2 = this.countryCode.length() != 0 ? this.language + '_' + this.countryCode : this.language;
                // Latitude, longitude and key are read from their lazy holders here and
                // concatenated into the query as is.
                String str = "https://air-service.example/?lat=" + (String) this.latitude.getValue() + "&lon=" + (String) this.longitude.getValue() + "&appid=" + (String) this.apiKey.getValue() + "&lang=" + language2;
                // response listener for the air quality request
                CallbackRouter callbackRouter = new CallbackRouter(this, 1);
                AqiRequest request = new AqiRequest(0, str, callbackRouter, new ApiCompatHelper());
                // The returned instance is discarded; the call is made only for its effect before
                // the static add queues the request.
                VolleyRequestQueue.getInstance(this);
                VolleyRequestQueue.add(request);
            }
        }
        // Both listeners are attached whether or not a request was sent, so the back and
        // quality-text actions always work.
        this.binding.backImg.setOnClickListener(new ClickAction(this, 0));
        this.binding.qualityText.setOnClickListener(new ClickAction(this, 1));
    }

    @Override
    public final void onPause() {
        // For premium sessions there is no controller, so the container's child views are removed
        // instead.
        if (!this.isPremium) {
            BannerAdController bannerAdController = this.adManager;
            if (bannerAdController != null) {
                bannerAdController.pause();
            }
        } else {
            this.binding.bannerAdContainer.removeAllViews();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Skipped when no controller exists, which covers premium users and sessions with no saved
        // language.
        if (!this.isPremium) {
            BannerAdController bannerAdController = this.adManager;
            if (bannerAdController != null) {
                bannerAdController.resume();
            }
        }
    }

    @Override
    public final void onDestroy() {
        // The reference is cleared after destroy so the released controller is not kept, and its
        // views are removed from the container.
        if (!this.isPremium) {
            BannerAdController bannerAdController = this.adManager;
            if (bannerAdController != null) {
                bannerAdController.destroy();
            }
            this.adManager = null;
            this.binding.bannerAdContainer.removeAllViews();
        }
        super.onDestroy();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, so the navigation bar is hidden again after dialogs or app
        // switches return focus.
        if (hasFocus) {
            Window window = getWindow();
            // On API 30 and above, the insets controller is used; both returns leave before the
            // legacy flag path, even when the controller is null.
            if (Build.VERSION.SDK_INT >= 30) {
                WindowInsetsController insetsController = window.getInsetsController();
                if (insetsController != null) {
                    insetsController.hide(WindowInsets.Type.navigationBars());
                    // A swipe shows the bars briefly before they hide again.
                    insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                    return;
                }
                return;
            }
            View decorView = window.getDecorView();
            // Below API 30 the flags are OR-ed into the current ones so the others stay set.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Fills the screen from a parsed response: each pollutant value is shown with String.valueOf,
     * then the largest concentration names the main pollutant, and the overall index picks the
     * emoji colour and seek bar position.
     */
    public final void showAqiResult(AqmResponse aqmResponse) {
        AqmResponse.Components components = aqmResponse.getComponents();
        this.binding.pm2ValTv.setText(String.valueOf(components.getPm25()));
        this.binding.pm10ValTv.setText(String.valueOf(components.getPm10()));
        this.binding.carbonMonoValTv.setText(String.valueOf(components.getCo()));
        this.binding.nitrogenMonoValTv.setText(String.valueOf(components.getNo()));
        this.binding.nitrgenDiodeValTv.setText(String.valueOf(components.getNo2()));
        this.binding.ozoneValTv.setText(String.valueOf(components.getO3()));
        this.binding.sulphurDioxideValTv.setText(String.valueOf(components.getSo2()));
        this.binding.ammoniaValTv.setText(String.valueOf(components.getNh3()));
        // Each pollutant key is paired with its concentration so the scan below can report which
        // key holds the largest value.
        Iterator it = MapFactory.mapOf(new IconNamePair("co", components.getCo()), new IconNamePair("no", components.getNo()), new IconNamePair("no2", components.getNo2()), new IconNamePair("o3", components.getO3()), new IconNamePair("so2", components.getSo2()), new IconNamePair("pm2_5", components.getPm25()), new IconNamePair("pm10", components.getPm10()), new IconNamePair("nh3", components.getNh3())).entrySet().iterator();
        // pollutant with the highest concentration
        Object max;
        if (!it.hasNext()) {
            max = null;
        } else {
            max = it.next();
            if (it.hasNext()) {
                // The first entry is the starting maximum and is replaced only when a later value
                // is strictly larger, so on a tie the earlier entry in the map's iteration order
                // wins; for example, co=200.3 and pm2_5=12 gives co.
                double maxValue = ((Number) ((Map.Entry) max).getValue()).doubleValue();
                do {
                    Object next = it.next();
                    double doubleValue = ((Number) ((Map.Entry) next).getValue()).doubleValue();
                    if (Double.compare(maxValue, doubleValue) < 0) {
                        max = next;
                        maxValue = doubleValue;
                    }
                } while (it.hasNext());
            }
        }
        Map.Entry maxEntry = (Map.Entry) max;
        int aqiOverall = aqmResponse.getAqiOverall();
        String description = aqmResponse.getTranslatedCategory().getDescription();
        String key;
        String upperCase;
        // An empty map or null key gives an empty suffix; otherwise the key is upper-cased with
        // Locale.ROOT, so "pm2_5" becomes "PM2_5" in every locale.
        if (maxEntry != null && (key = (String) maxEntry.getKey()) != null) {
            upperCase = key.toUpperCase(Locale.ROOT);
        } else {
            upperCase = "";
        }
        String level = aqmResponse.getTranslatedCategory().getLevel();
        this.binding.aqiValue.setText(String.valueOf(aqiOverall));
        this.binding.mainPollutantTitle.setText(getResources().getString(R.string.main_pollutant) + ' ' + upperCase);
        this.binding.qualityInfo.setText(description);
        this.binding.qualityText.setText(level);
        // The bands are 0–50 green, 51–100 yellow, 101–150 orange, 151–200 red, 201–300 purple,
        // and anything above 300 maroon. Negative values fall into green; for example, 175 gives
        // red.
        if (aqiOverall <= 50) {
            this.binding.emojiImg.setImageResource(R.drawable.green);
            this.binding.emojiImg.setBackgroundTintList(ResourceAccess.getColorStateList(this, R.color.seekbar_green));
        } else if (51 <= aqiOverall && aqiOverall < 101) {
            this.binding.emojiImg.setImageResource(R.drawable.yellow);
            this.binding.emojiImg.setBackgroundTintList(ResourceAccess.getColorStateList(this, R.color.seekbar_yellow));
        } else if (101 <= aqiOverall && aqiOverall < 151) {
            this.binding.emojiImg.setImageResource(R.drawable.orange);
            this.binding.emojiImg.setBackgroundTintList(ResourceAccess.getColorStateList(this, R.color.seekbar_orange));
        } else if (151 <= aqiOverall && aqiOverall < 201) {
            this.binding.emojiImg.setImageResource(R.drawable.red);
            this.binding.emojiImg.setBackgroundTintList(ResourceAccess.getColorStateList(this, R.color.seekbar_red));
        } else if (201 <= aqiOverall && aqiOverall < 301) {
            this.binding.emojiImg.setImageResource(R.drawable.purple);
            this.binding.emojiImg.setBackgroundTintList(ResourceAccess.getColorStateList(this, R.color.seekbar_purple));
        } else {
            this.binding.emojiImg.setImageResource(R.drawable.maroon);
            this.binding.emojiImg.setBackgroundTintList(ResourceAccess.getColorStateList(this, R.color.seekbar_maroon));
        }
        // The bar is disabled and made non-clickable so it only displays the index and cannot be
        // dragged.
        this.binding.colorSeekBar.setClickable(false);
        this.binding.colorSeekBar.setEnabled(false);
        // values above 200 are compressed onto the upper part of the seek bar
        if (aqiOverall > 200.0f && aqiOverall <= 300) {
            this.binding.colorSeekBar.setProgress(((aqiOverall - 200) / 2) + 200);
        } else if (aqiOverall > 300) {
            this.binding.colorSeekBar.setProgress(((aqiOverall - 300) / 4) + 250);
        } else {
            // At 200 or below, the progress equals the index directly.
            this.binding.colorSeekBar.setProgress(aqiOverall);
        }
    }
}
