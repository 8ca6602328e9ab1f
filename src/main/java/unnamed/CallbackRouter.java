/*
 * Adapts many library callbacks onto app objects through a single class: Play Billing purchase
 * updates, an activity result, map layer selection, the splash keep-on-screen check, task
 * completion, consent failure, a Volley response, location success and window insets. Each
 * callback casts the stored target to the type that callback expects and hands the work to it.
 * Only onSuccess reads kind. The other callbacks ignore it, so a target must be paired with the
 * interface the router is registered under, or the cast throws ClassCastException. Both fields are
 * final and set once, so one instance serves one receiver for its whole life.
 */
package unnamed;

import android.content.ClipData;
import android.database.Cursor;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.splashscreen.SplashScreen;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.volley.Response;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbelor.interior.MainActivity;
import com.lanbelor.interior.LanbeLorApp;
import com.lanbelor.interior.airqualitymeter.AirQualityMeterActivity;
import com.lanbelor.interior.location.ManualLocationActivity;
import com.lanbelor.interior.model.AqmResponse;
import com.lanbelor.interior.onboarding.OnboardingActivity;
import com.lanbelor.interior.weatherradar.MapTilerActivity;
import com.lanbelor.interior.weatherradar.WindParticleOverlayView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.Style;
import kotlin.jvm.internal.Intrinsics;

/**
 * A router is built with the receiver it forwards to. The interface it is registered under decides
 * which method runs, and so how target is cast.
 */
public final class CallbackRouter implements PurchasesUpdatedListener, ActivityResultCallback, LayerSelectionListener, SplashScreen.KeepOnScreenCondition, OnCompleteListener, ConsentInformation.OnConsentInfoUpdateFailureListener, Response.Listener, OnSuccessListener, OnApplyWindowInsetsListener {
    /**
     * Picks the branch in onSuccess: 21 and 22 have their own cases, and every other value, 0
     * included, takes the default map-location path.
     */
    public final int kind;
    /**
     * The receiver every callback forwards to. Each method casts it to its own expected type, so
     * it must match the callback actually in use.
     */
    public final Object target;

