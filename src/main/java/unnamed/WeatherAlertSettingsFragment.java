/*
 * Settings screen for weather alerts. onCreateView inflates the layout, checks that each required
 * view is present and stores the used ones in binding. onViewCreated then loads stored preferences
 * into the switches and the location selector, and attaches listeners that share the
 * PreferenceStore. setLocationSource keeps the current and saved location controls in step, and
 * the two worker helpers start or stop background weather work. binding is only valid between
 * onCreateView and onDestroyView, and the methods that touch it need that window.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.impl.WorkManagerImpl;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.lanbelor.interior.R;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class WeatherAlertSettingsFragment extends Fragment {
    /**
     * Built at construction from a ConfigTask bound to this fragment.
     */
    public final LazyViewModel viewModel = new LazyViewModel(new ConfigTask(this, 0));
    /**
     * Registered in a field initializer because AndroidX requires activity-result launchers to be
     * registered before the fragment is created and throws if this is done later. Results go to a
     * CallbackRouter bound to this fragment.
     */
    public final ActivityResultLauncher permissionLauncher = registerForActivityResult(new ResultContract(2), new CallbackRouter(this, 2));
    /**
     * Non-null only from onCreateView until onDestroyView; each access goes through getClass(), so
     * use outside that window throws NullPointerException.
     */
    public FragmentAlertSettingsBinding binding;

    /**
     * Switches the alert location UI between current (false) and saved (true) mode without writing
     * any preference.
     */
    public final void setLocationSource(boolean z) {
        FragmentAlertSettingsBinding fragmentAlertSettingsBinding = this.binding;
        fragmentAlertSettingsBinding.getClass();
        // The two labels get opposite selected states so exactly one shows as chosen; for example,
        // true selects savedLocationTv and deselects currentLocationTv.
        fragmentAlertSettingsBinding.currentLocationTv.setSelected(!z);
        FragmentAlertSettingsBinding fragmentAlertSettingsBinding2 = this.binding;
        fragmentAlertSettingsBinding2.getClass();
        fragmentAlertSettingsBinding2.savedLocationTv.setSelected(z);
        // GONE also frees the row's layout space.
        int i = z ? View.VISIBLE : View.GONE;
        FragmentAlertSettingsBinding fragmentAlertSettingsBinding3 = this.binding;
        fragmentAlertSettingsBinding3.getClass();
        // The row and its divider share one visibility, so the divider never shows without the
        // row.
        fragmentAlertSettingsBinding3.savedLocationRow.setVisibility(i);
        FragmentAlertSettingsBinding fragmentAlertSettingsBinding4 = this.binding;
        fragmentAlertSettingsBinding4.getClass();
        fragmentAlertSettingsBinding4.savedLocationDivider.setVisibility(i);
    }

    /**
     * Uses the application context so the scheduled work is not tied to this fragment's activity;
     * requireContext throws IllegalStateException when the fragment is not attached.
     */
    public final void scheduleWeatherWorker() {
        Context applicationContext = requireContext().getApplicationContext();
        applicationContext.getClass();
        // KEEP tells WorkManager to leave existing unique periodic work with the same name in
        // place rather than replace it, so repeated calls should not restart its schedule.
        WeatherWorkScheduler.schedulePeriodicWork(applicationContext, ExistingPeriodicWorkPolicy.KEEP);
    }

    /**
     * Cancels both unique work names, then removes the notification with this fixed id. Cancelling
     * a name with no enqueued work, or a notification that is not showing, does nothing, so
     * calling this twice is harmless.
     */
    public final void cancelWeatherWorkers() {
        Context applicationContext = requireContext().getApplicationContext();
        applicationContext.getClass();
        WorkManagerImpl instance = WorkManagerImpl.getInstance(applicationContext);
        instance.getClass();
        // These names must match the unique names the workers were enqueued under, or nothing is
        // cancelled.
        instance.cancelUniqueWork("ThermometerV1PeriodicWorker");
        Log.d("WeatherWorkerExt", "Cancelled periodic weather worker.");
        WorkManagerImpl instance2 = WorkManagerImpl.getInstance(applicationContext);
        instance2.getClass();
        instance2.cancelUniqueWork("ThermometerV1ImmediateWorker");
        Log.d("WeatherWorkerExt", "Cancelled any pending immediate weather worker.");
        // getClass() turns a null service into an immediate NullPointerException before the cast.
        Object systemService = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
        systemService.getClass();
        ((NotificationManager) systemService).cancel(10909);
        Log.d("WeatherWorkerExt", "Weather notification removed.");
    }

    /**
     * Inflates without attaching to the container, because the fragment manager attaches the
     * returned view itself. Each id is looked up in turn, and the first missing one breaks the
     * chain and falls through to the error at the end. Views that are only checked, such as topBar
     * or weatherImg, must exist in the layout but are not kept in the binding.
     */
    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();
        View inflate = layoutInflater.inflate(R.layout.fragment_alert_setting, viewGroup, false);
        // i always holds the id being looked up, so when a lookup fails it names the missing view
        // in the error message.
        int i = R.id.alertContentCL;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBinder.find(R.id.alertContentCL, inflate);
        if (constraintLayout != null) {
            i = R.id.backImg;
            ImageView imageView = (ImageView) ViewBinder.find(R.id.backImg, inflate);
            if (imageView != null) {
                i = R.id.barLayout;
                if (((LinearLayout) ViewBinder.find(R.id.barLayout, inflate)) != null) {
                    i = R.id.cityTv;
                    if (((TextView) ViewBinder.find(R.id.cityTv, inflate)) != null) {
                        i = R.id.conditionTv;
                        if (((TextView) ViewBinder.find(R.id.conditionTv, inflate)) != null) {
                            i = R.id.currentLocationTv;
                            TextView textView = (TextView) ViewBinder.find(R.id.currentLocationTv, inflate);
                            if (textView != null) {
                                i = R.id.dailyRow;
                                LinearLayout linearLayout = (LinearLayout) ViewBinder.find(R.id.dailyRow, inflate);
                                if (linearLayout != null) {
                                    i = R.id.dailySw;
                                    SwitchMaterial switchMaterial = (SwitchMaterial) ViewBinder.find(R.id.dailySw, inflate);
                                    if (switchMaterial != null) {
                                        i = R.id.imageView2;
                                        ImageView imageView2 = (ImageView) ViewBinder.find(R.id.imageView2, inflate);
                                        if (imageView2 != null) {
                                            i = R.id.lightningRow;
                                            LinearLayout linearLayout2 = (LinearLayout) ViewBinder.find(R.id.lightningRow, inflate);
                                            if (linearLayout2 != null) {
                                                i = R.id.lightningSw;
                                                SwitchMaterial switchMaterial2 = (SwitchMaterial) ViewBinder.find(R.id.lightningSw, inflate);
                                                if (switchMaterial2 != null) {
                                                    i = R.id.notificationCv;
                                                    if (((CardView) ViewBinder.find(R.id.notificationCv, inflate)) != null) {
                                                        i = R.id.notificationSw;
                                                        SwitchMaterial switchMaterial3 = (SwitchMaterial) ViewBinder.find(R.id.notificationSw, inflate);
                                                        if (switchMaterial3 != null) {
                                                            i = R.id.precipRow;
                                                            LinearLayout linearLayout3 = (LinearLayout) ViewBinder.find(R.id.precipRow, inflate);
                                                            if (linearLayout3 != null) {
                                                                i = R.id.precipSw;
                                                                SwitchMaterial switchMaterial4 = (SwitchMaterial) ViewBinder.find(R.id.precipSw, inflate);
                                                                if (switchMaterial4 != null) {
                                                                    i = R.id.savedLocationDivider;
                                                                    View savedLocationDivider = ViewBinder.find(R.id.savedLocationDivider, inflate);
                                                                    if (savedLocationDivider != null) {
                                                                        i = R.id.savedLocationNameTv;
                                                                        TextView textView2 = (TextView) ViewBinder.find(R.id.savedLocationNameTv, inflate);
                                                                        if (textView2 != null) {
                                                                            i = R.id.savedLocationRow;
                                                                            LinearLayout linearLayout4 = (LinearLayout) ViewBinder.find(R.id.savedLocationRow, inflate);
                                                                            if (linearLayout4 != null) {
                                                                                i = R.id.savedLocationTv;
                                                                                TextView textView3 = (TextView) ViewBinder.find(R.id.savedLocationTv, inflate);
                                                                                if (textView3 != null) {
                                                                                    i = R.id.severeRow;
                                                                                    LinearLayout linearLayout5 = (LinearLayout) ViewBinder.find(R.id.severeRow, inflate);
                                                                                    if (linearLayout5 != null) {
                                                                                        i = R.id.severeSw;
                                                                                        SwitchMaterial switchMaterial5 = (SwitchMaterial) ViewBinder.find(R.id.severeSw, inflate);
                                                                                        if (switchMaterial5 != null) {
                                                                                            i = R.id.tempTv;
                                                                                            if (((TextView) ViewBinder.find(R.id.tempTv, inflate)) != null) {
                                                                                                i = R.id.topBar;
                                                                                                if (((RelativeLayout) ViewBinder.find(R.id.topBar, inflate)) != null) {
                                                                                                    i = R.id.weatherImg;
                                                                                                    if (((ImageView) ViewBinder.find(R.id.weatherImg, inflate)) != null) {
                                                                                                        // All lookups succeeded, so the root and the views
                                                                                                        // the fragment uses are stored together, and the
                                                                                                        // same root is returned.
                                                                                                        this.binding = new FragmentAlertSettingsBinding((ConstraintLayout) inflate, constraintLayout, imageView, textView, linearLayout, switchMaterial, imageView2, linearLayout2, switchMaterial2, switchMaterial3, linearLayout3, switchMaterial4, savedLocationDivider, textView2, linearLayout4, textView3, linearLayout5, switchMaterial5);
                                                                                                        return inflate;
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if precipSw is absent, i is R.id.precipSw and the message ends with that id's
        // full resource name. throwJavaNpe throws, so the return below is not reached.
        Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping binding stops the fragment from holding the destroyed view tree while the
        // fragment instance may live on, for example on the back stack.
        this.binding = null;
    }

    /**
     * Runs after onCreateView has set binding. It fills the screen in order: insets, header image,
     * back button, switch states, listeners, then the location selector. States are applied before
     * listeners are attached, so restoring saved values does not trigger them.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        super.onViewCreated(view, bundle);
        FragmentAlertSettingsBinding fragmentAlertSettingsBinding = this.binding;
        fragmentAlertSettingsBinding.getClass();
        InsetsHelper.applyInsets(fragmentAlertSettingsBinding.alertContentCL, this);
        String str = PreferenceStore.imageCode;
        // An empty imageCode shows a fixed drawable resource; any other value is handed to
        // ImageLoader with a ResultHandler bound to this fragment. requireActivity throws if the
        // fragment is detached.
        if (str.length() == 0) {
            FragmentAlertSettingsBinding fragmentAlertSettingsBinding2 = this.binding;
            fragmentAlertSettingsBinding2.getClass();
            fragmentAlertSettingsBinding2.imageView2.setImageDrawable(ContextCompat.getDrawable(requireActivity(), 2131165335));
        } else {
            FragmentAlertSettingsBinding fragmentAlertSettingsBinding3 = this.binding;
            fragmentAlertSettingsBinding3.getClass();
            ImageLoader.load(fragmentAlertSettingsBinding3.imageView2, str, new ResultHandler(this, 3));
        }
        FragmentAlertSettingsBinding fragmentAlertSettingsBinding4 = this.binding;
        fragmentAlertSettingsBinding4.getClass();
        fragmentAlertSettingsBinding4.backImg.setOnClickListener(new AlertClickListener(this, 0));
        // The same store object is passed to every switch listener, so their writes reach the
        // SharedPreferences read here.
        PreferenceStore prefsHolder = PreferenceStore.getPreferences();
        SharedPreferences sharedPreferences = prefsHolder.preferences;
        FragmentAlertSettingsBinding fragmentAlertSettingsBinding5 = this.binding;
        fragmentAlertSettingsBinding5.getClass();
        // Cleared first because setChecked fires any attached OnCheckedChangeListener, and
        // restoring state would then act like a user toggle. The other switches have no listener
        // yet at this point, so their setChecked calls are silent too.
        fragmentAlertSettingsBinding5.notificationSw.setOnCheckedChangeListener(null);
        FragmentAlertSettingsBinding fragmentAlertSettingsBinding6 = this.binding;
        fragmentAlertSettingsBinding6.getClass();
        SwitchCompat serviceSwitch = fragmentAlertSettingsBinding6.notificationSw;
        requireContext();
        // ENABLE_SERVICE is stored as a string and compared case-insensitively: "true" or "TRUE"
        // turns the switch on, while a missing key reads as "" and leaves it off.
        serviceSwitch.setChecked(StringsKt.equals(sharedPreferences.getString("ENABLE_SERVICE", ""), "true", true));
        FragmentAlertSettingsBinding fragmentAlertSettingsBinding7 = this.binding;
        fragmentAlertSettingsBinding7.getClass();
        // Each alert type has its own boolean key defaulting to false, so with nothing stored all
        // four alert switches start off.
        fragmentAlertSettingsBinding7.severeSw.setChecked(sharedPreferences.getBoolean("ALERT_SEVERE_WEATHER", false));
        FragmentAlertSettingsBinding fragmentAlertSettingsBinding8 = this.binding;
        fragmentAlertSettingsBinding8.getClass();
        fragmentAlertSettingsBinding8.dailySw.setChecked(sharedPreferences.getBoolean("ALERT_DAILY_FORECAST", false));
        FragmentAlertSettingsBinding fragmentAlertSettingsBinding9 = this.binding;
        fragmentAlertSettingsBinding9.getClass();
        fragmentAlertSettingsBinding9.precipSw.setChecked(sharedPreferences.getBoolean("ALERT_PRECIPITATION", false));
        FragmentAlertSettingsBinding fragmentAlertSettingsBinding10 = this.binding;
        fragmentAlertSettingsBinding10.getClass();
        fragmentAlertSettingsBinding10.lightningSw.setChecked(sharedPreferences.getBoolean("ALERT_LIGHTNING", false));
        FragmentAlertSettingsBinding fragmentAlertSettingsBinding11 = this.binding;
        fragmentAlertSettingsBinding11.getClass();
        // Attached only after all checked states are set. The service switch gets a listener that
        // holds this fragment and the store, while each alert switch gets its own
        // AlertToggleListener built with a different selector argument.
        fragmentAlertSettingsBinding11.notificationSw.setOnCheckedChangeListener(new ServiceSwitchListener(this, prefsHolder));
        FragmentAlertSettingsBinding fragmentAlertSettingsBinding12 = this.binding;
        fragmentAlertSettingsBinding12.getClass();
        fragmentAlertSettingsBinding12.severeSw.setOnCheckedChangeListener(new AlertToggleListener(prefsHolder, 1));
        FragmentAlertSettingsBinding fragmentAlertSettingsBinding13 = this.binding;
        fragmentAlertSettingsBinding13.getClass();
        fragmentAlertSettingsBinding13.dailySw.setOnCheckedChangeListener(new AlertToggleListener(prefsHolder, 2));
        FragmentAlertSettingsBinding fragmentAlertSettingsBinding14 = this.binding;
        fragmentAlertSettingsBinding14.getClass();
        fragmentAlertSettingsBinding14.precipSw.setOnCheckedChangeListener(new AlertToggleListener(prefsHolder, 3));
        FragmentAlertSettingsBinding fragmentAlertSettingsBinding15 = this.binding;
        fragmentAlertSettingsBinding15.getClass();
        fragmentAlertSettingsBinding15.lightningSw.setOnCheckedChangeListener(new AlertToggleListener(prefsHolder, 0));
        FragmentAlertSettingsBinding fragmentAlertSettingsBinding16 = this.binding;
        fragmentAlertSettingsBinding16.getClass();
        // Rows are clickable too, each with a separate AlertClickListener; the back button and the
        // saved-location row use other selector values of the same class.
        fragmentAlertSettingsBinding16.severeRow.setOnClickListener(new AlertClickListener(this, 1));
        FragmentAlertSettingsBinding fragmentAlertSettingsBinding17 = this.binding;
        fragmentAlertSettingsBinding17.getClass();
        fragmentAlertSettingsBinding17.dailyRow.setOnClickListener(new AlertClickListener(this, 2));
        FragmentAlertSettingsBinding fragmentAlertSettingsBinding18 = this.binding;
        fragmentAlertSettingsBinding18.getClass();
        fragmentAlertSettingsBinding18.precipRow.setOnClickListener(new AlertClickListener(this, 3));
        FragmentAlertSettingsBinding fragmentAlertSettingsBinding19 = this.binding;
        fragmentAlertSettingsBinding19.getClass();
        fragmentAlertSettingsBinding19.lightningRow.setOnClickListener(new AlertClickListener(this, 4));
        PreferenceStore prefsHolder2 = PreferenceStore.getPreferences();
        // The match is exact and case-sensitive: only "saved" selects saved mode, a missing key
        // gives "current", and any other value, such as "Saved", counts as current as well.
        String string = prefsHolder2.preferences.getString("ALERT_LOCATION_TYPE", "current");
        boolean isSaved = Intrinsics.areEqual(string, "saved");
        setLocationSource(isSaved);
        if (Intrinsics.areEqual(string, "saved")) {
            // Saved locations are loaded in a coroutine only in saved mode; it runs in the
            // lifecycle scope of the fragment itself rather than that of its view.
            AppUtils.launchCoroutineWithOptions(LifecycleOwnerKt.getLifecycleScope(this), null, null, new SavedLocationsTask(this, null, 0), 3);
        }
        FragmentAlertSettingsBinding fragmentAlertSettingsBinding20 = this.binding;
        fragmentAlertSettingsBinding20.getClass();
        // Both labels get a LocationTypeClickListener over the same store, told apart by the last
        // argument; the initial mode above comes from the stored value alone.
        fragmentAlertSettingsBinding20.currentLocationTv.setOnClickListener(new LocationTypeClickListener(prefsHolder2, this, 0));
        FragmentAlertSettingsBinding fragmentAlertSettingsBinding21 = this.binding;
        fragmentAlertSettingsBinding21.getClass();
        fragmentAlertSettingsBinding21.savedLocationTv.setOnClickListener(new LocationTypeClickListener(prefsHolder2, this, 1));
        FragmentAlertSettingsBinding fragmentAlertSettingsBinding22 = this.binding;
        fragmentAlertSettingsBinding22.getClass();
        // The saved-location row keeps this listener even when hidden, but a GONE view receives no
        // touches, so clicks arrive only in saved mode.
        fragmentAlertSettingsBinding22.savedLocationRow.setOnClickListener(new AlertClickListener(this, 5));
    }
}
