/*
 * Shows a weather screen for a location passed in the launching intent, whose query string is
 * expected to read "lat=<number>&lon=<number>". onCreate reads preferences once to fix thirty-day
 * or standard mode, picks one forecast load job, and separately starts a current-weather load,
 * each launched on the activity's lifecycle coroutine scope. The static bindWeather takes a
 * current-weather result and a daily-forecast result, either of which may be null. It hides the
 * loading shimmers through updateViews, writes the temperatures and feeds a lazily created
 * ForecastAdapter. The thirtyDayMode flag is shared state that decides whether a banner ad exists,
 * which the lifecycle callbacks rely on.
 */
package com.lanbelor.interior.forecast;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.Toast;

import com.lanbelor.interior.R;
import com.lanbelor.interior.LanbeLorApp;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import unnamed.ActivityClickListener;
import unnamed.PremiumLoadJob;
import unnamed.CurrentWeather;
import unnamed.LazyViewModel;
import unnamed.StringBuilderUtils;
import unnamed.WeatherKitLoadJob;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.ForecastKeyLoadJob;
import unnamed.DefaultLoadJob;
import androidx.lifecycle.LifecycleOwnerKt;
import unnamed.NumberParser;
import unnamed.ForecastBinding;
import kotlin.text.StringsKt;
import unnamed.ListUtils;
import unnamed.WeatherIconLoader;
import unnamed.PreferenceStore;
import unnamed.BaseActivity;
import unnamed.ForecastLoadJob;
import unnamed.DailyForecast;
import unnamed.BannerAdController;
import unnamed.StringConcatenator;
import unnamed.ResultCallbackAdapter;
import unnamed.ImageLoader;
import unnamed.ForecastAdapter;
import unnamed.ResultHandler;
import androidx.activity.EdgeToEdge;
import androidx.core.content.ContextCompat;
import unnamed.AppUtils;
import unnamed.InsetsHelper;
import kotlin.jvm.internal.Intrinsics;
import unnamed.IntentExtraReader;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.BannerAdFactory;

