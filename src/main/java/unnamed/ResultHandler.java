/*
 * A single Kotlin Function1 serves many unrelated callbacks. The id fixed at construction selects
 * a branch in invoke, and f$0 holds that branch's target: an activity, fragment, view, sheet,
 * array or function. Most branches take the result of some earlier step, such as a loaded icon
 * bitmap, window insets, a picked provider or a saved location. They apply it to the UI and return
 * Unit, while cases 7, 13 and 17 return a computed value instead. Any id without its own case
 * falls to the default branch, which casts f$0 to WidgetSettingsFragment.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsCompat;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.utils.PreferenceUtils;

import com.lanbelor.interior.MainActivity;
import com.lanbelor.interior.R;
import com.lanbelor.interior.airqualitymeter.AirQualityMeterActivity;
import com.lanbelor.interior.dataprovider.DataProviderActivity;
import com.lanbelor.interior.forecast.WeatherForecastActivity;
import com.lanbelor.interior.model.LatLng;
import com.lanbelor.interior.setting.IconPackPickerActivity;
import com.lanbelor.interior.setting.SettingActivity;
import com.lanbelor.interior.weatherradar.SavedLocationsBottomSheet;
import com.lanbelor.interior.weatherradar.WeatherRadarActivity;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.WeakHashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.maplibre.android.camera.CameraUpdateFactory;

public final class ResultHandler implements Function1 {
    /**
     * Selects the switch branch in invoke; it must match the runtime type stored in f$0, or that
     * branch's cast fails.
     */
    public final int $r8$classId;
    /**
     * The branch's target, cast in invoke to a type that depends on $r8$classId.
     */
    public final Object f$0;

    public ResultHandler(int i, Object obj, Object obj2) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.$r8$classId;
        UnitValue unitInstance = UnitValue.INSTANCE;
        Object obj2 = this.f$0;
        switch (i) {
            // Icon bitmap result for the air quality screen.
            case 2:
                AirQualityMeterActivity airQualityMeterActivity = (AirQualityMeterActivity) obj2;
                Bitmap bitmap = (Bitmap) obj;
                AirQualityMeterBinding airQualityBinding = airQualityMeterActivity.binding;
                // A null bitmap means no icon was produced, so the bundled weather drawable is
                // shown instead. In either path, a binding that is still null throws Kotlin's
                // uninitialized-property exception naming "binding".
                if (bitmap != null) {
                    if (airQualityBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    airQualityBinding.imageView2.setImageBitmap(bitmap);
                } else {
                    if (airQualityBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    airQualityBinding.imageView2.setImageDrawable(ContextCompat.getDrawable(airQualityMeterActivity, R.drawable.ic_weather_svgrepo_com));
                }
                return unitInstance;
            case 3:
                // Unlike the activity branches, a null fragment binding is no error here: the
                // bitmap is simply dropped and Unit returned.
                WeatherAlertSettingsFragment weatherAlertSettingsFragment = (WeatherAlertSettingsFragment) obj2;
                Bitmap bitmap2 = (Bitmap) obj;
                FragmentAlertSettingsBinding fragmentAlertSettingsBinding = weatherAlertSettingsFragment.binding;
                if (fragmentAlertSettingsBinding != null) {
                    ImageView imageView = fragmentAlertSettingsBinding.imageView2;
                    if (bitmap2 != null) {
                        imageView.setImageBitmap(bitmap2);
                    } else {
                        imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.ic_weather_svgrepo_com));
                    }
                }
                return unitInstance;
            case 5:
                View view2 = (View) obj2;
                WindowInsetsCompat insetsHolder = (WindowInsetsCompat) obj;
                // getClass() acts as a non-null check and throws NullPointerException on null
                // insets.
                insetsHolder.getClass();
                WindowInsetsCompat insetsImpl = insetsHolder;
                // Top padding takes the larger top of the status bar and display cutout insets,
                // e.g. tops 63 and 80 give 80. Left, right and bottom padding are kept.
                int max = Math.max(insetsImpl.getInsets(WindowInsetsCompat.Type.statusBars()).top, insetsImpl.getInsets(WindowInsetsCompat.Type.displayCutout()).top);
                view2.setPadding(view2.getPaddingLeft(), max, view2.getPaddingRight(), view2.getPaddingBottom());
                return unitInstance;
            case 6:
                // Same bitmap-or-default pattern as case 2, except that the image view is reached
                // through the binding's icon field, cast to ImageView.
                IconPackPickerActivity iconPackPickerActivity = (IconPackPickerActivity) obj2;
                Bitmap bitmap3 = (Bitmap) obj;
                LayoutBinding layoutBinding = iconPackPickerActivity.binding;
                if (bitmap3 != null) {
                    if (layoutBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ImageView) layoutBinding.icon).setImageBitmap(bitmap3);
                } else {
                    if (layoutBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ImageView) layoutBinding.icon).setImageDrawable(ContextCompat.getDrawable(iconPackPickerActivity, R.drawable.ic_weather_svgrepo_com));
                }
                return unitInstance;
            case 7:
                IconPack iconPack = (IconPack) obj2;
                String str = (String) obj;
                str.getClass();
                // Builds one HTML grid cell for an icon name. If getIconFileName returns x.png,
                // the result is "<div class='cell'><img src='x.png'/></div>".
                return "<div class='cell'><img src='" + WeatherIconLoader.getIconFileName(iconPack, str) + "'/></div>";
            case 8:
                // The sheet's callback, when set, carries the DataProviderActivity as first and
                // the coordinates as second. The sheet is dismissed even when no callback is set.
                LocalProviderPickerSheet providerDialog = (LocalProviderPickerSheet) obj2;
                WeatherProvider weatherProvider = (WeatherProvider) obj;
                weatherProvider.getClass();
                ConsentCallback autoCloser3 = (ConsentCallback) providerDialog.callback;
                if (autoCloser3 != null) {
                    DataProviderActivity dataProviderActivity = (DataProviderActivity) autoCloser3.first;
                    LatLng latLng = (LatLng) autoCloser3.second;
                    Iterable iterable = (Iterable) dataProviderActivity.providers;
                    // Adds the provider to the list only when no provider with the same id is present yet.
                    alreadyAdded: {
                        notFound: {
                            // An empty collection skips the scan and goes straight to adding. Ids
                            // are compared with Intrinsics.areEqual, so two null ids count as a
                            // match.
                            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                                Iterator iterator = iterable.iterator();
                                do {
                                    if (!iterator.hasNext()) {
                                        break notFound;
                                    }
                                } while (!Intrinsics.areEqual(((WeatherProvider) iterator.next()).id, weatherProvider.id));
                                break alreadyAdded;
                            }
                        }
                        Collection collection = Collections.singletonList(weatherProvider);
                        // providers is replaced with the result of ListUtils.plus on the current
                        // list and the single new provider.
                        dataProviderActivity.providers = ListUtils.plus((Collection) dataProviderActivity.providers, collection);
                    }
                    // Selection and fetch launch run even when the provider was already listed, so
                    // picking it again starts new fetches for the same coordinates.
                    dataProviderActivity.selectProvider(weatherProvider);
                    dataProviderActivity.fetchJobs.addAll((Collection) dataProviderActivity.launchFetches(weatherProvider, latLng));
                }
                providerDialog.dismiss();
                return unitInstance;
            case 9:
                MainActivity mainActivity = (MainActivity) obj2;
                Double d = (Double) obj;
                // A null temperature is passed on as NaN, so updateOutdoorTemperature always
                // receives a double.
                mainActivity.updateOutdoorTemperature(d != null ? d.doubleValue() : Double.NaN);
                return unitInstance;
            case 10:
                // The drag handle's callback: the original inlined androidx's ItemTouchHelper.startDrag
                // (its copy stands in ResultHandlerLibrary.java); the public method does the same.
                ((ItemTouchHelper) obj2).startDrag((RecyclerView.ViewHolder) obj);
                return unitInstance;
            case 13:
                // optJSONObject returns null instead of throwing for an index out of range or an
                // element that is not an object.
                return ((JSONArray) obj2).optJSONObject(((Integer) obj).intValue());
            case 16:
                SavedLocationsBottomSheet locationDialog = (SavedLocationsBottomSheet) obj2;
                // Moves the radar map to the picked location at zoom 8, but only when both the
                // callbacks and the map exist. The sheet then closes in every case, and
                // dismissAllowingStateLoss also works after the activity state has been saved.
                SavedLocation savedLocation = (SavedLocation) obj;
                savedLocation.getClass();
                WeatherRadarCallbacks weatherRadarCallbacks = locationDialog.callbacks;
                if (weatherRadarCallbacks != null) {
                    WeatherRadarActivity weatherRadarActivity = weatherRadarCallbacks.activity;
                    org.maplibre.android.maps.MapLibreMap mapLibreMap = weatherRadarActivity.map;
                    if (mapLibreMap != null) {
                        mapLibreMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new org.maplibre.android.geometry.LatLng(savedLocation.latitude, savedLocation.longitude), 8.0d));
                    }
                }
                locationDialog.dismissAllowingStateLoss();
                return unitInstance;
            case 17:
                // The argument is only checked for null. The stored Function0 alone supplies the
                // returned value.
                obj.getClass();
                return ((Function0) obj2).invoke();
            case 19:
                // Same bitmap-or-default pattern as case 2, applied to the settings screen.
                SettingActivity settingActivity = (SettingActivity) obj2;
                Bitmap bitmap4 = (Bitmap) obj;
                SettingBinding settingBinding = settingActivity.binding;
                if (bitmap4 != null) {
                    if (settingBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    settingBinding.imageView2.setImageBitmap(bitmap4);
                } else {
                    if (settingBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    settingBinding.imageView2.setImageDrawable(ContextCompat.getDrawable(settingActivity, R.drawable.ic_weather_svgrepo_com));
                }
                return unitInstance;
            case 23:
                // Same bitmap-or-default pattern as case 2, applied to the forecast screen.
                WeatherForecastActivity weatherForecastActivity = (WeatherForecastActivity) obj2;
                Bitmap bitmap5 = (Bitmap) obj;
                ForecastBinding forecastBinding = weatherForecastActivity.binding;
                if (bitmap5 != null) {
                    if (forecastBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    forecastBinding.imageView2.setImageBitmap(bitmap5);
                } else {
                    if (forecastBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    forecastBinding.imageView2.setImageDrawable(ContextCompat.getDrawable(weatherForecastActivity, R.drawable.ic_weather_svgrepo_com));
                }
                return unitInstance;
            case 24:
                // Same bitmap-or-default pattern as case 2, applied to the radar screen.
                WeatherRadarActivity weatherRadarActivity2 = (WeatherRadarActivity) obj2;
                Bitmap bitmap6 = (Bitmap) obj;
                WeatherRadarBinding weatherRadarBinding = weatherRadarActivity2.binding;
                if (bitmap6 != null) {
                    if (weatherRadarBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    weatherRadarBinding.imageView2.setImageBitmap(bitmap6);
                } else {
                    if (weatherRadarBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    weatherRadarBinding.imageView2.setImageDrawable(ContextCompat.getDrawable(weatherRadarActivity2, R.drawable.ic_weather_svgrepo_com));
                }
                return unitInstance;
            default:
                // Same null-tolerant pattern as case 3, for the widget settings fragment. Every id
                // without its own case also ends up here.
                WidgetSettingsFragment widgetSettingsFragment = (WidgetSettingsFragment) obj2;
                Bitmap bitmap7 = (Bitmap) obj;
                LayoutBinding layoutBinding2 = widgetSettingsFragment.binding;
                if (layoutBinding2 != null) {
                    ImageView imageView2 = (ImageView) layoutBinding2.imageView2;
                    if (bitmap7 != null) {
                        imageView2.setImageBitmap(bitmap7);
                    } else {
                        imageView2.setImageDrawable(ContextCompat.getDrawable(imageView2.getContext(), R.drawable.ic_weather_svgrepo_com));
                    }
                }
                return unitInstance;
        }
    }

    /**
     * Takes the target first and the branch id second.
     */
    public ResultHandler(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }
}
