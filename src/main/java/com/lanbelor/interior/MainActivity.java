/*
 * Runs the main weather screen. It takes a location from a saved manual point or a fused GPS fix,
 * turns it into a "lat=..&lon=.." string, and fetches outdoor weather through one of three paths
 * chosen from the stored API key and provider preference. Indoor temperature comes from the
 * ambient sensor, a battery broadcast receiver, or a fixed value on emulators. Both readings are
 * drawn in Celsius or Fahrenheit from shared string fields whose sentinels "#" and "0" mean
 * nothing is loaded yet. onCreate wires views, consent, ads and permissions. onResume re-registers
 * the sensor, posts a 15 s refresh and reloads when the provider changes, and onPause and
 * onDestroy undo those registrations.
 */
package com.lanbelor.interior;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.util.LruCache;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import unnamed.RuntimeReceiver;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.ConsentInformation;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.FusedLocationStandIn;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.Priority;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.play.core.review.ReviewManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lanbelor.interior.airqualitymeter.AirQualityMeterActivity;
import com.lanbelor.interior.forecast.WeatherForecastActivity;
import com.lanbelor.interior.model.LatLng;
import com.lanbelor.interior.navigation.NavigationActivity;
import com.lanbelor.interior.weatherradar.WeatherRadarActivity;
import com.lanbelor.interior.widgets.BasicAppWidget;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ActivityMainBinding;
import unnamed.AdapterHolder;
import unnamed.AdsInitializer;
import unnamed.AlertDialogParams;
import unnamed.AnalyticsTracker;
import unnamed.AppReviewDialogFragment;
import unnamed.AppUtils;
import unnamed.AppleWeatherClient;
import unnamed.BackgroundRunner;
import unnamed.BackgroundTask;
import unnamed.BannerAdController;
import unnamed.BaseActivity;
import unnamed.CallbackRouter;
import unnamed.ClickListener;
import unnamed.ConsentCallback;
import com.google.android.ump.ConsentRequestParameters;
import androidx.core.content.ContextCompat;
import unnamed.CoroutineScopes;
import unnamed.DelayedTemperatureUpdate;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.DispatcherDefault;
import unnamed.DispatcherProvider;
import androidx.activity.EdgeToEdge;
import unnamed.ErrorListener;
import unnamed.ExecutorProvider;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import unnamed.FeedbackActionListener;
import unnamed.ForecastLoadJob;
import unnamed.FullScreenCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import unnamed.GlobalLayoutListener;
import unnamed.GpsLocationRunnable;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import androidx.core.view.ViewCompat;
import unnamed.InterstitialLoadCallback;
import unnamed.IoDispatcher;
import unnamed.ListUtils;
import unnamed.LocationCallbackImpl;
import unnamed.LocationCoordinates;
import unnamed.DispatchRunnable3;
import unnamed.NoOpListener;
import unnamed.NotificationRationaleListener;
import unnamed.NullChecks;
import unnamed.OpenMeteoFetcher;
import unnamed.PermissionDialogBuilder;
import androidx.core.app.ActivityCompat;
import unnamed.PreferenceStore;
import unnamed.RefreshRunnable;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.ResultCallback;
import unnamed.ResultContract;
import unnamed.ResultHandler;
import com.google.android.play.core.review.ReviewManagerFactory;
import unnamed.SavedLocation;
import unnamed.StringConcatenator;
import unnamed.SunPhase;
import unnamed.ViewPaddingTracker;
import unnamed.ViewTagStore;
import unnamed.VolleyRequestQueue;
import unnamed.WeatherApi;
import unnamed.WeatherIconLoader;
import unnamed.WeatherRequest;
import unnamed.WeatherResponseListener;
import unnamed.WeatherWorkScheduler;
import unnamed.WidgetUpdater;

public class MainActivity extends BaseActivity implements SensorEventListener {

    /**
     * Starting position passed to loadInterstitialWaterfall, so the first ad unit in the list is
     * tried first.
     */
    public static final int DEFAULT_INDEX = 0;
    private static final String TAG = "MainActivity";


    /**
     * Read from MANUAL_LOCATION_LATLONG_CODE_KEY in onCreate. When non-null it takes priority over
     * GPS as the weather location; it stays null for an empty or malformed stored value.
     */
    public LatLng manualLatLng;
    /**
     * Flipped once by compareAndSet in onLocationReceived, so at most one GpsLocationRunnable
     * starts per activity instance however many fixes arrive.
     */
    public final AtomicBoolean gpsEntryChecked = new AtomicBoolean(false);

    public ActivityMainBinding binding;
    public SensorManager sensorManager;
    public LocationRequest locationRequest;

    /**
     * Outdoor temperature in Celsius as text. "#" means nothing has loaded yet, and the display
     * paths check for it before parsing because Double.parseDouble("#") throws.
     */
    public String celsiusTemperature = "#";
    public String cityName = "";

    public FusedLocationProviderClient fusedLocationClient;
    /**
     * Indoor reading in Celsius after rescaling and calibration. The initial value is shown until
     * the sensor, the battery receiver or the emulator path replaces it.
     */
    public float indoorTemperature = 22.3f;
    /**
     * Set when the device has no ambient temperature sensor and the battery broadcast receiver is
     * registered instead.
     */
    public boolean useBroadcastTemperature = false;
    /**
     * Counts actions that may show an interstitial; shouldShowAd decides from its current value.
     */
    public int adCounter = 0;

    public RefreshRunnable refreshRunnable;
    /**
     * When true, the next onResume re-runs the location permission and settings flow once and then
     * clears it.
     */
    public boolean shouldRefreshPermission = false;

    /**
     * Joins the weather provider and API key into one string, with null parts as empty; for
     * example, provider null and key "abc" give "|abc". loadWeatherData stores the result and
     * onResume compares against it to spot a changed provider or key.
     */
    public static String getPreferenceKey() {
        LanbeLorApp instance = LanbeLorApp.instance;
        String source = PreferenceStore.getInstance().getWeatherProvider();
        String key    = PreferenceStore.getInstance().getApiKey();
        return (source != null ? source : "") + "|" + (key != null ? key : "");
    }
    /**
     * Guards the ad-start thread in onCreate through getAndSet, so that thread starts only if the
     * flag was still false.
     */
    public final AtomicBoolean consentRequested = new AtomicBoolean(false);


    /**
     * Holds -1 until onCreate reads APP_LAUNCH_COUNT_CODE_KEY; the review dialog and the
     * interstitial checks compare against it.
     */
    public int appLaunchCount = -1;
    /**
     * True while a sensor or battery reading is awaited, and showCelsius then skips its fade.
     * onSensorChanged clears it after the first reading.
     */
    public boolean usingSensor = false;

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity is started; onCreate launches it for POST_NOTIFICATIONS.
     */
    public final ActivityResultLauncher notificationPermissionLauncher = registerForActivityResult(
            new ResultContract(2), new ResultCallback(21));
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(
            new ResultContract(3), new FeedbackActionListener(this, 0));

