/*
 * Returns the Play services location clients from LocationServices when the com.google.android.gms
 * package is installed, and otherwise a dynamic proxy of the requested client interface. The proxy
 * picks its answer by method name alone and serves it from the GPS provider of Android's
 * LocationManager. Its map ties each LocationCallback to the LocationListener registered for it,
 * so removeLocationUpdates can unregister that same listener.
 */
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Map;
import java.util.HashMap;

/**
 * STAND-IN for the Google Play services location provider (fused location client and location
 * settings check). The served play-services-location jar only talks to the Play services app,
 * which hosts like Robolectric don't have; there the clients below hand on to Android's own
 * LocationManager (GPS provider). Where the Play services app is installed the real clients are
 * returned. An app-side helper, not a copy of LocationServices, so it never clashes with the
 * served classes. Only the members the app calls are answered; any other call throws.
 */
public final class FusedLocationStandIn {

    private FusedLocationStandIn() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return hasPlayServices(context) ? LocationServices.getFusedLocationProviderClient(context)
                : (FusedLocationProviderClient) proxy(FusedLocationProviderClient.class, context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return hasPlayServices(context) ? LocationServices.getSettingsClient(context)
                : (SettingsClient) proxy(SettingsClient.class, context);
    }

    static boolean hasPlayServices(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    static Object proxy(Class<?> type, Context context) {
        Context app = context.getApplicationContext();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Map<LocationCallback, LocationListener> listeners = new HashMap<>();
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, args) -> {
            switch (method.getName()) {
                case "getCurrentLocation": {
                    TaskCompletionSource<Location> result = new TaskCompletionSource<>();
                    // Ignores the priority and cancellation token arguments and asks the GPS
                    // provider alone, where the fused client honours both.
                    lm.getCurrentLocation(LocationManager.GPS_PROVIDER, null, app.getMainExecutor(), result::trySetResult);
                    return result.getTask();
                }
                case "getLastLocation":
                    return Tasks.forResult(lm.getLastKnownLocation(LocationManager.GPS_PROVIDER));
                case "requestLocationUpdates": {
                    LocationRequest request = (LocationRequest) args[0];
                    LocationCallback callback = (LocationCallback) args[1];
                    LocationListener listener = location ->
                            callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                    listeners.put(callback, listener);
                    lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getIntervalMillis(), 0f,
                            listener, (Looper) args[2]);
                    return Tasks.forResult(null);
                }
                case "removeLocationUpdates": {
                    LocationListener listener = listeners.remove(args[0]);
                    if (listener != null) {
                        lm.removeUpdates(listener);
                    }
                    return Tasks.forResult(null);
                }
                case "checkLocationSettings":
                    if (lm.isLocationEnabled()) {
                        return Tasks.forResult(new LocationSettingsResponse(
                                new LocationSettingsResult(Status.RESULT_SUCCESS, null)));
                    }
                    // Location off: the resolution opens the system's location settings.
                    PendingIntent settings = PendingIntent.getActivity(app, 0,
                            new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
                    return Tasks.forException(new ResolvableApiException(
                            new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "Location is off", settings)));
                case "hashCode":
                    return System.identityHashCode(self);
                case "equals":
                    return self == args[0];
                case "toString":
                    return "FusedLocationStandIn(" + type.getSimpleName() + ")";
                default:
                    throw new UnsupportedOperationException("Not in the location stand-in: " + method.getName());
            }
        });
    }
}
