/*
 * Shows one settings screen chosen by a destination string and keeps the navigation bar hidden
 * while the window has focus. attachBaseContext swaps in the context returned by
 * AppUtils.applySavedLocale. onCreate then applies the theme mode, inflates a FrameLayout root and
 * reads the destination from a lazy delegate. It passes the chosen fragment to showFragment, which
 * replaces the contents of R.id.rootContainer and records the change on the back stack.
 * onWindowFocusChanged hides the bar again each time focus returns, using the insets controller
 * from API 30 and the older visibility flags below it.
 */
package com.lanbelor.interior.navigation;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanbelor.interior.R;
import com.lanbelor.interior.navigation.wallpaper.WallPaperFragment;

import unnamed.ApiCompatHelper;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.ConfigTask;
import androidx.activity.EdgeToEdge;
import unnamed.LazyViewModel;
import unnamed.WeatherAlertSettingsFragment;
import unnamed.WidgetSettingsFragment;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Read once in onCreate and cast to String; a null value would throw NullPointerException at
     * the hashCode call.
     */
    public final LazyViewModel destination$delegate = new LazyViewModel(new ConfigTask(this, 9));

    @Override
    public final void attachBaseContext(Context base) {
        // Every resource lookup of this activity goes through the returned context, not the one
        // passed in.
        super.attachBaseContext(AppUtils.applySavedLocale(base));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Runs before super.onCreate, so it takes effect before any view is inflated.
        AppUtils.applyThemeMode();
        super.onCreate(bundle);
        EdgeToEdge.enable(this);
        // The layout's root must be a FrameLayout, because the cast below throws
        // ClassCastException for any other root.
        View root = getLayoutInflater().inflate(R.layout.activity_navigation, null, false);
        if (root == null) {
            Intrinsics.throwJavaNpe("rootView");
            return;
        }

        setContentView((FrameLayout) root);

        String dest = (String) this.destination$delegate.getValue();
        // The hash only narrows the choice to one case, and equals confirms the exact string. Any
        // unmatched value, the empty string included, breaks out to the default below.
        switch (dest.hashCode()) {
            case -788047292:
                if (dest.equals("widget")) {
                    showFragment(new WidgetSettingsFragment());
                    return;
                }
                break;
            case 595233003:
                if (dest.equals("notification")) {
                    showFragment(new WeatherAlertSettingsFragment());
                    return;
                }
                break;
            case 1474694658:
                if (dest.equals("wallpaper")) {
                    showFragment(new WallPaperFragment());
                    return;
                }
                break;
        }
        // The fallback shows the same screen as "notification".
        showFragment(new WeatherAlertSettingsFragment());
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            Window window = getWindow();

            if (Build.VERSION.SDK_INT >= 30) {
                WindowInsetsController windowInsetsController = window.getInsetsController();

                if (windowInsetsController != null) {
                    windowInsetsController.hide(WindowInsets.Type.navigationBars());
                    // A swipe reveals the bars briefly before they hide again.
                    windowInsetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                }
            } else {
                View view = window.getDecorView();
                // The flags are ORed into the current ones so the others stay set.
                view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }
    }


    /**
     * Called once from onCreate with a new fragment; the previous fragment is replaced, not kept
     * alongside it.
     */
    public final void showFragment(Fragment f) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction backStackRecord = fragmentManager.beginTransaction();
        // op 2 replaces whatever the container currently shows
        backStackRecord.replace(R.id.rootContainer, f, null);

        // replace was given no tag, so the back-stack entry is named by whatever tag the fragment
        // already carries.
        String tag = f.getTag();
        if (backStackRecord.isAddToBackStackAllowed()) {
            backStackRecord.addToBackStack(tag);
            // commit is asynchronous; the replacement runs later on the main thread, not before
            // this method returns.
            backStackRecord.commit();
        } else {
            ApiCompatHelper.throwIllegalState("This FragmentTransaction is not allowed to be added to the back stack.");
        }
    }
}
