/*
 * Loads and shows one app-open ad for the whole app. Activity lifecycle callbacks keep a weak
 * reference to the activity most recently created, started or resumed, and each resume calls
 * fetchAd, which loads from a list of ad unit IDs that loadAdFromWaterfall tries one index at a
 * time through its callback. When the process lifecycle reaches onStart, showAdIfAvailable shows
 * the loaded ad on that activity unless an onboarding activity is alive. All these paths share
 * appOpenAd, isLoadingAd, the static isShowingAd, currentActivityRef and onboardingActive. The
 * constructor hooks the instance into both lifecycles, so no other setup call is needed.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.lanbelor.interior.LanbeLorApp;
import com.lanbelor.interior.onboarding.OnboardingActivity;

import java.lang.ref.WeakReference;
import java.util.List;

public final class AppOpenManager implements DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Holds the loaded ad until it is shown; while it is null, fetchAd may start a load and
     * showAdIfAvailable falls back to fetching.
     */
    public AppOpenAd appOpenAd = null;
    /**
     * Weak, so keeping the last activity here does not stop it from being garbage collected; get()
     * may therefore return null.
     */
    public WeakReference<Activity> currentActivityRef = null;
    /**
     * Set before a load starts and cleared when the list is exhausted, so repeated resumes do not
     * start parallel loads.
     */
    public boolean isLoadingAd = false;
    /**
     * Static, so every instance shares it; this class only reads it, and while it is true
     * showAdIfAvailable shows nothing.
     */
    public static boolean isShowingAd = false;
    /**
     * True from the creation of an OnboardingActivity until an OnboardingActivity is destroyed; it
     * is a single flag, not a count.
     */
    public boolean onboardingActive = false;
    public final LanbeLorApp app;

    public AppOpenManager(LanbeLorApp appInstance) {
        this.app = appInstance;
        appInstance.registerActivityLifecycleCallbacks(this);
        // Process-level events such as onStart come from ProcessLifecycleOwner, which reports the
        // app as a whole coming to the foreground, unlike the per-activity callbacks registered
        // above.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public final void fetchAd() {
        if (!AdAvailability.isEnabled()) {
            return;
        }
        if (this.appOpenAd == null) {
            Log.d("AppOpenManager", "foreground...");
            // A load starts only while the process is at least STARTED and no load is pending;
            // otherwise the method only logs. For example, with no ad and the process in the
            // background it logs "foreground..." and returns without loading.
            if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED) && !this.isLoadingAd) {
                Log.d("AppOpenManager", "fetchAd: Starting ad load.");
                // The flag is set before the asynchronous load, so a second call during that load
                // sees it and does not start another.
                this.isLoadingAd = true;
                // The IDs are tried in list order, starting from index 0.
                loadAdFromWaterfall(0, ListUtils.listOf(new String[]{"<APP_OPEN_AD_UNIT_ID_1>", "<APP_OPEN_AD_UNIT_ID_2>"}));
                return;
            }
        }
        if (this.isLoadingAd) {
            Log.d("AppOpenManager", "fetchAd: Ad is already loading.");
        }
        if (this.appOpenAd != null) {
            Log.d("AppOpenManager", "fetchAd: Ad is already available.");
        }
    }

    public final void loadAdFromWaterfall(int i, List<String> list) {
        // Ends the waterfall: with two IDs, index 2 ends it, and an empty list ends it at once.
        // Clearing isLoadingAd here lets a later fetchAd try again.
        if (i >= list.size()) {
            this.appOpenAd = null;
            this.isLoadingAd = false;
            Log.d("AppOpenManager", "App Open waterfall exhausted.");
            return;
        }
        String str = list.get(i);
        // Loads asynchronously with the application as context; the callback receives this
        // manager, the ID, its index and the list, so the outcome is handled there and not here.
        AppOpenAd.load(this.app, str, new AdRequest.Builder().build(), new WaterfallLoadCallback(this, str, i, list));
    }

    /**
     * completionAction runs on every path that does not show the ad, and may be null; when the ad
     * is shown, it is handed to the full-screen callback instead of being run here.
     */
    public final void showAdIfAvailable(CompletionAction completionAction) {
        Activity activity;
        if (!AdAvailability.isEnabled()) {
            if (completionAction != null) {
                completionAction.run();
                return;
            }
            return;
        }
        WeakReference<Activity> weakReference = this.currentActivityRef;
        if (weakReference != null) {
            activity = weakReference.get();
        } else {
            activity = null;
        }
        // A finishing or destroyed activity is treated like a missing one, and the ad is not shown
        // on it.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Log.d("AppOpenManager", "Activity is not available or finishing/destroyed. Cannot show ad.");
            if (completionAction != null) {
                completionAction.run();
                return;
            }
            return;
        }
        if (isShowingAd || this.appOpenAd == null) {
            Log.d("AppOpenManager", "Ad not available or already showing. Cannot show ad now.");
            if (isShowingAd) {
                Log.d("AppOpenManager", "Ad is already showing.");
            }
            // Showing is not retried after this fetch; a newly loaded ad waits for a later call.
            if (this.appOpenAd == null) {
                Log.d("AppOpenManager", "Ad is not available. Fetching new one.");
                fetchAd();
            }
            if (completionAction != null) {
                completionAction.run();
                return;
            }
            return;
        }
        Log.d("AppOpenManager", "Will show ad on activity: " + activity.getClass().getSimpleName());
        // The content callback is set before show so that events raised by show reach it.
        this.appOpenAd.setFullScreenContentCallback(new FullScreenCallback(0, this, completionAction));
        this.appOpenAd.show(activity);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onCreate(LifecycleOwner provider) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onPause(LifecycleOwner provider) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onResume(LifecycleOwner provider) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // Created, started and resumed all overwrite the reference, so it follows whichever
        // activity had the latest of these events.
        this.currentActivityRef = new WeakReference<>(activity);
        Log.d("AppOpenManager", "onActivityCreated: " + activity.getClass().getSimpleName());
        if (activity instanceof OnboardingActivity) {
            this.onboardingActive = true;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        Log.d("AppOpenManager", "onActivityDestroyed: " + activity.getClass().getSimpleName());
        WeakReference<Activity> weakReference = this.currentActivityRef;
        // Cleared only when the destroyed activity is the tracked one, so a newer activity
        // recorded in the meantime is kept.
        if (activity == (weakReference != null ? weakReference.get() : null)) {
            this.currentActivityRef = null;
            Log.d("AppOpenManager", "Cleared currentActivityRef for: " + activity.getClass().getSimpleName());
        }
        if (activity instanceof OnboardingActivity) {
            this.onboardingActive = false;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        this.currentActivityRef = new WeakReference<>(activity);
        Log.d("AppOpenManager", "onActivityResumed: " + activity.getClass().getSimpleName());
        // Each resume calls fetchAd, which does nothing when an ad is already loaded or a load is
        // pending.
        if (this.currentActivityRef.get() != null) {
            fetchAd();
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        this.currentActivityRef = new WeakReference<>(activity);
        Log.d("AppOpenManager", "onActivityStarted: " + activity.getClass().getSimpleName());
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onDestroy(LifecycleOwner provider) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onStart(LifecycleOwner provider) {
        Activity activity;
        WeakReference<Activity> weakReference = this.currentActivityRef;
        if (weakReference != null) {
            activity = weakReference.get();
        } else {
            activity = null;
        }
        boolean p = AppFlags.appOpenEnabled;
        // Showing needs the appOpenEnabled flag on, no onboarding activity alive and a live
        // tracked activity; passing null means nothing runs after the ad.
        if (p && !this.onboardingActive && activity != null) {
            Log.d("AppOpenManager", "onStart: Attempting to show ad if available.");
            showAdIfAvailable(null);
        }
        if (activity != null) {
            Log.d("AppOpenManager", "onStart: Current Activity: " + activity.getClass().getSimpleName());
            return;
        }
        Log.d("AppOpenManager", "onStart: Current Activity is null.");
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onStop(LifecycleOwner provider) {
    }
}