    public ReviewManager reviewManager;

    /**
     * Shows the outdoor and feels-like values with one decimal in Locale.US, so the separator is
     * always a dot. Callers must first make sure celsiusTemperature is not "#".
     */
    public final void showCelsius() {
        if (usingSensor) {
            binding.outsideTempTv.setText(String.format(Locale.US, "%.1f", Double.parseDouble(celsiusTemperature)));
        } else {
            // With no reading pending, the view fades in over 200 ms and a handler sets the new
            // text once that duration has passed.
            ObjectAnimator anim = ObjectAnimator.ofFloat(binding.outsideTempTv, "alpha", 0f, 1f);
            anim.setDuration(200);
            anim.start();
            new Handler().postDelayed(() -> {
                binding.outsideTempTv.setText(String.format(Locale.US, "%.1f", Double.parseDouble(celsiusTemperature)));
            }, anim.getDuration());
        }
        // The feels-like line is parsed from outdoorTemperature, which starts as "0" and so shows
        // 0.0 until it is replaced.
        binding.feelsLikeTv.setText(String.format(Locale.US, "%.1f", Double.parseDouble(outdoorTemperature)));
        binding.outsideTempUnitTv.setText("C");
        binding.feelsLikeUnitTv.setText("C");
    }

    /**
     * Converts both strings with F = C × 9/5 + 32 before formatting; for example, "20" becomes
     * 68.0 and "-40" stays -40.0. It does not check for "#" itself.
     */
    public final void showFahrenheit() {
        double tempF = Double.parseDouble(String.valueOf(celsiusTemperature)) * 9 / 5 + 32;
        double outsideFahrenheit = (Double.parseDouble(outdoorTemperature)) * 9 / 5 + 32;
        binding.outsideTempTv.setText(String.format(Locale.US, "%.1f", tempF));
        binding.feelsLikeTv.setText(String.format(Locale.US, "%.1f", outsideFahrenheit));
        binding.outsideTempUnitTv.setText("F");
        binding.feelsLikeUnitTv.setText("F");

    }

