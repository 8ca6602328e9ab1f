package com.lanbelor.interior.startup;

import android.content.Context;

import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.ConfigTask;

/**
 * App start-up step (androidx.startup) that records the user's experiment arms in analytics:
 * ConfigTask kind 3 sets the "app_open_ads_arm" and "slider_native_variant" user properties.
 * It depends on no other initializer.
 */
public final class FirebaseAppInitializer implements Initializer<Object> {
    @Override
    public Object create(Context context) {
        return new ConfigTask(this, AnalyticsTracker.getInstance(context)).invoke();
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