    public CallbackRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        BillingHelper billingHelper = (BillingHelper) this.target;
        // Calling getClass() here fails fast with a NullPointerException when the billing result
        // is null.
        billingResult.getClass();
        // Starts as failure, so any response code other than OK or USER_CANCELED reports
        // PURCHASE_FAILED, and so does OK with a null purchase list.
        BillingEvent message = BillingEvent.PURCHASE_FAILED;
        int result = billingResult.getResponseCode();
        // Code 0 is the billing OK response. Each purchase is recorded as owned first, then the
        // whole list is acknowledged at once.
        if (result == 0 && list != null) {
            for (Purchase purchase : (List<Purchase>) list) {
                purchase.getClass();
                billingHelper.addOwnedPurchase(purchase);
            }
            billingHelper.acknowledgePurchases(list);
            message = BillingEvent.PURCHASE_COMPLETE;
        } else if (result == 1) {
            message = BillingEvent.PURCHASE_CANCELLED;
        }
        // The debug message and raw response code are posted along with the chosen event in every
        // case, so listeners can see why a purchase failed.
        BillingHelper.postEvent(billingHelper, message, billingResult.getDebugMessage(), billingResult.getResponseCode(), 8);
    }

    @Override
    public void onActivityResult(Object obj) {
        WeatherAlertSettingsFragment weatherAlertSettingsFragment = (WeatherAlertSettingsFragment) this.target;
        if ((Boolean) obj) {
            LanbeLorApp app = LanbeLorApp.instance;
            PreferenceStore preferences = PreferenceStore.getInstance();
            preferences.setAlertsEnabled("true");
            weatherAlertSettingsFragment.scheduleWeatherWorker();
            return;
        }
        // Denied: alerts are stored as "false" and workers are cancelled. The switch is also
        // unchecked so the screen does not show alerts as on after the request was refused.
        LanbeLorApp app = LanbeLorApp.instance;
        PreferenceStore preferences = PreferenceStore.getInstance();
        preferences.setAlertsEnabled("false");
        weatherAlertSettingsFragment.cancelWeatherWorkers();
        FragmentAlertSettingsBinding binding = weatherAlertSettingsFragment.binding;
        binding.getClass();
        binding.notificationSw.setChecked(false);
    }

    @Override
    public void onLayerChanged(final String str) {
        MapTilerActivity mapTilerActivity = (MapTilerActivity) this.target;
        mapTilerActivity.currentLayerKey = str;
        // Cancels any running animation and playback jobs, so frames from the old layer stop
        // before its layers are removed.
        Job animationJob = mapTilerActivity.animationJob;
        if (animationJob != null) {
            animationJob.cancel(null);
        }
        Job playbackJob = mapTilerActivity.playbackJob;
        if (playbackJob != null) {
            playbackJob.cancel(null);
        }
        mapTilerActivity.detachCameraListener();
        // Clears the loaded flag and hides the player bar (8 is View.GONE). Controls show again
        // only once new frames load.
        mapTilerActivity.framesLoaded = false;
        MapTilerBinding mapTilerBinding = mapTilerActivity.binding;
        // The binding is a lateinit-style property, and reading it before it is set throws
        // UninitializedPropertyAccessException.
        if (mapTilerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((LinearLayout) mapTilerBinding.playerBar).setVisibility(8);
        MapLibreMap map = mapTilerActivity.map;
        if (map == null) {
            return;
        }
        // With no map or no loaded style, nothing can be removed or added. The state reset above
        // still holds.
        final Style style = map.getStyle();
        if (style == null) {
            return;
        }
        // Each removal sits in its own try/catch, so a layer or source that is already missing
        // does not stop the rest of the teardown.
        try {
            style.removeLayer("layer-weather");
        } catch (Throwable ignored) {
        }
        try {
            style.removeSource("src-weather");
        } catch (Throwable ignored) {
        }
        // Radar layers and sources are named from each id; for id "abc" this removes
        // "layer-radar-abc" and then "src-radar-abc".
        for (String layerId : (List<String>) mapTilerActivity.radarLayerIds) {
            try {
                style.removeLayer("layer-radar-" + layerId);
            } catch (Throwable ignored) {
            }
            try {
                style.removeSource("src-radar-" + layerId);
            } catch (Throwable ignored) {
            }
        }
        // After removal, both the id list and the frame list are reset to the shared empty list,
        // so no stale frames stay behind.
        EmptyList emptyList = EmptyList.INSTANCE;
        mapTilerActivity.radarLayerIds = emptyList;
        mapTilerActivity.radarFrames = emptyList;
        // areEqual handles a null key without throwing. Wind shows a single weather layer with the
        // particle overlay attached and visible, then returns before the overlay-hiding code
        // below.
        if (Intrinsics.areEqual(str, "wind_new")) {
            mapTilerActivity.showWeatherLayer(style, "wind-10m:gfs");
            mapTilerActivity.attachWindOverlay();
            return;
        }
        MapTilerBinding mapTilerBinding2 = mapTilerActivity.binding;
        if (mapTilerBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((WindParticleOverlayView) mapTilerBinding2.windOverlay).clearTrails();
        MapTilerBinding mapTilerBinding3 = mapTilerActivity.binding;
        if (mapTilerBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((WindParticleOverlayView) mapTilerBinding3.windOverlay).setVisibility(8);
        // A null key leaves the map with no weather or radar layer at all.
        if (str != null) {
            mapTilerActivity.showRadarLayers(style, str);
        }
    }

    @Override
    public boolean shouldKeepOnScreen() {
        BooleanRef keepCondition = (BooleanRef) this.target;
        int defaultFlag = OnboardingActivity.DEFAULT_FLAG;
        return keepCondition.value;
    }

    @Override
    public void onComplete(Task task) {
        ConfigTask configTask = (ConfigTask) this.target;
        task.getClass();
        Log.d("RemoteConfigManager", "fetchAndActivate success=" + task.isSuccessful() + " appOpenArm=" + (AppFlags.appOpenEnabled ? "on" : "off") + " sliderNative=" + AdExperiment.getVariant().getKey());
        configTask.invoke();
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        ((ConsentForm.OnConsentFormDismissedListener) this.target).onConsentFormDismissed(formError);
    }

    @Override
    public void onResponse(Object obj) {
        final AirQualityMeterActivity airQualityMeterActivity = (AirQualityMeterActivity) this.target;
        final String str = (String) obj;
        // Each view access re-reads the binding and throws if it is still uninitialized. There is
        // no single check up front.
        AirQualityMeterBinding binding = airQualityMeterActivity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.aqiInfoShimmer.stopShimmer();
        AirQualityMeterBinding binding2 = airQualityMeterActivity.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding2.aqiInfoShimmer.setVisibility(8);
        AirQualityMeterBinding binding3 = airQualityMeterActivity.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding3.aqiStatsShimmer.stopShimmer();
        AirQualityMeterBinding binding4 = airQualityMeterActivity.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding4.aqiStatsShimmer.setVisibility(8);
        AirQualityMeterBinding binding5 = airQualityMeterActivity.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding5.titleTv.setVisibility(0);
        AirQualityMeterBinding binding6 = airQualityMeterActivity.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding6.emojiImg.setVisibility(0);
        AirQualityMeterBinding binding7 = airQualityMeterActivity.binding;
        if (binding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding7.mainPollutantTitle.setVisibility(0);
        AirQualityMeterBinding binding8 = airQualityMeterActivity.binding;
        if (binding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding8.mainPollutantValue.setVisibility(0);
        AirQualityMeterBinding binding9 = airQualityMeterActivity.binding;
        if (binding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding9.aqiValue.setVisibility(0);
        AirQualityMeterBinding binding10 = airQualityMeterActivity.binding;
        if (binding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding10.aqiTitle.setVisibility(0);
        AirQualityMeterBinding binding11 = airQualityMeterActivity.binding;
        if (binding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding11.qualityText.setVisibility(0);
        AirQualityMeterBinding binding12 = airQualityMeterActivity.binding;
        if (binding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding12.qualityInfo.setVisibility(0);
        AirQualityMeterBinding binding13 = airQualityMeterActivity.binding;
        if (binding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding13.scoreGoodTv.setVisibility(0);
        AirQualityMeterBinding binding14 = airQualityMeterActivity.binding;
        if (binding14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding14.hazardousTv.setVisibility(0);
        AirQualityMeterBinding binding15 = airQualityMeterActivity.binding;
        if (binding15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding15.colorSeekBar.setVisibility(0);
        AirQualityMeterBinding binding16 = airQualityMeterActivity.binding;
        if (binding16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding16.zeroValTv.setVisibility(0);
        AirQualityMeterBinding binding17 = airQualityMeterActivity.binding;
        if (binding17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding17.maxValTv.setVisibility(0);
        AirQualityMeterBinding binding18 = airQualityMeterActivity.binding;
        if (binding18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding18.pm2ll.setVisibility(0);
        AirQualityMeterBinding binding19 = airQualityMeterActivity.binding;
        if (binding19 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding19.pm10ll.setVisibility(0);
        AirQualityMeterBinding binding20 = airQualityMeterActivity.binding;
        if (binding20 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding20.coll.setVisibility(0);
        AirQualityMeterBinding binding21 = airQualityMeterActivity.binding;
        if (binding21 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding21.noll.setVisibility(0);
        AirQualityMeterBinding binding22 = airQualityMeterActivity.binding;
        if (binding22 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding22.no2ll.setVisibility(0);
        AirQualityMeterBinding binding23 = airQualityMeterActivity.binding;
        if (binding23 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding23.oll.setVisibility(0);
        AirQualityMeterBinding binding24 = airQualityMeterActivity.binding;
        if (binding24 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding24.so2ll.setVisibility(0);
        AirQualityMeterBinding binding25 = airQualityMeterActivity.binding;
        if (binding25 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding25.nh3ll.setVisibility(0);
        // The raw body is logged before parsing, so it can still be seen when parsing fails.
        Log.d("AirQualityMeterActivity", "Received Response: " + str);
        try {
            // lets the compiler accept the JSONException handler below
            if (false) {
                throw (JSONException) null;
            }
            // Gson reports malformed JSON as a RuntimeException subclass, and that exception is
            // caught below.
            AqmResponse aqmResponse = new Gson().fromJson(str, TypeToken.get(AqmResponse.class));
            Log.d("AirQualityMeterActivity", aqmResponse.toString());
            airQualityMeterActivity.showAqiResult(aqmResponse);
        } catch (JSONException | RuntimeException e) {
            e.printStackTrace();
            Log.e("AirQualityMeterActivity", "JSON Parsing Error", e);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        int i = this.kind;
        Object receiver = this.target;
        switch (i) {
            case 21:
                AdapterHolder adapterHolder = (AdapterHolder) receiver;
                Location location = (Location) obj;
                MainActivity mainActivity = (MainActivity) adapterHolder.delegate;
                // A null location is ignored. So is any location that arrives once the activity
                // already has a non-empty latLong, so the first location received is the one kept.
                if (location == null || !mainActivity.latLong.isEmpty()) {
                    return;
                }
                mainActivity.onLocationReceived(location);
                return;
            case 22:
                // Kind 22 passes the result object unchanged to the stored function.
                Function1 manualLocationHandler = (Function1) receiver;
                int manualFlag = ManualLocationActivity.DEFAULT_FLAG;
                manualLocationHandler.invoke(obj);
                return;
            default:
                // Any other kind passes the result to the map location handler.
                MapLocationHandler mapLocationHandler = (MapLocationHandler) receiver;
                int initialFrame = MapTilerActivity.INITIAL_FRAME;
                mapLocationHandler.invoke(obj);
                return;
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        ResultHandler resultHandler = (ResultHandler) this.target;
        view.getClass();
        resultHandler.invoke(insets);
        return insets;
    }

}
