/*
 * Sets up the process at start: it publishes itself and a PreferenceStore as statics, then creates
 * an app-open helper unless the user is ad-free. It gives this install a native ad variant once
 * and keeps it, and it logs that variant and the stored banner variant to analytics. It also
 * registers two notification channels. The store is created first because the rest of onCreate
 * reads it through PreferenceStore.get().
 */
package com.lanbelor.interior;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import java.util.NoSuchElementException;

import unnamed.AdVariant;
import unnamed.AdVariantCompanion;
import unnamed.AnalyticsTracker;
import unnamed.AppComponent;
import unnamed.AppOpenManager;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ConfigTask;
import unnamed.LazyViewModel;
import unnamed.NativeVariant;
import unnamed.PreferenceStore;
import unnamed.PreferenceStore;
import unnamed.RandomHolder;

public final class LanbeLorApp extends Application {
    public final LazyViewModel appComponentLazy = new LazyViewModel(new ConfigTask(this, 12));
    /**
     * Assigned in onCreate, so it is null until then.
     */
    public static LanbeLorApp instance;
    public static PreferenceStore preferences;
    public AppOpenManager appHelper;

    public final AppComponent getAppComponent() {
        // The component is whatever the holder's getValue returns, cast to AppComponent.
        return (AppComponent) this.appComponentLazy.getValue();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        PreferenceStore holder = PreferenceStore.create(this);
        preferences = holder;

        // The null check keeps a second helper from being created.
        if (!PreferenceStore.get().isAdFree() && this.appHelper == null) {
            this.appHelper = new AppOpenManager(this);
        }
        // One-time reset of the stored native ad variant, then mark the migration as done
        if (!PreferenceStore.get().prefs.getBoolean("AB_NATIVE_MIGRATED", false)) {
            // The flag is set only after the clear. If the process stops between the two steps,
            // the clear runs again on the next start.
            PreferenceStore.get().clearNativeVariant("");
            PreferenceStore.get().prefs.edit().putBoolean("AB_NATIVE_MIGRATED", true).apply();
        }
        PreferenceStore holder2 = PreferenceStore.get();
        // An empty default means no variant has been assigned yet.
        String savedKey = holder2.prefs.getString("AB_NATIVE_VARIANT", "");
        NativeVariant assigned = null;
        // The key is matched against each enum value. A stored key that matches none leaves
        // assigned null, so a new variant is drawn below.
        if (savedKey != null && savedKey.length() != 0) {
            NativeVariant[] variants = NativeVariant.values();
            for (int i = 0; i < variants.length; i++) {
                NativeVariant variant = variants[i];
                if (Intrinsics.areEqual(variant.getKey(), savedKey)) {
                    assigned = variant;
                    break;
                }
            }
        }
        // No stored variant yet: pick one at random and persist it
        if (assigned == null) {
            NativeVariant[] variants = NativeVariant.values();
            if (variants.length == 0) {
                throw new NoSuchElementException("Array is empty.");
            }
            // The draw is uniform: with three variants, nextInt(3) gives 0, 1 or 2. The key is
            // saved, so later starts reuse it.
            assigned = variants[RandomHolder.shared.get().nextInt(variants.length)];
            holder2.saveNativeVariant(assigned.getKey());
        }
        // Any failure here, such as a missing tracker, is swallowed so startup goes on.
        try {
            AnalyticsTracker tracker2 = AnalyticsTracker.instance;
            if (tracker2 == null) {
                throw new IllegalStateException("ThermometerAppAnalytics not initialized");
            }
            tracker2.logEvent("native_ab_variant", assigned.getKey());
        } catch (Throwable ignored) {
        }
        // The banner variant is only read here, never assigned; an empty default key is passed
        // when none is stored.
        AdVariant assignedBanner = AdVariantCompanion.fromKey(PreferenceStore.get().prefs.getString("AB_BANNER_VARIANT", ""));
        try {
            AnalyticsTracker tracker = AnalyticsTracker.instance;
            if (tracker == null) {
                throw new IllegalStateException("ThermometerAppAnalytics not initialized");
            }
            String label;
            // With no variant or no label, "stack" is logged instead.
            if (assignedBanner == null || (label = assignedBanner.getLabel()) == null) {
                label = "stack";
            }
            tracker.logEvent("banner_variant", label);
        } catch (Throwable ignored) {
        }
        // Channels exist only from API 26. Creating an existing channel id again does not reset
        // the user's settings.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel weatherChannel = new NotificationChannel("ThermometerV1Weather", "ThermometerV1 Channel", NotificationManager.IMPORTANCE_DEFAULT);
            // Weather uses default importance. Severe alerts use high importance with vibration,
            // so they interrupt more.
            NotificationChannel alertChannel = new NotificationChannel("ThermometerSevereAlert", "Severe Weather Alerts", NotificationManager.IMPORTANCE_HIGH);
            alertChannel.setDescription("Severe weather alert notifications");
            alertChannel.enableVibration(true);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(weatherChannel);
            notificationManager.createNotificationChannel(alertChannel);
        }
    }
}
