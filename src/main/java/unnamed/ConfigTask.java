/*
 * Returns a lazily computed value, or does one side effect, for the branch chosen by kind, with
 * target cast to the type that branch needs. Branches read values from intent extras or fragment
 * arguments, build objects such as a ViewModelProvider lookup or an icon-pack list, set analytics
 * user properties, or open pickers and permission requests. Side-effect branches return
 * UnitValue.INSTANCE. Any Throwable from a branch, including a wrong cast, is rethrown unchanged
 * through sneakyThrow.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.work.impl.utils.PreferenceUtils;

import com.lanbelor.interior.LanbeLorApp;
import com.lanbelor.interior.dataprovider.DataProviderActivity;
import com.lanbelor.interior.language.LanguageSelectorActivity;
import com.lanbelor.interior.location.LocationViewModel;
import com.lanbelor.interior.model.LatLng;
import com.lanbelor.interior.navigation.NavigationActivity;
import com.lanbelor.interior.navigation.wallpaper.WallPaperFragment;
import com.lanbelor.interior.setting.IconPackPickerActivity;
import com.lanbelor.interior.setting.SettingActivity;
import com.lanbelor.interior.startup.FirebaseAppInitializer;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.Pair;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Intrinsics;

public final class ConfigTask implements ResultSupplier {

    /**
     * Selects the branch in invoke(). It must match the runtime type of target, or the cast in
     * that branch throws ClassCastException.
     */
    public final int kind;

    public final Object target;

    /**
     * Always uses kind 3, so invoke() reports the ad-related user properties to the given tracker.
     */
    public ConfigTask(FirebaseAppInitializer initializer, final AnalyticsTracker tracker) {
        this.kind = 3;
        this.target = tracker;
    }

    /**
     * The caller must pair kind with a target of the type that branch casts to, for example 2 with
     * a DataProviderActivity.
     */
    public ConfigTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // ResultSupplier
    public final Object invoke() {
        try {
            final int n = this.kind;
            final UnitValue unit = UnitValue.INSTANCE;
            final Object target = this.target;
            switch (n) {
                // Kinds outside 0 to 20 (and the library kinds moved to ConfigTaskLibrary.java) fall here and treat the target as PreferenceUtils.
                default: {
                    return ((PreferenceUtils)target).getLastCancelAllTimeMillis();
                }
                // On API 33 and above, the media launcher is used with no storage check. Below 33,
                // the gallery is opened only when READ_EXTERNAL_STORAGE is already granted
                // (checkSelfPermission returns 0), and otherwise that permission is requested.
                case 19: {
                    final WallPaperFragment permissionRequester = (WallPaperFragment)target;
                    if (Build.VERSION.SDK_INT >= 33) {
                        permissionRequester.mediaLauncher.launch(InsetsHelper.imageRequest());
                    }
                    else if (ContextCompat.checkSelfPermission(permissionRequester.requireContext(), "android.permission.READ_EXTERNAL_STORAGE") == 0) {
                        final Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        permissionRequester.galleryLauncher.launch(intent);
                    }
                    else {
                        permissionRequester.permissionLauncher.launch("android.permission.READ_EXTERNAL_STORAGE");
                    }
                    return unit;
                }
                // Returns 0.0f when the intent has no extras. Bundle.getFloat also gives 0.0f when
                // the key is missing.
                case 18: {
                    final SettingActivity settingActivity = (SettingActivity)target;
                    final int j = SettingActivity.DEFAULT_FLAG;
                    final Bundle extras = settingActivity.getIntent().getExtras();
                    float float1;
                    if (extras != null) {
                        float1 = extras.getFloat("CALIBRATION_DEFAULT_TEMP");
                    }
                    else {
                        float1 = 0.0f;
                    }
                    return float1;
                }
                // Builds a new AppModule on every call, so callers that need one shared module
                // must keep the result.
                case 12: {
                    final LanbeLorApp lanbeLorApp = (LanbeLorApp)target;
                    final LanbeLorApp instance = LanbeLorApp.instance;
                    return new AppModule(lanbeLorApp);
                }
                // Yields "" rather than null when either the extras or the "destination_key" entry
                // is missing.
                case 9: {
                    final NavigationActivity navigationActivity = (NavigationActivity)target;
                    final int l = NavigationActivity.DEFAULT_FLAG;
                    final Bundle extras2 = navigationActivity.getIntent().getExtras();
                    String s5 = "";
                    if (extras2 != null) {
                        final String string = extras2.getString("destination_key");
                        if (string != null) {
                            s5 = string;
                        }
                    }
                    return s5;
                }
                // Unlike kind 9, this can return null, both when the fragment has no arguments and
                // when "current_key" is absent.
                case 8: {
                    final LayerPickerBottomSheet layerPickerBottomSheet = (LayerPickerBottomSheet)target;
                    final Bundle arguments = layerPickerBottomSheet.getArguments();
                    String string2;
                    if (arguments != null) {
                        string2 = arguments.getString("current_key");
                    }
                    else {
                        string2 = null;
                    }
                    return string2;
                }
                // Returns false when there are no extras or the key is absent.
                case 7: {
                    final LanguageSelectorActivity languageSelectorActivity = (LanguageSelectorActivity)target;
                    final int i1 = LanguageSelectorActivity.DEFAULT_VALUE;
                    final Bundle extras3 = languageSelectorActivity.getIntent().getExtras();
                    boolean boolean1 = false;
                    if (extras3 != null) {
                        boolean1 = extras3.getBoolean("IS_FROM_SETTING_SCREEN_CODE_KEY");
                    }
                    return boolean1;
                }
                // Pairs each IconPack constant with the root layout of its section in the binding.
                // The fixed order is google, openWeather, animated, static.
                case 6: {
                    final IconPackPickerActivity iconPackPickerActivity = (IconPackPickerActivity)target;
                    final int i2 = IconPackPickerActivity.DEFAULT_FLAG;
                    final IconPack google = IconPack.GOOGLE;
                    final LayoutBinding binding = iconPackPickerActivity.binding;
                    // Must run only after binding is assigned. Otherwise the Kotlin helper throws
                    // an uninitialized-property exception naming "binding", and the throw null
                    // that follows is never reached.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    final ConstraintLayout googleRoot = (ConstraintLayout)((LayoutBinding)binding.googleSection).root;
                    final Pair iconNamePair = new Pair(google, googleRoot);
                    final IconPack openweather_CLASSIC = IconPack.OPENWEATHER_CLASSIC;
                    final ConstraintLayout openWeatherRoot = (ConstraintLayout)((LayoutBinding)binding.openWeatherSection).root;
                    final Pair iconNamePair2 = new Pair(openweather_CLASSIC, openWeatherRoot);
                    final IconPack makin_ANIMATED = IconPack.MAKIN_ANIMATED;
                    final ConstraintLayout animatedRoot = (ConstraintLayout)((LayoutBinding)binding.animatedSection).root;
                    final Pair iconNamePair3 = new Pair(makin_ANIMATED, animatedRoot);
                    final IconPack makin_STATIC = IconPack.MAKIN_STATIC;
                    final ConstraintLayout root = (ConstraintLayout)((LayoutBinding)binding.staticSection).root;
                    return ListUtils.listOf(new Pair[]{iconNamePair, iconNamePair2, iconNamePair3, new Pair(makin_STATIC, root)});
                }
                // Delegates to another supplier, whose result must be a List. Only
                // SSLPeerUnverifiedException is turned into EmptyList.INSTANCE; any other failure
                // reaches the outer catch and is rethrown.
                case 4: {
                    final ResultSupplier supplier = (ResultSupplier)target;
                    List list;
                    try {
                        // Lets the compiler accept the checked exception caught below
                        if (false) {
                            throw (SSLPeerUnverifiedException) null;
                        }
                        list = (List)supplier.invoke();
                    }
                    catch (final SSLPeerUnverifiedException e) {
                        list = EmptyList.INSTANCE;
                    }
                    return list;
                }
                // Sets "app_open_ads_arm" to "on" or "off" from AppFlags.appOpenEnabled, then sets
                // "slider_native_variant" to the variant's enum name.
                case 3: {
                    final AnalyticsTracker analyticsTracker = (AnalyticsTracker)target;
                    try {
                        final String key = "app_open_ads_arm";
                        String value;
                        if (AppFlags.appOpenEnabled) {
                            value = "on";
                        }
                        else {
                            value = "off";
                        }
                        analyticsTracker.setUserProperty(key, value);
                        analyticsTracker.setUserProperty("slider_native_variant", AdExperiment.getVariant().name());
                    }
                    catch (final Throwable t15) {}
                    return unit;
                }
                // Prefers the cached currentLocation and calls resolveLocation() only when it is
                // null. The coordinates reach the sheet as the "lat" and "lon" arguments.
                case 2: {
                    final DataProviderActivity dataProviderActivity = (DataProviderActivity)target;
                    final LatLng currentLocation = dataProviderActivity.currentLocation;
                    LatLng resolveLocation;
                    if ((resolveLocation = currentLocation) == null) {
                        resolveLocation = dataProviderActivity.resolveLocation();
                    }
                    final double latitude = resolveLocation.getLatitude();
                    final double longitude = resolveLocation.getLongitude();
                    final LocalProviderPickerSheet localProviderPickerSheet = new LocalProviderPickerSheet();
                    final Bundle arguments2 = new Bundle();
                    arguments2.putDouble("lat", latitude);
                    arguments2.putDouble("lon", longitude);
                    localProviderPickerSheet.setArguments(arguments2);
                    // The callback carries the same resolved location that was passed as
                    // arguments, so the sheet's reply refers to the coordinates it was opened
                    // with.
                    localProviderPickerSheet.callback = new ConsentCallback(10, dataProviderActivity, resolveLocation);
                    localProviderPickerSheet.show(dataProviderActivity.getSupportFragmentManager(), "LocalProviderPickerSheet");
                    return unit;
                }
                // Builds a ViewModelProvider from the fragment's own store, default factory and
                // creation extras, so the model shares the fragment's lifecycle.
                case 0: {
                    final WeatherAlertSettingsFragment weatherAlertSettingsFragment = (WeatherAlertSettingsFragment)target;
                    final ViewModelStore viewModelStore = weatherAlertSettingsFragment.getViewModelStore();
                    final ViewModelProvider.Factory defaultViewModelProviderFactory = weatherAlertSettingsFragment.getDefaultViewModelProviderFactory();
                    final CreationExtras defaultViewModelCreationExtras = weatherAlertSettingsFragment.getDefaultViewModelCreationExtras();
                    // These getClass() calls throw NullPointerException early if any of the three
                    // parts is null.
                    viewModelStore.getClass();
                    defaultViewModelProviderFactory.getClass();
                    defaultViewModelCreationExtras.getClass();
                    final ViewModelProvider providerHolder = new ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras);
                    final KClass modelClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LocationViewModel.class);
                    final String qualifiedName = modelClass.getQualifiedName();
                    LocationViewModel locationModel;
                    if (qualifiedName != null) {
                        // Uses the same "DefaultKey:" plus qualified-name key as the default
                        // ViewModelProvider.get(Class). Lookups by class on this store therefore
                        // return this same LocationViewModel instance.
                        locationModel = (LocationViewModel)providerHolder.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
                    }
                    else {
                        // Local and anonymous classes have no qualified name, so they are rejected
                        // here with an IllegalArgumentException.
                        ApiCompatHelper.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
                        locationModel = null;
                    }
                    return locationModel;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so checked exceptions pass through unwrapped even though
            // invoke() declares none. The throw keyword is needed only so that this path ends the
            // method.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