    /**
     * Shows the message dialog only on the first call ever, recorded by isFirstVisit in
     * preferences. It then asks the settings client whether device settings satisfy a
     * high-accuracy request.
     */
    public final void requestLocationSettings() {
        LanbeLorApp instance = LanbeLorApp.instance;
        boolean isFirstVisit = ((SharedPreferences) PreferenceStore.getInstance().prefs).getBoolean("isFirstVisit", false);
        if (!isFirstVisit) {
            AppUtils.showMessageDialog(this);
            SharedPreferences.Editor editor = ((SharedPreferences) PreferenceStore.getInstance().prefs).edit();
            editor.putBoolean("isFirstVisit", true);
            editor.apply();
        }

        // Requests high-accuracy updates every 60 s, never faster than every 30 s.
        // requestLocationUpdates reuses this same object, so this method must run before that one.
        locationRequest = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 60000)
                .setWaitForAccurateLocation(false)
                .setMinUpdateIntervalMillis(30000)
                .build();

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);

        SettingsClient settingsClient = FusedLocationStandIn.getSettingsClient(this);
        settingsClient.checkLocationSettings(builder.build())
                .addOnCompleteListener(new AdapterHolder(this,23));

    }

    /**
     * Picks the provider. A non-empty API key uses OpenMeteoFetcher; otherwise the
     * "apple_weatherkit" provider uses ForecastLoadJob with the Apple client; anything else falls
     * back to loadOpenWeatherMapData. The preference key is recorded first, even when the call
     * later returns early.
     */
    public final void loadWeatherData() {
        lastPreferenceKey = getPreferenceKey();
        LanbeLorApp instance = LanbeLorApp.instance;
        final String apiKey = PreferenceStore.getInstance().getApiKey();
        if (apiKey != null && !apiKey.isEmpty()) {
            // latLong stays empty until a manual or GPS location sets it, so an earlier call does
            // nothing.
            if (latLong == null || latLong.isEmpty()) {
                Log.w("WeatherError", "loadWeatherDataFromOpenMeteo called before latLong was set; skipping");
                return;
            }
            double lat, lon;
            try {
                // latLong has the form "lat=<value>&lon=<value>". For example, "lat=52.5&lon=13.4"
                // splits into "lat=52.5" and "lon=13.4", and the prefixes are cut off. A missing
                // part or a non-numeric value throws, and the method returns without fetching.
                String[] parts = latLong.split("&");
                lat = Double.parseDouble(parts[0].substring("lat=".length()));
                lon = Double.parseDouble(parts[1].substring("lon=".length()));
            } catch (Exception e) {
                Log.w("WeatherError", "Could not parse latLong: " + latLong, e);
                return;
            }

            WeatherApi weatherApi = WeatherApi.Companion.getInstance();
            WeatherRequest request = new WeatherRequest(this, lat, lon);
            DispatcherDefault defaultDispatcher = DispatcherProvider.defaultDispatcher;
            // The fetch runs as a coroutine on the IO dispatcher, with a WeatherRequest built from
            // this activity and the parsed coordinates.
            AppUtils.launchCoroutineWithOptions(
                    CoroutineScopes.create(IoDispatcher.INSTANCE),
                    null, null,
                    new OpenMeteoFetcher(weatherApi, lat, lon, apiKey, request, null),
                    3);
        } else if ("apple_weatherkit".equals(PreferenceStore.getInstance().getWeatherProvider())) {
            if (latLong == null || latLong.isEmpty()) {
                Log.w("WeatherError", "loadWeatherDataFromApple called before latLong was set; skipping");
                return;
            }
            double lat, lon;
            try {
                String[] parts = latLong.split("&");
                lat = Double.parseDouble(parts[0].substring("lat=".length()));
                lon = Double.parseDouble(parts[1].substring("lon=".length()));
            } catch (Exception e) {
                Log.w("WeatherError", "Could not parse latLong: " + latLong, e);
                return;
            }
            AppleWeatherClient appleClient = AppleWeatherClient.Companion.getInstance();
            WeatherRequest request = new WeatherRequest(this, lat, lon);
            DispatcherDefault defaultDispatcher = DispatcherProvider.defaultDispatcher;
            AppUtils.launchCoroutineWithOptions(
                    CoroutineScopes.create(IoDispatcher.INSTANCE),
                    null, null,
                    new ForecastLoadJob(appleClient, lat, lon, request, null, 0),
                    3);
        } else {
            loadOpenWeatherMapData();
        }
    }

    /**
     * Launches ForecastLoadJob with the WeatherApi client and a ResultHandler on this activity.
     * loadOpenWeatherMapData calls it before sending its own request, so both run for the same
     * coordinates.
     */
    public final void fetchOpenMeteo(double lat, double lon) {
        WeatherApi weatherApi = WeatherApi.Companion.getInstance();
        ResultHandler callback = new ResultHandler(this, 9);
        DispatcherDefault defaultDispatcher = DispatcherProvider.defaultDispatcher;
        AppUtils.launchCoroutineWithOptions(
                CoroutineScopes.create(IoDispatcher.INSTANCE),
                null, null,
                new ForecastLoadJob(weatherApi, lat, lon, callback, null, 2),
                3);
    }


    /**
     * Passes latitude and longitude as strings; before any location is known, both are still "0".
     */
    public final void openAirQualityMeter() {
        Intent intent = new Intent(this, AirQualityMeterActivity.class);
        intent.putExtra("extra_api_key", "");
        intent.putExtra("extra_lat_key", latitude);
        intent.putExtra("extra_long_key", longitude);
        startActivity(intent);
    }

    /**
     * Hands over the raw latLong fragment and the city name. latLong is empty if no location has
     * been resolved.
     */
    public final void openWeatherForecast() {
        Intent intent = new Intent(this, WeatherForecastActivity.class);
        intent.putExtra("extra_api_key", "");
        intent.putExtra("extra_lat_long_key", latLong);
        intent.putExtra("extra_city_key", cityName);
        startActivity(intent);
    }

    /**
     * Alert settings, the page the settings screen opens as "notification" (FeedbackActionListener
     * code 4).
     */
    public final void openAlerts() {
        startActivity(new Intent(this, NavigationActivity.class)
                .putExtra("destination_key", "notification"));
    }

    /**
     * Starts BackgroundTask(26) on a daemon thread so it cannot keep the process alive, then opens
     * the radar screen without waiting for it.
     */
    public final void openWeatherRadar() {
        Thread dnsWarmup = new Thread(new BackgroundTask(26),"radar-dns-prewarm");
        dnsWarmup.setDaemon(true);
        dnsWarmup.start();
        Intent intent = new Intent(this, WeatherRadarActivity.class);
        startActivity(intent);
    }

    public final void showWeatherViews() {
        binding.permissionNotAllowedTv.setVisibility(View.GONE);
        binding.outsideIv.setVisibility(View.VISIBLE);
        binding.outsideTempTv.setVisibility(View.VISIBLE);
        binding.outsideTempUnitTv.setVisibility(View.VISIBLE);
        binding.outsideTempDegreeTv.setVisibility(View.VISIBLE);
        binding.outSideStatsLL.setVisibility(View.VISIBLE);
        binding.environmentLL.setVisibility(View.VISIBLE);
    }

    public final void incrementAdCounter() {
        adCounter++;
        Log.d(TAG, "adCounter: " + adCounter);
    }

    /**
     * True on the second action and on every multiple of five. For example, counts 2, 5, 10 and 15
     * give true while 1, 3 and 4 give false; 0 also gives true, since 0 % 5 == 0.
     */
    public final Boolean shouldShowAd() {
        return adCounter == 2 || adCounter % 5 == 0;
    }

    public InterstitialAd interstitialAd;
    public boolean interstitialLoading = false;

    /**
     * Does nothing while a load is running or an ad is already held, so repeated calls start at
     * most one load chain. The loading flag is cleared when the waterfall runs out.
     */
    public final void loadInterstitialAd() {
        if (interstitialLoading || interstitialAd != null) return;
        interstitialLoading = true;
        final String AD_UNIT_ID_1 = "YOUR_INTERSTITIAL_AD_UNIT_ID_1";
        final String AD_UNIT_ID_2 = "YOUR_INTERSTITIAL_AD_UNIT_ID_2";
        loadInterstitialWaterfall(DEFAULT_INDEX, ListUtils.listOf(new String[]{AD_UNIT_ID_1, AD_UNIT_ID_2}));
    }

    /**
     * Tries the ad unit at index, and InterstitialLoadCallback receives the index and the whole
     * list. Once index reaches the list size, for example 2 for two units, the ad and the loading
     * flag are reset and nothing more is requested.
     */
    public final void loadInterstitialWaterfall(int index, List<String> unitIds) {
        if (index >= unitIds.size()) {
            interstitialAd      = null;
            interstitialLoading = false;
            Log.d("adView", "interstitial waterfall exhausted");
            return;
        }
        String adUnitId = unitIds.get(index);
        AdRequest request = new AdRequest.Builder().build();
        InterstitialAd.load(getApplicationContext(), adUnitId, request,
                new InterstitialLoadCallback(this, adUnitId, index, unitIds));
    }

    /**
     * Parses latLong and runs fetchOpenMeteo, then sends a Volley GET to the OpenWeatherMap
     * current-weather endpoint with metric units. The response goes to WeatherResponseListener and
     * errors go to ErrorListener.
     */
    public final void loadOpenWeatherMapData() {
        String urlStr;
        if (latLong == null || latLong.isEmpty()) {
            Log.w("WeatherError", "loadWeatherData called before latLong was set; skipping");
            return;
        }
        try {
            String[] parts = latLong.split("&");
            double latD = Double.parseDouble(parts[0].substring("lat=".length()));
            double lonD = Double.parseDouble(parts[1].substring("lon=".length()));

            fetchOpenMeteo(latD, lonD);
        } catch (Exception e) {
            // On a parse failure only the UV index text is set to "--"; the Volley request below
            // is still built from the same latLong.
            updateOutdoorTemperature(Double.NaN);
        }


        // latLong is appended as it stands, so its "lat=..&lon=.." form becomes the query
        // parameters.
        urlStr = StringConcatenator.concat(
                new StringBuilder("https://api.openweathermap.org/data/2.5/weather?"),
                latLong,
                "&units=metric&exclude=hourly,daily&appid=YOUR_OPENWEATHERMAP_API_KEY");

        StringRequest request = new StringRequest(
                Request.Method.GET,
                urlStr,
                new WeatherResponseListener(this),
                new ErrorListener(this)
        );
        VolleyRequestQueue.getInstance(this).add(request);
    }

    /**
     * Takes a one-off high-accuracy fix only when three things hold. The stored location list must
     * be absent, empty, or contain a current entry whose source is "gps"; fine location permission
     * must be held; and location services must be on.
     */
    public final void requestCurrentGpsLocation() {
        try {
            LanbeLorApp instance = LanbeLorApp.instance;
            String json = PreferenceStore.getInstance().getSavedLocationsJson();
            if (json != null && !json.isEmpty()) {
                Type type = new GpsRequestListType().getType();
                List<SavedLocation> list = new Gson().fromJson(json, type);
                if (list != null && !list.isEmpty()) {
                    // Only refresh when the active saved location is the GPS one
                    boolean gpsActive = false;
                    for (SavedLocation l : list) {
                        if (l.isCurrent && "gps".equalsIgnoreCase(l.source)) {
                            gpsActive = true;
                            break;
                        }
                    }
                    if (!gpsActive) {
                        return;
                    }
                }
            }
        } catch (Exception e) {
            // Unreadable saved-location JSON is logged and the refresh is skipped.
            Log.w(TAG, "isActiveLocationGps parse error", e);
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        boolean isLocationEnabled;
        // API 28 and later ask LocationManager directly. Older versions read the secure
        // LOCATION_MODE setting, where any mode except off counts as enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            isLocationEnabled = lm.isLocationEnabled();
        } else {
            int locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
            isLocationEnabled = locationMode != Settings.Secure.LOCATION_MODE_OFF;
        }
        if (!isLocationEnabled) {
            return;
        }

        try {
            // Uses a fresh cancellation token on each call. The success listener is bound to this
            // activity, so Play services drops it when the activity stops, and a null fix is
            // ignored.
            fusedLocationClient.getCurrentLocation(
                    Priority.PRIORITY_HIGH_ACCURACY,
                    new CancellationTokenSource().getToken()
            ).addOnSuccessListener(this, location -> {
                if (location != null) {
                    onLocationReceived(location);
                }
            });
        } catch (SecurityException e) {
            Log.e(TAG, "Lost location permission while refreshing GPS", e);
        }
    }

    public LocationCallbackImpl locationCallback;
    public Location lastLocation;

    /**
     * Handles each fix. It updates the coordinate fields, stops continuous updates, refreshes
     * widgets, saves the coordinates, makes sure a GPS entry exists in the saved list, then loads
     * weather. Without fine or coarse permission, only lastLocation changes.
     */
    public final void onLocationReceived(Location location) {
        lastLocation = location;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // For example, 52.5 and 13.4 give "lat=52.5&lon=13.4", the form every latLong parser
            // in this class expects.
            latLong = "lat=" + location.getLatitude() + "&lon=" + location.getLongitude();
            latitude = String.valueOf(location.getLatitude());
            longitude = String.valueOf(location.getLongitude());
            try {
                // One fix is enough, so the continuous updates started by requestLocationUpdates
                // are removed here.
                fusedLocationClient.removeLocationUpdates(locationCallback);
            } catch (SecurityException e) {
                Log.e(TAG, "Lost location permission. Could not remove updates. " + e);
            }
            WidgetUpdater.update(this, WidgetUpdater.getWidgetIds(this));

            // Save coordinates
            LocationCoordinates coordinates = new LocationCoordinates(lastLocation.getLatitude(),
                    lastLocation.getLongitude());
            // Stored as JSON under "location_coordinates"; onCreate schedules periodic background
            // work only when this entry can be read back.
            getSharedPreferences("sharedPref", MODE_PRIVATE).edit()
                    .putString("location_coordinates",
                            new Gson().toJson(coordinates)).apply();
            double gLat = location.getLatitude();
            double gLng = location.getLongitude();
            try {
                LanbeLorApp instance = LanbeLorApp.instance;
                String json = PreferenceStore.getInstance().getSavedLocationsJson();
                Type listType = new LocationFixListType().getType();
                // A missing or empty JSON string is treated as an empty list, so even the first
                // fix leads to adding a GPS entry.
                List<SavedLocation> list = json != null && !json.isEmpty()
                        ? new Gson().fromJson(json, listType)
                        : null;

                if (list == null) {
                    list = new ArrayList<>();
                }

                boolean hasGpsLocation = false;
                for (SavedLocation l : list) {
                    if ("gps".equalsIgnoreCase(l.source)) {
                        hasGpsLocation = true;
                        break;
                    }
                }

                if (!hasGpsLocation) {
                    // Only the first fix that finds no GPS entry starts GpsLocationRunnable, which
                    // runs on its own thread with the fix and the list type.
                    if (gpsEntryChecked.compareAndSet(false, true)) {
                        final Type savedType = listType;
                        new Thread(new GpsLocationRunnable(this, gLat, gLng, savedType)).start();
                    }
                }
            } catch (Exception e) {
                Log.w(TAG, "ensureGpsLocationEntryExists error", e);
            }
            // Without a network, only a toast is shown. The coordinates are already stored, so a
            // later refreshWeather can still load with them.
            if (AppUtils.isNetworkAvailable(this)) {
                loadWeatherData();
                // DispatchRunnable3 gets the new coordinate strings and runs on the shared
                // executor, apart from the weather fetch.
                ExecutorProvider.executor.execute(new DispatchRunnable3(latitude, longitude, this));

            } else {
                Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Stays "0" until a location arrives; refreshWeather and onResume take latitude "0" to mean no
     * location yet.
     */
    public String latitude = "0";
    public String longitude = "0";
    /**
     * Null until the first loadWeatherData, so onResume never reloads before any load has
     * happened.
     */
    public String lastPreferenceKey = null;
    public String latLong = "";
    /**
     * Empty until an icon is known; onResume reapplies a non-empty key to the outside icon.
     */
    public String weatherIconKey = "";
    /**
     * Reloads weather only when a location is known, but always re-registers the indoor reading.
     */
    public final void refreshWeather() {
        if (!latitude.equals("0")) {
            loadWeatherData();
        }
        registerTemperatureSensor();
    }

    /**
     * On emulators, sets a fixed 22.5 plus the calibration offset when that is enabled. Real
     * devices register for the ambient sensor, or the battery broadcast receiver when no sensor
     * exists. onSensorChanged unregisters after its first value, so each call yields one sensor
     * reading.
     */
    public final void registerTemperatureSensor() {
        // A single match on the fingerprint, model, manufacturer, brand and device, product or
        // hardware is enough to count as an emulator.
        boolean isEmulator = Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.FINGERPRINT.contains("generic")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MODEL.startsWith("sdk_gphone")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT)
                || Build.PRODUCT.startsWith("sdk_gphone")
                || "ranchu".equals(Build.HARDWARE)
                || "goldfish".equals(Build.HARDWARE);
        if (isEmulator) {
            indoorTemperature = 22.5f;
            LanbeLorApp instance = LanbeLorApp.instance;
            if (((SharedPreferences) PreferenceStore.getInstance().prefs).getBoolean("IS_CALIBRATED_TEMP_ENABLED_CODE_KEY", false)) {
                indoorTemperature += PreferenceStore.getInstance().getCalibrationOffset();
            }
            updateTemperatureDisplay();
            updateWidget();
            usingSensor = false;
        } else {
            Sensor temperatureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE);
            if (temperatureSensor == null) {
                useBroadcastTemperature = true;
                registerReceiver(batteryReceiver, batteryFilter);
            } else {
                sensorManager.registerListener(this, temperatureSensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
            usingSensor = true;
        }
    }

    public long sunriseTime = 0;
    public long sunsetTime = 0;

    /**
     * Shows sunrise or sunset according to sunPhase. Times are Unix seconds, so they are
     * multiplied by 1000 for Date. TIME_FORMAT_CODE_KEY 12 gives "hh:mm a", for example 06:45 AM;
     * any other value, including 24 and the default 0, gives "HH:mm".
     */
    public final void updateSunTimes() {
        LanbeLorApp instance = LanbeLorApp.instance;
        int timeFormat = ((SharedPreferences) PreferenceStore.getInstance().prefs).getInt("TIME_FORMAT_CODE_KEY", 0);
        SunPhase phase = this.sunPhase;
        long time = phase == SunPhase.SUNRISE ? sunriseTime : sunsetTime;
        int iconRes = phase == SunPhase.SUNRISE ? R.drawable.ic_sunrise : R.drawable.ic_sunset;
        int labelRes = phase == SunPhase.SUNRISE ? R.string.outside_sun_rise : R.string.outside_sun_set;
        binding.sunIconIv.setImageResource(iconRes);
        binding.sunLabelTv.setText(labelRes);
        TextView sunTimeTv = binding.sunTimeTv;
        String formatted = "";
        try {
            Date date = new Date(time * 1000L);
            formatted = timeFormat != 12
                    ? timeFormat != 24 ? new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date)
                    : new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date)
                    : new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(date);
        } catch (Exception e) {
            // The time stays blank if it cannot be formatted
        }
        sunTimeTv.setText(formatted);
    }

    /**
     * Picks the next event in Unix seconds. A future sunrise shows sunrise; otherwise a future
     * sunset shows sunset; when both have passed, sunPhase keeps its previous value. For example,
     * now 1000, sunrise 900 and sunset 2000 give SUNSET.
     */
    public final void updateSunState(long sunrise, long sunset) {
        long currentTime = System.currentTimeMillis() / 1000;
        if (sunrise > currentTime) {
            sunPhase = SunPhase.SUNRISE;
        } else if (sunset > currentTime) {
            sunPhase = SunPhase.SUNSET;
        }
        updateSunTimes();
    }

    /**
     * Needs locationRequest and locationCallback set first. Updates arrive on the main looper and
     * are removed again in onLocationReceived.
     */
    public final void requestLocationUpdates() {
        try {
            fusedLocationClient.requestLocationUpdates(locationRequest,
                    locationCallback, Looper.getMainLooper());
        } catch (SecurityException e) {
            Log.e(TAG, "Lost location permission. Could not request updates. " + e);
        }
    }

    /**
     * Only when BASIC_WIDGET_STATE is on, broadcasts an update to every placed BasicAppWidget.
     */
    public final void updateWidget() {
        LanbeLorApp instance = LanbeLorApp.instance;

        if (((SharedPreferences) PreferenceStore.getInstance().prefs).getBoolean("BASIC_WIDGET_STATE", false)) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
            ComponentName thisWidget = new ComponentName(this, BasicAppWidget.class);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
            Intent intent = new Intent(this, BasicAppWidget.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
            sendBroadcast(intent);
        }
    }

    public String pendingAddress = "";
    public String pendingLabel = "";
    /**
     * Celsius text for the feels-like line; its "0" default parses, unlike the "#" sentinel in
     * celsiusTemperature.
     */
    public String outdoorTemperature = "0";
    public double lastPressure = 0;
    /**
     * Last number parsed back from the indoor text, in whichever unit was shown at that moment.
     */
    public float lastIndoorReading = 22.3f;


    /**
     * With an empty or "hPa" preference, the value is shown as it is. With "inHg" it is divided by
     * 33.8639, so 1013.25 becomes 29.9. Any other preference leaves the views unchanged.
     */
    public final void updatePressure(double value) {
        LanbeLorApp instance = LanbeLorApp.instance;
        String preferredUnit = ((SharedPreferences) PreferenceStore.getInstance().prefs).getString("AIR_PRESSURE_CODE_KEY",
                "");
        if (preferredUnit.isEmpty() || preferredUnit.equalsIgnoreCase(
                "hPa")) {
            binding.airPressureTv.setText(
                    new DecimalFormat("##.#").format(value));
            binding.airPressureUnit.setText("hPa");
        } else if (preferredUnit.equalsIgnoreCase("inHg")) {
            binding.airPressureTv.setText(new DecimalFormat("##.#").format(value / 33.8639));
            binding.airPressureUnit.setText("inHg");
        }
    }

    /**
     * Chooses the unit from the stored preference. Outdoor values are drawn only once
     * celsiusTemperature is no longer "#", while the indoor value is always drawn.
     */
    public final void updateTemperatureDisplay() {
        LanbeLorApp instance = LanbeLorApp.instance;
        String preferredUnit = PreferenceStore.getInstance().getTemperatureUnit();
        boolean useFahrenheit = preferredUnit.equalsIgnoreCase("F");
        if (useFahrenheit) {
            if (!celsiusTemperature.equals("#")) {
                showFahrenheit();
            }
            showIndoorFahrenheit();
        } else {
            if (!celsiusTemperature.equals("#")) {
                showCelsius();
            }
            showIndoorCelsius();
        }
    }

    public final RuntimeReceiver batteryReceiver = new RuntimeReceiver(this, 2);
    public IntentFilter batteryFilter;

    /**
     * Works like updateTemperatureDisplay, but sets the indoor text directly without the fade; for
     * example, 22.3 shows as 72.1 in Fahrenheit.
     */
    public final void updateIndoorTemperature() {
        LanbeLorApp instance = LanbeLorApp.instance;
        String preferredUnit = PreferenceStore.getInstance().getTemperatureUnit();
        boolean useFahrenheit = preferredUnit.equalsIgnoreCase("F");
        if (useFahrenheit) {
            if (!celsiusTemperature.equals("#")) {
                showFahrenheit();
            }
            // String.valueOf turns the float into its shortest decimal text before parsing, so
            // 22.3f converts as 22.3 rather than its wider binary value.
            double tempF = Double.parseDouble(String.valueOf(indoorTemperature)) * 9 / 5 + 32;
            binding.insideTempTv.setText(String.format(Locale.US, "%.1f", tempF));
            binding.insideTempUnitTv.setText("F");
            parseIndoorTemperature(binding.insideTempTv.getText());
        } else {
            if (!celsiusTemperature.equals("#")) {
                showCelsius();
            }
            double tempC = Double.parseDouble(String.valueOf(indoorTemperature));
            binding.insideTempTv.setText(String.format(Locale.US, "%.1f", tempC));
            binding.insideTempUnitTv.setText("C");
            parseIndoorTemperature(binding.insideTempTv.getText());
        }
    }

    /**
     * Fades the indoor view in over 200 ms and leaves the text to DelayedTemperatureUpdate, posted
     * to run when the fade ends; the unit is set at once.
     */
    public final void showIndoorCelsius() {
        double tempC = Double.parseDouble(String.valueOf(indoorTemperature));
        ObjectAnimator anim = ObjectAnimator.ofFloat(binding.insideTempTv, "alpha", 0f, 1f);
        anim.setDuration(200);
        anim.start();
        new Handler().postDelayed(new DelayedTemperatureUpdate(this, tempC), anim.getDuration());
        binding.insideTempUnitTv.setText("C");
        parseIndoorTemperature(binding.insideTempTv.getText());
    }

    public final void showIndoorFahrenheit() {
        double tempF = Double.parseDouble(String.valueOf(indoorTemperature)) * 9 / 5 + 32;
        binding.insideTempTv.setText(String.format(Locale.US, "%.1f", tempF));
        binding.insideTempUnitTv.setText("F");
        parseIndoorTemperature(binding.insideTempTv.getText());
    }

    /**
     * Keeps lastIndoorReading in step with the shown text. Null, blank and "--" are skipped, and
     * non-numeric text is logged, so the previous reading stays; for example, " 71.6 " is trimmed
     * and stored as 71.6.
     */
    public final void parseIndoorTemperature(CharSequence text) {
        if (text == null) return;
        final String trimmed = text.toString().trim();
        if (trimmed.isEmpty() || trimmed.equals("--")) return;
        try {
            lastIndoorReading = Float.parseFloat(trimmed);
        } catch (NumberFormatException e) {
            Log.d("MainActivity", "exception for indoor text parsing");
        }
    }

    /**
     * Which event the sun card shows; updateSunState changes it only while one event is still
     * ahead.
     */
    public SunPhase sunPhase = SunPhase.SUNRISE;

    @Override
    public final void attachBaseContext(Context newBase) {
        // This must happen here, before onCreate, because the base context can be attached only
        // once.
        super.attachBaseContext(AppUtils.applyLocale(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AppUtils.applyThemeMode();
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The scroll view receives window insets through CallbackRouter and ResultHandler(5), and
        // requestApplyInsets triggers a first pass now that edge-to-edge drawing is on.
        NestedScrollView scrollView = binding.scrollView;
        ResultHandler insetsHandler = new ResultHandler(scrollView, 5);
        CallbackRouter insetsListener = new CallbackRouter(insetsHandler, 13);
        WeakHashMap viewRegistry = ViewTagStore.registry;
        ViewCompat.setOnApplyWindowInsetsListener(scrollView, insetsListener);
        ViewCompat.requestApplyInsets(scrollView);
        ViewPaddingTracker paddingTracker = new ViewPaddingTracker(scrollView);
        ViewPaddingTracker.register(paddingTracker);
        new Handler(Looper.getMainLooper()).postDelayed(new BackgroundTask(19), 2000);



        LanbeLorApp instance = LanbeLorApp.instance;
        // The stored image code is copied into PreferenceStore.imageCode. When it is empty a
        // bundled drawable is used; otherwise Glide loads it with automatic disk caching into the
        // wallpaper view.
        String image_code = ((SharedPreferences) PreferenceStore.getInstance().prefs).getString("IMAGE_CODE_KEY","");
        PreferenceStore.imageCode = image_code;
        if(image_code.isEmpty())
        {
            binding.wallpaperImg.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, 2131165335));
        }else{
            View wallpaperView = binding.wallpaperImg;
            Context context = wallpaperView.getContext();
            NullChecks.checkNotNull(context,
                    "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            RequestBuilder imageRequest = Glide.with(context).asDrawable()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).load(image_code);
            imageRequest.into(new DrawableImageViewTarget(binding.wallpaperImg));
        }

        AdsInitializer.INSTANCE.initialize(this);
        appLaunchCount = ((SharedPreferences) PreferenceStore.getInstance().prefs).getInt("APP_LAUNCH_COUNT_CODE_KEY", 0);


        try {
            // Gson returns null for the empty default string, so a missing entry leaves
            // manualLatLng null, just as a malformed one does.
            String json = ((SharedPreferences) PreferenceStore.getInstance().prefs).getString("MANUAL_LOCATION_LATLONG_CODE_KEY", "");
            manualLatLng = new Gson()
                    .fromJson(json, TypeToken.get(LatLng.class));
        } catch (JsonSyntaxException e) {
            // A malformed manual location is treated as no manual location
        }
        Context applicationContext = getApplicationContext();
        // Falls back to the activity itself when no application context is available.
        Context reviewBaseContext = applicationContext == null ? this : applicationContext;
        reviewManager = ReviewManagerFactory.create(reviewBaseContext);

        // Each view gets a ClickListener whose code selects its action.
        binding.refreshImg.setOnClickListener(new ClickListener(this,2));
        binding.celsiusTv.setOnClickListener(new ClickListener(this,3));
        binding.fahrenheitTv.setOnClickListener(new ClickListener(this,4));
        updateUnitSelection(PreferenceStore.getInstance().getTemperatureUnit());

        binding.insideInfoIv.setOnClickListener(new ClickListener(this,5));

        binding.outsideInfoIv.setOnClickListener(new ClickListener(this,6));

        binding.sunCv.setOnClickListener(new ClickListener(this, 7));
        binding.airQualityMeterCV.setOnClickListener(new ClickListener(this, 8));
        binding.weatherRadarCV.setOnClickListener(new ClickListener(this,9));
        binding.forcastCV.setOnClickListener(new ClickListener(this,10));

        binding.settingImg.setOnClickListener(new ClickListener(this, 0));
        binding.permissionNotAllowedTv.setOnClickListener(new ClickListener(this, 1));

        // These objects must exist before the location branch below, which can reach
        // requestCurrentGpsLocation, requestLocationSettings and later requestLocationUpdates.
        fusedLocationClient = FusedLocationStandIn.getFusedLocationProviderClient(this);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        locationCallback = new LocationCallbackImpl(this, 0);
        batteryFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");

        // A saved manual location is loaded at once, and a GPS fix is still tried in case the
        // active saved entry is the GPS one. Otherwise the permission or settings flow starts, and
        // its result arrives in onRequestPermissionsResult under code 100.
        if (manualLatLng != null) {
            loadSavedLocation();
            requestCurrentGpsLocation();
        } else {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                requestLocationSettings();
            } else {
                Log.i(TAG, "Requesting permission");
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                }, 100);
            }
        }

        // The review prompt appears only on exactly the third launch and cannot be cancelled by
        // the user.
        if (appLaunchCount == 3) {
            AppReviewDialogFragment appReviewDialogFragment = new AppReviewDialogFragment();
            appReviewDialogFragment.listener = new FeedbackActionListener(this,9);
            appReviewDialogFragment.setCancelable(false);
            appReviewDialogFragment.show(getSupportFragmentManager(), "AppReviewDialogFragment");
        }
        boolean isPurchased = PreferenceStore.getInstance().isPremium();
        if (isPurchased) {
            binding.adView.setVisibility(View.GONE);
        } else {
            // For free users, the banner waits for a layout pass and consent info is refreshed.
            // sdkInitCallback is handed to both the success listener and, through CallbackRouter,
            // the failure listener.
            binding.adView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener());

            final WeakReference<MainActivity> activityRef = new WeakReference<>(this);
            AnalyticsTracker tracker = consentHelper = AnalyticsTracker.getInstance(getApplicationContext());

            final ConsentCallback sdkInitCallback =
                    new ConsentCallback(15, this, activityRef);

            ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
            ((ConsentInformation) tracker.consentInformation).requestConsentInfoUpdate(
                    this,
                    params,
                    new ConsentCallback(0, this, sdkInitCallback),
                    new CallbackRouter(sdkInitCallback, 0));
            // When stored consent already allows ads, the ad thread starts without waiting for the
            // update, but only if consentRequested was still false.
            if (consentHelper != null && consentHelper.canRequestAds()) {
                if (!consentRequested.getAndSet(true)) {
                    new Thread(new BackgroundRunner(this,1)).start();
                }
            }
        }
        // On API 33 and later, notification permission is either already granted, explained in a
        // dialog when the system says a rationale is due, or requested directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.POST_NOTIFICATIONS) ==
                    PackageManager.PERMISSION_GRANTED) {
                Log.d("notification", "notification-enabled");
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                PermissionDialogBuilder builder = new PermissionDialogBuilder(this);
                AlertDialogParams params = (AlertDialogParams) builder.params;
                params.title = "Notification";
                params.message = "Permission is required to receive the notification";
                NotificationRationaleListener allowListener = new NotificationRationaleListener(this, 0);
                params.positiveButton = "Allow";
                params.positiveListener = allowListener;
                NoOpListener noOpListener = new NoOpListener();
                params.negativeButton = "No";
                params.negativeListener = noOpListener;
                builder.create().show();

            } else {
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        }
        // Shows an interstitial on launch 5 and on every multiple of 10, including 0. This applies
        // only to free users while AppUtils.cachedFlag is set, and the ad is posted 500 ms later.
        if (!PreferenceStore.getInstance().isPremium() && (appLaunchCount == 5 || appLaunchCount % 10 == 0) && AppUtils.cachedFlag) {
            new Handler(Looper.getMainLooper()).postDelayed(new BackgroundRunner(this,3), 500);
        }

        // Periodic background work needs ENABLE_SERVICE set to "true", notification permission not
        // denied on API 33 and later, and saved coordinates. KEEP leaves an already scheduled job
        // untouched.
        if (((SharedPreferences) PreferenceStore.getInstance().prefs).getString("ENABLE_SERVICE", "")
                .equalsIgnoreCase("true")) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_DENIED) {
                LocationCoordinates coordinates = new Gson()
                        .fromJson(getSharedPreferences("sharedPref",
                                        MODE_PRIVATE).getString("location_coordinates", null),
                                TypeToken.get(LocationCoordinates.class));
                if (coordinates != null) {
                    WeatherWorkScheduler.schedulePeriodicWork(
                            getApplicationContext(), ExistingPeriodicWorkPolicy.KEEP);
                }
            }
        }
        // Created last, yet onResume, onPause and onDestroy all use handler and refreshRunnable;
        // this works because onCreate always completes before those callbacks.
        handler = new Handler(Looper.getMainLooper());
        refreshRunnable = new RefreshRunnable(this,20);
    }
    public Handler handler;

    /**
     * Uses the manual location when present, building latLong in the same form as GPS fixes; for
     * example, 48.1 and 11.6 give "lat=48.1&lon=11.6". Otherwise it falls back to the same
     * permission and settings flow as onCreate.
     */
    public final void loadSavedLocation() {
        if (manualLatLng != null) {
            this.latitude = String.valueOf(manualLatLng.getLatitude());
            this.longitude = String.valueOf(manualLatLng.getLongitude());
            this.latLong = "lat=" + manualLatLng.getLatitude() + "&lon=" + manualLatLng.getLongitude();
            loadWeatherData();
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            requestLocationSettings();
        } else {
            Log.i(TAG, "Requesting permission");
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
            }, 100);
        }
    }

    public AnalyticsTracker consentHelper;
    public BannerAdController bannerAd;

    /**
     * Rounds the value to the nearest whole number for the UV index view, so 4.5 gives 5; NaN
     * shows "--".
     */
    public final void updateOutdoorTemperature(double value) {
        if (Double.isNaN(value)) {
            binding.uvIndexTv.setText("--");
        } else {
            binding.uvIndexTv.setText(String.valueOf((int) Math.round(value)));
        }
    }

    /**
     * Multiplies the parsed value by 2.23694 for the default or "mph" setting, or by 3.6 for
     * "kmph", then truncates to a whole number. For example, "5" gives 11 mph or 18 km/h. Other
     * settings leave the views as they are, and non-numeric text throws.
     */
    public final void updateWindSpeed(String windSpeed) {
        LanbeLorApp instance = LanbeLorApp.instance;
        String preferredUnit = ((SharedPreferences) PreferenceStore.getInstance().prefs).getString("WIND_SPEED_CODE_KEY", "");
        if (preferredUnit.isEmpty() || preferredUnit.equalsIgnoreCase(
                "mph")) {
            binding.windSpeedTv.setText(new DecimalFormat("##.#").format(
                    (int) (Double.parseDouble(windSpeed) * 2.23694)));
            binding.windSpeedUnitTv.setText(" mph");
        } else if (preferredUnit.equalsIgnoreCase("kmph")) {
            binding.windSpeedTv.setText(new DecimalFormat("##.#").format(
                    (int) (Double.parseDouble(windSpeed) * 3.6)));
            binding.windSpeedUnitTv.setText(" km/h");
        }
    }

    /**
     * When an ad is held, the action goes to FullScreenCallback and the ad is shown if the
     * activity is still alive. Without an ad, the action runs immediately and a new load starts
     * for next time.
     */
    public final void showInterstitialThen(FeedbackActionListener feedbackAction) {
        if (interstitialAd != null) {
            final WeakReference<MainActivity> activityRef = new WeakReference<>(this);
            interstitialAd.setFullScreenContentCallback(new FullScreenCallback(1, this, feedbackAction));
            Activity activity = activityRef.get();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            interstitialAd.show(activity);
        } else {
            feedbackAction.dispatch();
            loadInterstitialAd();
        }
    }

    /**
     * Queues one immediate background run, replacing any pending one, when ENABLE_SERVICE is
     * "true" and notification permission is granted.
     */
    public final void startServiceIfEnabled() {
        LanbeLorApp instance = LanbeLorApp.instance;
        String enabled = ((SharedPreferences) PreferenceStore.getInstance().prefs).getString("ENABLE_SERVICE", "");
        if (enabled.equalsIgnoreCase("true")) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                WeatherWorkScheduler.scheduleImmediateWork(getApplicationContext(), ExistingWorkPolicy.REPLACE);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 is handled. RESULT_OK starts continuous location updates; any
        // other result shows a toast.
        if (requestCode != 101) {
            return;
        }
        if (resultCode == RESULT_OK) {
            requestLocationUpdates();
            // User enabled location via dialog
        } else {
            Toast.makeText(this, getString(R.string.location_not_enabled), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d(TAG, "called");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Ad objects and listeners are released and the pending refresh is removed, so no queued
        // refresh runs after destruction.
        BannerAdController bannerAd = this.bannerAd;
        if (bannerAd != null) {
            bannerAd.destroy();
            this.bannerAd = null;
        }
        InterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(null);
            this.interstitialAd = null;
        }
        if (consentHelper != null) {
            consentHelper = null;
        }
        interstitialLoading = false;
        refreshScheduled = false;
        handler.removeCallbacks(refreshRunnable);
    }

    public boolean refreshScheduled = false;

    @Override
    public final void onPause() {
        LanbeLorApp instance = LanbeLorApp.instance;
        if (PreferenceStore.getInstance().isPremium()) {
            Log.d(TAG, "Already purchased, so no banner ad");
        } else {
            BannerAdController bannerAd = this.bannerAd;
            if (bannerAd != null) {
                bannerAd.pause();
            }
        }
        // Sensor updates stop while paused. Clearing refreshScheduled lets the next onResume post
        // a fresh 15 s refresh.
        sensorManager.unregisterListener(this);
        refreshScheduled = false;

        handler.removeCallbacks(refreshRunnable);
        Log.d(TAG, "onPause");
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, fine location, is checked. Granting it starts the settings flow
        // and shows the weather views; a denial hides them and shows the tappable permission
        // message instead.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocationSettings();
                showWeatherViews();
                return;
            }
            Log.i(TAG, "User interaction was cancelled.");
            binding.permissionNotAllowedTv.setVisibility(View.VISIBLE);
            binding.outsideIv.setVisibility(View.GONE);
            binding.outsideTempTv.setVisibility(View.GONE);
            binding.outsideTempUnitTv.setVisibility(View.GONE);
            binding.outsideTempDegreeTv.setVisibility(View.GONE);
            binding.outSideStatsLL.setVisibility(View.GONE);
            binding.environmentLL.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (shouldRefreshPermission) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                requestLocationSettings();
            } else {
                Log.i(TAG, "Requesting permission");
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                }, 100);
            }
            shouldRefreshPermission = false;
        }
        LanbeLorApp instance = LanbeLorApp.instance;
        boolean isPurchased = PreferenceStore.getInstance().isPremium();
        // Premium users see the thirty-day label; others see the five-day label.
        binding.forecastTileTv.setText(isPurchased ? R.string.thirty_day_forecast : R.string.five_day_forecast);
        if (isPurchased) {
            Log.d(TAG, "Already purchased, so no banner ad");
        } else {
            BannerAdController bannerAd = this.bannerAd;
            if (bannerAd != null) {
                bannerAd.resume();
            }
        }
        registerTemperatureSensor();

        // Posts RefreshRunnable 15 s out. The flag blocks a second post until onPause or onDestroy
        // clears it.
        if (!refreshScheduled) {
            refreshScheduled = true;
            handler.postDelayed(refreshRunnable,
                    15000);
        }
        if (!weatherIconKey.isEmpty()) {
            LruCache cache = WeatherIconLoader.iconCache;
            binding.outsideIv.setIcon(weatherIconKey);
        }
        // If the provider or API key changed since the last load, weather reloads, provided a
        // location is known.
        if (lastPreferenceKey != null && !lastPreferenceKey.equals(getPreferenceKey())) {
            if (!latitude.equals("0")) {
                loadWeatherData();
            }
        }
        requestCurrentGpsLocation();
        Log.d(TAG, "onResume");
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Uses only the first value, rescaled as (raw − 8) × 0.5 + 11 before the optional
        // calibration offset is added; for example, 30 becomes 22.0.
        if (event.values.length > 0) {
            indoorTemperature = event.values[0];
            // Rescales the raw ambient reading
            indoorTemperature = Float.parseFloat(String.valueOf((indoorTemperature - 8) * 0.5 + 11));
            Log.d("temp", "actual temp received from sensor: " + indoorTemperature);
            LanbeLorApp instance = LanbeLorApp.instance;
            if (((SharedPreferences) PreferenceStore.getInstance().prefs).getBoolean("IS_CALIBRATED_TEMP_ENABLED_CODE_KEY",
                    false)) {
                float calibrationOffset = PreferenceStore.getInstance().getCalibrationOffset();
                Log.d("temp", "" + calibrationOffset);
                indoorTemperature += calibrationOffset;
            }
            updateTemperatureDisplay();
            updateWidget();
            // Unregistering after one value means each registerTemperatureSensor call yields a
            // single reading.
            sensorManager.unregisterListener(this);
            usingSensor = false;
        } else {
            Log.d("temp", "temp from sensor: " + event.values.length);
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            Window window = getWindow();
            // API 30 and later hide the navigation bar through the insets controller and let a
            // swipe reveal it briefly. Older versions OR flags into the decor view's existing
            // system UI visibility.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                final WindowInsetsController insetsController = window.getInsetsController();
                if (insetsController != null) {
                    insetsController.hide(WindowInsets.Type.navigationBars());
                    insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                }
            } else {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 4098);
            }
        }
    }

    /**
     * Any value other than "F", in any case and including null, selects Celsius.
     */
    public final void updateUnitSelection(String value) {
        boolean isF = "F".equalsIgnoreCase(value);
        binding.celsiusTv.setSelected(!isF);
        binding.fahrenheitTv.setSelected(isF);
    }

}
