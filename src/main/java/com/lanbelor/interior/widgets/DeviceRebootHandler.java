/*
 * onReceive reacts only to the boot action and hands off to ObjectsUtil and to enqueueWeatherWork;
 * enqueueWeatherWork is public and static, so it can also be called directly with any context.
 */
package com.lanbelor.interior.widgets;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.work.ExistingPeriodicWorkPolicy;
import kotlin.text.StringsKt;
import unnamed.ObjectsUtil;
import unnamed.PreferenceStore;
import unnamed.WeatherWorkScheduler;

/**
 * Receives the boot-completed broadcast to reschedule the widget alarm and,
 * when the service is enabled and notifications are permitted, the weather work.
 */
public final class DeviceRebootHandler extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {

        try {
            boolean hasAction;
            if (intent != null) {
                hasAction = intent.getAction() != null;
            } else {
                hasAction = false;
            }

            // A null intent, a missing action or a null context does nothing.
            if (hasAction && context != null) {
                // Matches the action case-sensitively.
                if (StringsKt.equals(intent.getAction(), Intent.ACTION_BOOT_COMPLETED, false)) {
                    ObjectsUtil.scheduleAlarm(context);
                    enqueueWeatherWork(context);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    public static void enqueueWeatherWork(Context context) {

        PreferenceStore store = PreferenceStore.getStore();
        context.getApplicationContext();
        // A missing key reads as "", which counts as enabled below.
        String serviceEnabled = store.preferences.getString("ENABLE_SERVICE", "");
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            // Work is scheduled for any value except "false" in any case, for example "TRUE" or an
            // unset "" schedules, while "False" does not; KEEP leaves already queued periodic work
            // unchanged.
            if (StringsKt.equals(serviceEnabled, "true", true)) {
                WeatherWorkScheduler.schedulePeriodicWork(context.getApplicationContext(), ExistingPeriodicWorkPolicy.KEEP);
            } else if (!StringsKt.equals(serviceEnabled, "false", true)) {
                WeatherWorkScheduler.schedulePeriodicWork(context.getApplicationContext(), ExistingPeriodicWorkPolicy.KEEP);
            }
        }

    }
}