public final class WeatherForecastActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

        /**
         * Display name read through an IntentExtraReader with argument 2; when it is empty the
         * location label starts blank and bindWeather may fill it later from the same value.
         */
        public final LazyViewModel locationName;

        /**
         * Raw coordinate query; every fetch method re-splits and re-parses it rather than caching
         * the numbers, so latitude must come first and longitude second.
         */
        public final LazyViewModel query;

        /**
         * Created in the constructor because AndroidX requires registerForActivityResult to be
         * called before the activity is started; moving it into onResume or a click handler would
         * throw.
         */
        public final ActivityResultLauncher resultLauncher;

        /**
         * Set once in onCreate from preferences and never changed afterwards; a preference change
         * only takes effect when the activity is created again.
         */
        public boolean thirtyDayMode;

        /**
         * Set to true when the thirty-day load path is entered.
         */
        public boolean premiumRequested;

        public WeatherForecastActivity() {
                new LazyViewModel(
                                new IntentExtraReader(this, DEFAULT_FLAG));
                this.locationName = new LazyViewModel(
                                new IntentExtraReader(this, 2));
                this.query = new LazyViewModel(
                                new IntentExtraReader(this, 1));
                this.resultLauncher = registerForActivityResult(
                                new ActivityResultContracts.StartActivityForResult(),
                                new ResultCallbackAdapter(this, 5));
            }

        /**
         * Casts the wrapped value to String, so the extra reader must produce a String and not
         * null for the split calls below.
         */
        public final String getQuery() {
                return (String) this.query.getValue();
            }

    @Override
    public final void attachBaseContext(Context newBase) {
        // The saved locale is applied to the base context before super, so resources looked up
        // later, such as the forecast headers, use it.
        super.attachBaseContext(AppUtils.applySavedLocale(newBase));
    }

    public ForecastBinding binding;
    public ForecastAdapter forecastAdapter;

    public BannerAdController bannerAd;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before the layout is inflated.
        AppUtils.applyThemeMode();
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        binding = ForecastBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Insets are applied to the scroll view because edge-to-edge drawing was just enabled and
        // content would otherwise sit under the system bars.
        InsetsHelper.applyInsets(binding.weatherForecastSV, this);

        // Background image: bundled drawable when no image URL is stored
        String imgUrl = PreferenceStore.imageCode;
        // An empty stored image code selects the bundled drawable; any other value is handed to
        // ImageLoader with a result handler.
        if (imgUrl.length() == 0) {
            binding.imageView2.setImageDrawable(ContextCompat.getDrawable(this, 2131165335));
        } else {
            ImageLoader.load(binding.imageView2, imgUrl, new ResultHandler(this, 23));
        }
        thirtyDayMode = PreferenceStore.getInstance().isThirtyDayMode();

        // The header is set here and set again in updateViews once data arrives.
        binding.forecastHeaderTv.setText(getResources().getString(thirtyDayMode ? R.string.thirty_day_forecast : R.string.five_day_forecast));

        if (!thirtyDayMode) {
            // The banner exists only in standard mode; in thirty-day mode the container is hidden
            // and bannerAd stays null, which onResume, onPause and onDestroy check before touching
            // it.
            bannerAd = BannerAdFactory.create(this, binding.forcastBannerAd, binding.adShimmer, PreferenceStore.getInstance());
        } else {
            binding.forcastBannerAd.setVisibility(android.view.View.GONE);
        }

        // Only make network calls if network is available
        if (!AppUtils.isNetworkAvailable(this)) {
            // Only the forecast load below is skipped here; the location and current-weather loads
            // further down still launch without this check.
            android.widget.Toast.makeText(this, getString(R.string.no_internet), android.widget.Toast.LENGTH_LONG).show();
        } else {
            String apiKey = PreferenceStore.getInstance().getApiKey();
            String providerName = PreferenceStore.getInstance().getProvider();
            // Priority: thirty-day mode wins over everything, then a non-empty stored API key,
            // then the provider string, then the default job. fetchFallbackForecast repeats the
            // last three steps in the same order.
            if (thirtyDayMode) {
                fetchPremiumForecast();
            } else if (apiKey.length() > 0) {
                fetchForecastWithKey(apiKey);
            } else if (Intrinsics.areEqual(providerName, "apple_weatherkit")) {
                fetchWeatherKitByCoords();
            } else {
                fetchDefaultForecast();
            }
        }
        // A non-empty name is shown at once; otherwise the label is cleared and a DefaultLoadJob
        // with flag 1 is launched from the parsed coordinates.
        if (((String) locationName.getValue()).length() > 0) {
            binding.locationTv.setText((String) locationName.getValue());
        } else {
            binding.locationTv.setText("");
            // For a query "lat=52.1&lon=23.7" the parts are "lat=52.1" and "lon=23.7", and
            // removing the prefixes leaves 52.1 and 23.7. A missing part or a value that fails to
            // parse stops the chain silently, with no job launched.
            List<String> parts = StringBuilderUtils.split(getQuery(), new String[]{"&"}, 0, 6);
            String lat = (String) ListUtils.getOrNull(0, parts);
            if (lat != null) {
                Double parsedLat = NumberParser.parseDoubleOrNull(StringBuilderUtils.removePrefix(lat, "lat="));
                if (parsedLat != null) {
                    double latitude = parsedLat.doubleValue();
                    String lon = (String) ListUtils.getOrNull(1, parts);
                    if (lon != null) {
                        Double parsedLon = NumberParser.parseDoubleOrNull(StringBuilderUtils.removePrefix(lon, "lon="));
                        if (parsedLon != null) {
                            double longitude = parsedLon.doubleValue();
                            AppUtils.launchCoroutineWithOptions(LifecycleOwnerKt.getLifecycleScope(this), null, null, new DefaultLoadJob(this, latitude, longitude, null, 1), 3);
                        }
                    }
                }
            }
        }
        // Fetch the current weather using the stored API key and provider
        List<String> query = StringBuilderUtils.split(getQuery(), new String[]{"&"}, 0, 6);
        // This block runs on every create, whatever forecast branch was taken above, and starts a
        // ForecastLoadJob with the stored key and provider.
        String latStr = (String) ListUtils.getOrNull(0, query);
        if (latStr != null) {
            Double lat = NumberParser.parseDoubleOrNull(StringBuilderUtils.removePrefix(latStr, "lat="));
            if (lat != null) {
                double latitude = lat.doubleValue();
                String lonStr = (String) ListUtils.getOrNull(1, query);
                if (lonStr != null) {
                    Double lon = NumberParser.parseDoubleOrNull(StringBuilderUtils.removePrefix(lonStr, "lon="));
                    if (lon != null) {
                        double longitude = lon.doubleValue();
                        String apiKey = PreferenceStore.getInstance().getApiKey();
                        String provider = PreferenceStore.getInstance().getProvider();

                        AppUtils.launchCoroutineWithOptions(LifecycleOwnerKt.getLifecycleScope(this), null, null, new ForecastLoadJob(apiKey, latitude, longitude, provider, this, null), 3);
                    }
                }
            }
        }
        // Back button
        binding.backImg.setOnClickListener(new ActivityClickListener(this, DEFAULT_FLAG));
        // Both buttons use the same listener class and are told apart by its second argument.
        binding.premiumPlanBtn.setOnClickListener(new ActivityClickListener(this, 1));
    }

    /**
     * Starts the thirty-day load. Unlike the other fetch methods it does not stop on bad
     * coordinates: latitude and longitude stay nullable and are handed to PremiumLoadJob as they
     * are.
     */
    public final void fetchPremiumForecast() {
        this.premiumRequested = true;

        if ("YOUR_OPENWEATHERMAP_APP_ID".length() == 0) {
            Log.w("WeatherForecastActivity", "30-day forecast: no API key available, falling back to non-premium provider");
            fetchFallbackForecast();
            return;
        }

        List<String> parts = StringBuilderUtils.split(getQuery(), new String[]{"&"}, 0, 6);
        String rawLat = (String) ListUtils.getOrNull(0, parts);
        Double latitude = rawLat != null ? NumberParser.parseDoubleOrNull(StringBuilderUtils.removePrefix(rawLat, "lat=")) : null;
        String rawLon = (String) ListUtils.getOrNull(1, parts);
        Double longitude = rawLon != null ? NumberParser.parseDoubleOrNull(StringBuilderUtils.removePrefix(rawLon, "lon=")) : null;

        LanbeLorApp app = LanbeLorApp.instance;
        String fullModel = PreferenceStore.getInstance().getForecastModel();
        // Only the part before the first hyphen is sent as the language, so "en-US" becomes "en";
        // a value without a hyphen is used whole.
        String forecastModel = fullModel.contains("-") ? fullModel.split("-")[0] : fullModel;

        // The request URL is the climate endpoint followed by the raw query, the app id and the
        // language, for example "...climate?lat=52.1&lon=23.7&appid=...&lang=en".
        String url = StringConcatenator.concatAll("https://pro.openweathermap.org/data/2.5/forecast/climate?", getQuery(), "&appid=", "YOUR_OPENWEATHERMAP_APP_ID", "&lang=").append(forecastModel).toString();
        // The stored key and provider are passed along with the URL so the job has what it needs
        // for a non-premium request.
        String fallbackApiKey = PreferenceStore.getInstance().getApiKey();
        String fallbackProvider = PreferenceStore.getInstance().getProvider();

        AppUtils.launchCoroutineWithOptions(LifecycleOwnerKt.getLifecycleScope(this), null, null, new PremiumLoadJob(latitude, longitude, fallbackApiKey, fallbackProvider, this, url, null), 3);
    }

    /**
     * Launches ForecastKeyLoadJob with the given key only when both coordinates parse; otherwise
     * nothing is launched and no message is shown.
     */
    public final void fetchForecastWithKey(String apiKey) {
        List<String> list = StringBuilderUtils.split(getQuery(), new String[]{"&"}, 0, 6);
        String rawLat = (String) ListUtils.getOrNull(0, list);
        if (rawLat != null) {
            Double latitude = NumberParser.parseDoubleOrNull(StringBuilderUtils.removePrefix(rawLat, "lat="));
            if (latitude != null) {
                double latitude2 = latitude.doubleValue();
                String rawLon = (String) ListUtils.getOrNull(1, list);
                if (rawLon != null) {
                    Double longitude = NumberParser.parseDoubleOrNull(StringBuilderUtils.removePrefix(rawLon, "lon="));
                    if (longitude != null) {
                        double longitude2 = longitude.doubleValue();
                        AppUtils.launchCoroutineWithOptions(LifecycleOwnerKt.getLifecycleScope(this), null, null, new ForecastKeyLoadJob(this, apiKey, latitude2, longitude2, null), 3);
                    }
                }
            }
        }
    }

    /**
     * Same coordinate parsing as fetchForecastWithKey, but launches WeatherKitLoadJob, which takes
     * no key.
     */
    public final void fetchWeatherKitByCoords() {
        List<String> list = StringBuilderUtils.split(getQuery(), new String[]{"&"}, 0, 6);
        String rawLat = (String) ListUtils.getOrNull(0, list);
        if (rawLat != null) {
            Double latitude = NumberParser.parseDoubleOrNull(StringBuilderUtils.removePrefix(rawLat, "lat="));
            if (latitude != null) {
                double latitude2 = latitude.doubleValue();
                String rawLon = (String) ListUtils.getOrNull(1, list);
                if (rawLon != null) {
                    Double longitude = NumberParser.parseDoubleOrNull(StringBuilderUtils.removePrefix(rawLon, "lon="));
                    if (longitude != null) {
                        double longitude2 = longitude.doubleValue();
                        AppUtils.launchCoroutineWithOptions(LifecycleOwnerKt.getLifecycleScope(this), null, null, new WeatherKitLoadJob(this, latitude2, longitude2, null), 3);
                    }
                }
            }
        }
    }

    /**
     * Picks a non-premium loader in the same order onCreate uses after its thirty-day check:
     * stored key, then provider string, then the default job.
     */
    public final void fetchFallbackForecast() {
        LanbeLorApp app = LanbeLorApp.instance;
        String apiKey = PreferenceStore.getInstance().getApiKey();
        String providerName = PreferenceStore.getInstance().getProvider();
        if (apiKey.length() > 0) {
            fetchForecastWithKey(apiKey);
        } else if (Intrinsics.areEqual(providerName, "apple_weatherkit")) {
            fetchWeatherKitByCoords();
        } else {
            fetchDefaultForecast();
        }
    }

    /**
     * Launches DefaultLoadJob with DEFAULT_FLAG, whereas onCreate launches the same job with 1
     * when no location name was passed.
     */
    public final void fetchDefaultForecast() {
        List<String> list = StringBuilderUtils.split(getQuery(), new String[]{"&"}, 0, 6);
        String rawLat = (String) ListUtils.getOrNull(0, list);
        if (rawLat != null) {
            Double latitude = NumberParser.parseDoubleOrNull(StringBuilderUtils.removePrefix(rawLat, "lat="));
            if (latitude != null) {
                double latitude2 = latitude.doubleValue();
                String rawLon = (String) ListUtils.getOrNull(1, list);
                if (rawLon != null) {
                    Double longitude = NumberParser.parseDoubleOrNull(StringBuilderUtils.removePrefix(rawLon, "lon="));
                    if (longitude != null) {
                        double longitude2 = longitude.doubleValue();
                        AppUtils.launchCoroutineWithOptions(LifecycleOwnerKt.getLifecycleScope(this), null, null, new DefaultLoadJob(this, latitude2, longitude2, null, DEFAULT_FLAG), 3);
                    }
                }
            }
        }
    }

    /**
     * Static so it can be called with any activity instance. Both results null means nothing
     * loaded: a toast is shown unless the activity is going away. Otherwise each non-null part
     * updates its own views independently.
     */
    public static final void bindWeather(WeatherForecastActivity activity, CurrentWeather current, DailyForecast forecast) {
        LazyViewModel locationName;
        locationName = activity.locationName;
        // Called first so the shimmers stop and the content views appear even when both results
        // are null.
        activity.updateViews();
        if (current == null && forecast == null) {
            // A Toast on a finishing or destroyed activity is skipped, since its context is no
            // longer in use.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            } else {
                Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
                return;
            }
        }
        if (current != null) {
            int currentTemp = current.temperature;
            int minTemp = current.low;
            int maxTemp = current.high;
            CharSequence locationText = activity.binding.locationTv.getText();
            // The name is written only if the label is still empty, so text already set in
            // onCreate is kept.
            if (locationText == null || locationText.length() == 0) {
                if (((String) locationName.getValue()).length() > 0) {
                    activity.binding.locationTv.setText((String) locationName.getValue());
                }
            }

            String unit = PreferenceStore.getInstance().getTemperatureUnit();
            // The unit check ignores case. Temperatures arrive as whole Celsius values; in
            // Fahrenheit 20 becomes 20 * 9 / 5 + 32 = 68, and -3 becomes 26.6, which DecimalFormat
            // "##" rounds to "27".
            if (StringsKt.equals(unit, "F", true)) {
                double fahrenheit = ((double) currentTemp * 9.0 / 5.0) + 32.0;
                activity.binding.temperatureTv.setText(StringConcatenator.withSuffix(new DecimalFormat("##").format(fahrenheit), "°"));
            } else {
                // In Celsius the integer is shown unchanged with the degree sign.
                activity.binding.temperatureTv.setText(currentTemp + "°");
            }
            if (StringsKt.equals(unit, "F", true)) {
                double fahrenheit = ((double) minTemp * 9.0 / 5.0) + 32.0;
                activity.binding.tempDownTv.setText(StringConcatenator.withSuffix(new DecimalFormat("##").format(fahrenheit), "°") );
            } else {
                // Celsius: show value with unit suffix
                activity.binding.tempDownTv.setText(minTemp + "°");
            }
            if (StringsKt.equals(unit, "F", true)) {
                double fahrenheit = ((double) maxTemp * 9.0 / 5.0) + 32.0;
                activity.binding.tempUpTv.setText(StringConcatenator.withSuffix(new DecimalFormat("##").format(fahrenheit), "°") );
            } else {
                activity.binding.tempUpTv.setText( maxTemp + "°");
            }
            // Feels-like and condition text are cleared rather than filled from the result.
            activity.binding.feelsLikeTv.setText("");
            activity.binding.weatherConditionTv.setText("");
            // The icon is built from the result's weather code, with false as the second argument.
            activity.binding.weatherImg.setIcon(WeatherIconLoader.buildIconCode(current.weatherCode, false));
        }
        if (forecast != null) {

            String unit = PreferenceStore.getInstance().getTemperatureUnit();
            ForecastAdapter adapter = activity.forecastAdapter;
            // The adapter is created once, with an empty list, and attached to the list view;
            // later calls reuse it and only swap its forecast and unit.
            if (adapter == null) {
                adapter = new ForecastAdapter(Objects.requireNonNull(unit), Collections.emptyList(), false, "");
                activity.forecastAdapter = adapter;
                activity.binding.forecaseRv.setAdapter(adapter);
            }
            adapter.forecast = forecast;
            adapter.unit = unit;
            // Lowest of the daily lows, or 0 when there are none
            int[] lows = forecast.lows;
            Integer lowest;
            // A linear scan for the smallest low; for lows {3, -1, 5} the result is -1, and an
            // empty array gives null.
            if (lows.length == 0) {
                lowest = null;
            } else {
                int min = lows[0];
                for (int index = 1; index < lows.length; index++) {
                    if (min > lows[index]) {
                        min = lows[index];
                    }
                }
                lowest = min;
            }
            // With no lows the adapter gets 0 as its minimum.
            adapter.minTemp = lowest != null ? lowest.intValue() : 0.0f;
            // Highest of the daily highs, or 0 when there are none
            int[] highs = forecast.highs;
            Integer highest;
            if (highs.length == 0) {
                highest = null;
            } else {
                // Mirror of the scan above for the largest high; highs {7, 12, 9} give 12.
                int max = highs[0];
                for (int index = 1; index < highs.length; index++) {
                    if (max < highs[index]) {
                        max = highs[index];
                    }
                }
                highest = max;
            }
            adapter.maxTemp = highest != null ? highest.intValue() : 0.0f;
            // A full data-set change is signalled because forecast, unit and both bounds may all
            // have changed.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Switches from the loading state to the content state. bindWeather runs it on every result,
     * so it must stay cheap and repeatable.
     */
    public final void updateViews() {
        binding.forecastShimmer.stopShimmer();
        binding.weatherInfoShimmer.stopShimmer();
        binding.forecastShimmer.setVisibility(android.view.View.GONE);
        binding.weatherInfoShimmer.setVisibility(android.view.View.GONE);

        // Make dynamic views visible
        binding.locationTv.setVisibility(android.view.View.VISIBLE);
        binding.weatherImg.setVisibility(android.view.View.VISIBLE);
        binding.temperatureTv.setVisibility(android.view.View.VISIBLE);
        binding.weatherStats.setVisibility(android.view.View.VISIBLE);
        binding.weatherConditionTv.setVisibility(android.view.View.VISIBLE);
        binding.fiveDayForecastTv.setVisibility(android.view.View.VISIBLE);
        binding.bottomCardView.setVisibility(android.view.View.VISIBLE);
        // The premium button is hidden while already in thirty-day mode.
        binding.premiumPlanBtn.setVisibility(thirtyDayMode ? android.view.View.GONE : android.view.View.VISIBLE);

        // Set the localized forecast headers
        String forecastHeader = thirtyDayMode
                ? getResources().getString(R.string.thirty_day_forecast)
                : getResources().getString(R.string.five_day_forecast);
        // Both header views get the same string, chosen by thirtyDayMode.
        binding.fiveDayForecastTv.setText(forecastHeader);
        binding.forecastHeaderTv.setText(forecastHeader);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Refresh the forecast list
        if (forecastAdapter != null) {
            forecastAdapter.notifyDataSetChanged();
        }

        if (!thirtyDayMode && bannerAd != null) {
            bannerAd.resume();
        }
    }

    @Override
    public final void onPause() {
        // The banner is paused only in standard mode. In thirty-day mode bannerAd is null, so the
        // container's children are removed instead.
        if (!thirtyDayMode) {
            if (bannerAd != null) {
                bannerAd.pause();
            }
        } else {
            binding.forcastBannerAd.removeAllViews();
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // In standard mode the ad is destroyed, the reference cleared and the container emptied
        // before super; in thirty-day mode there is no ad to release.
        if (!thirtyDayMode) {
            if (bannerAd != null) {
                bannerAd.destroy();
            }
            bannerAd = null;
            binding.forcastBannerAd.removeAllViews();
        }
        super.onDestroy();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Hide the navigation bar when the window gains focus
            Window window = getWindow();
            // From API 30 the insets controller hides the bar and lets a swipe show it for a
            // moment. A null controller skips this.
            if (Build.VERSION.SDK_INT >= 30) {
                WindowInsetsController insetsController = window.getInsetsController();
                if (insetsController != null) {
                    insetsController.hide(WindowInsets.Type.navigationBars());
                    insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                }
            } else {
                View decorView = window.getDecorView();
                // On older versions extra flags are OR-ed onto the current system UI visibility,
                // so flags already set stay in place.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 4098);
            }
        }
    }


}
