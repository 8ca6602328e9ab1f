package unnamed;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsCompat;

import android.graphics.Bitmap;
import android.util.Log;
import android.util.LruCache;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.utils.PreferenceUtils;

import com.lanbelor.interior.MainActivity;
import com.lanbelor.interior.R;
import com.lanbelor.interior.airqualitymeter.AirQualityMeterActivity;
import com.lanbelor.interior.dataprovider.DataProviderActivity;
import com.lanbelor.interior.forecast.WeatherForecastActivity;
import com.lanbelor.interior.location.ManualLocationActivity;
import com.lanbelor.interior.model.LatLng;
import com.lanbelor.interior.setting.IconPackPickerActivity;
import com.lanbelor.interior.setting.SettingActivity;
import com.lanbelor.interior.weatherradar.WeatherRadarActivity;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.WeakHashMap;

import org.json.JSONArray;

/**
 * One callback class serving many unrelated call sites. $r8$classId picks the branch in invoke,
 * and f$0 holds the object that branch captured.
 */
public final class ResultHandler implements kotlin.jvm.functions.Function1 {
    public final int $r8$classId;
    public final Object f$0;

    /**
     * The third argument is not stored. Only the id and the first object are kept, the same as in
     * the two-argument constructor.
     */
    public ResultHandler(int i, Object obj, Object obj2) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each case casts f$0 and the argument to the types its call site passes. An id paired
        // with the wrong object fails with ClassCastException.
        int i = this.$r8$classId;
        UnitValue unitInstance = UnitValue.INSTANCE;
        Object obj2 = this.f$0;
        switch (i) {
            case 0:
                // The collection is compared by identity and printed as "(this Collection)"
                // instead of being formatted again inside its own string form.
                return obj == ((SelfReference) obj2) ? "(this Collection)" : String.valueOf(obj);
            case 1:
                Appender appender = (Appender) obj2;
                Writer writer = (Writer) obj;
                writer.getClass();
                appender.joinTo(writer, (String) CollectionUtils.last(appender.items));
                return unitInstance;
            case 2:
                AirQualityMeterActivity airQualityMeterActivity = (AirQualityMeterActivity) obj2;
                Bitmap bitmap = (Bitmap) obj;
                AirQualityBinding airQualityBinding = airQualityMeterActivity.binding;
                // A null bitmap falls back to the bundled weather drawable. In either branch an
                // unset binding throws rather than drawing nothing.
                if (bitmap != null) {
                    if (airQualityBinding == null) {
                        CharUtils.throwUninitialized("binding");
                        throw null;
                    }
                    airQualityBinding.icon.setImageBitmap(bitmap);
                } else {
                    if (airQualityBinding == null) {
                        CharUtils.throwUninitialized("binding");
                        throw null;
                    }
                    airQualityBinding.icon.setImageDrawable(ContextCompat.getDrawable(airQualityMeterActivity, R.drawable.ic_weather_svgrepo_com));
                }
                return unitInstance;
            case 3:
                WeatherAlertSettingsFragment weatherAlertSettingsFragment = (WeatherAlertSettingsFragment) obj2;
                Bitmap bitmap2 = (Bitmap) obj;
                FragmentAlertSettingsBinding fragmentAlertSettingsBinding = weatherAlertSettingsFragment.binding;
                // Unlike the activity cases, a null binding here is skipped silently and nothing
                // is drawn.
                if (fragmentAlertSettingsBinding != null) {
                    ImageView imageView = fragmentAlertSettingsBinding.icon;
                    if (bitmap2 != null) {
                        imageView.setImageBitmap(bitmap2);
                    } else {
                        imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.ic_weather_svgrepo_com));
                    }
                }
                return unitInstance;
            case 4:
                Holder holder = (Holder) obj2;
                ((IOException) obj).getClass();
                TimeZone timeZone = TimeZones.defaultZone;
                // The exception is only null-checked, so any IOException marks the holder done.
                holder.done = true;
                return unitInstance;
            case 5:
                View view2 = (View) obj2;
                WindowInsetsCompat insetsHolder = (WindowInsetsCompat) obj;
                insetsHolder.getClass();
                WindowInsetsCompat insetsImpl = insetsHolder;
                // Top padding takes the larger top of inset types 1 and 128, e.g. tops 63 and 80
                // give 80. Left, right and bottom padding are kept.
                int max = Math.max(insetsImpl.getInsets(1).top, insetsImpl.getInsets(128).top);
                view2.setPadding(view2.getPaddingLeft(), max, view2.getPaddingRight(), view2.getPaddingBottom());
                return unitInstance;
            case 6:
                IconPackPickerActivity iconPackPickerActivity = (IconPackPickerActivity) obj2;
                Bitmap bitmap3 = (Bitmap) obj;
                LayoutBinding layoutBinding = iconPackPickerActivity.binding;
                if (bitmap3 != null) {
                    if (layoutBinding == null) {
                        CharUtils.throwUninitialized("binding");
                        throw null;
                    }
                    ((ImageView) layoutBinding.icon).setImageBitmap(bitmap3);
                } else {
                    if (layoutBinding == null) {
                        CharUtils.throwUninitialized("binding");
                        throw null;
                    }
                    ((ImageView) layoutBinding.icon).setImageDrawable(ContextCompat.getDrawable(iconPackPickerActivity, R.drawable.ic_weather_svgrepo_com));
                }
                return unitInstance;
            case 7:
                IconPack iconPack = (IconPack) obj2;
                String str = (String) obj;
                int i4 = IconPackPickerActivity.STATE_FLAGS;
                str.getClass();
                LruCache lruCache = WeatherIconLoader.cache;
                // Builds one HTML grid cell for the pack's icon file, e.g. <div class='cell'><img
                // src='FILE'/></div>.
                return StringHelper.concat("<div class='cell'><img src='", WeatherIconLoader.getIconFileName(iconPack, str), "'/></div>");
            case 8:
                ProviderDialog providerDialog = (ProviderDialog) obj2;
                WeatherProvider weatherProvider = (WeatherProvider) obj;
                weatherProvider.getClass();
                AutoCloser3 autoCloser3 = providerDialog.host;
                if (autoCloser3 != null) {
                    DataProviderActivity dataProviderActivity = (DataProviderActivity) autoCloser3.activity;
                    LatLng latLng = (LatLng) autoCloser3.callback;
                    LatLng latLng2 = DataProviderActivity.DEFAULT_LOCATION;
                    Iterable iterable = (Iterable) dataProviderActivity.providers;
                    // Adds the provider to the list only when no provider with the same id is present yet.
                    alreadyAdded: {
                        notFound: {
                            // An empty collection skips the scan and goes straight to adding. Any
                            // other iterable is scanned for an equal id.
                            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                                Iterator iterator = iterable.iterator();
                                do {
                                    if (!iterator.hasNext()) {
                                        break notFound;
                                    }
                                } while (!CharUtils.areEqual(((WeatherProvider) iterator.next()).id, weatherProvider.id));
                                // A match jumps past the add, so each id appears at most once in
                                // providers.
                                break alreadyAdded;
                            }
                        }
                        Collection collection = (Collection) ViewBindingFinder.toCollection(weatherProvider);
                        dataProviderActivity.providers = CollectionUtils.plus((Iterable) dataProviderActivity.providers, collection);
                    }
                    // Selection and fetching run whether or not the provider was newly added.
                    dataProviderActivity.selectProvider(weatherProvider);
                    dataProviderActivity.fetchJobs.addAll((Collection) dataProviderActivity.launchFetches(weatherProvider, latLng));
                }
                // The dialog is dismissed even when no host is set.
                providerDialog.dismiss();
                return unitInstance;
            case 9:
                MainActivity mainActivity = (MainActivity) obj2;
                Double d = (Double) obj;
                int i2 = MainActivity.STATE_FLAGS;
                // A null reading is passed on as NaN instead of being skipped.
                mainActivity.updateOutdoorTemperature(d != null ? d.doubleValue() : Double.NaN);
                return unitInstance;
            case 10:
                TouchHelper touchHelper = (TouchHelper) obj2;
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) obj;
                int i3 = ManualLocationActivity.STATE_FLAGS;
                viewHolder.getClass();
                TouchCallback touchCallback = touchHelper.callback;
                View recyclerView = touchHelper.recyclerView;
                touchCallback.getClass();
                recyclerView.getClass();
                WeakHashMap weakHashMap = ViewTagStore.tags;
                // Dragging goes ahead only if the absolute direction flags, resolved for the
                // current layout direction, have bits set under mask 16711680 (0xFF0000).
                if ((TouchDirections.convertToAbsoluteDirection(196611, recyclerView.getLayoutDirection()) & 16711680) != 0) {
                    // A holder whose view belongs to another parent is only logged. No drag
                    // starts.
                    if (viewHolder.itemView.getParent() != touchHelper.recyclerView) {
                        Log.e("ItemTouchHelper", "Start drag has been called with a view holder which is not a child of the RecyclerView which is controlled by this ItemTouchHelper.");
                    } else {
                        VelocityTracker velocityTracker = touchHelper.velocityTracker;
                        if (velocityTracker != null) {
                            // The old tracker is returned to the pool before a new one is
                            // obtained, and drag offsets restart at zero for the new drag.
                            velocityTracker.recycle();
                        }
                        touchHelper.velocityTracker = VelocityTracker.obtain();
                        touchHelper.dY = 0.0f;
                        touchHelper.dX = 0.0f;
                        touchHelper.select(viewHolder, 2);
                    }
                } else {
                    Log.e("ItemTouchHelper", "Start drag has been called but dragging is not enabled");
                }
                return unitInstance;
            case 11:
                // Returns whatever the lookup yields for this boxed key.
                return ((IntLookup) obj2).get((Integer) obj);
            case 12:
                Throwable throwable = (Throwable) obj;
                ((CompletionHandler) obj2).complete(null);
                return unitInstance;
            case 13:
                // optJSONObject gives null for an index out of range or for a value that is not an
                // object.
                return ((JSONArray) obj2).optJSONObject(((Integer) obj).intValue());
            case 14:
                int intValue = ((Integer) obj).intValue();
                DescriptorHolder descriptorHolder = (DescriptorHolder) obj2;
                // Pairs names[i] with element i's name as "name: elementName". An index past
                // either array throws.
                return descriptorHolder.names[intValue] + ": " + descriptorHolder.getElement(intValue).getName();
            case 15:
                DescriptorBuilder descriptorBuilder = (DescriptorBuilder) obj;
                SerializerHolder serializerHolder = (SerializerHolder) obj2;
                descriptorBuilder.getClass();
                // Two elements: "type" as a string, and "value" whose serial name embeds the base
                // class, e.g. base Shape gives "kotlinx.serialization.Polymorphic<Shape>".
                DescriptorBuilder.element(descriptorBuilder, "type", StringSerialization.descriptor);
                DescriptorBuilder.element(descriptorBuilder, "value", DescriptorFactory.buildSerialDescriptor("kotlinx.serialization.Polymorphic<" + serializerHolder.baseClass.getSimpleName() + ">", SerialKinds.DEFAULT, new SerialDescriptor[0]));
                descriptorBuilder.annotations = EmptyList.INSTANCE;
                return unitInstance;
            case 16:
                LocationDialog locationDialog = (LocationDialog) obj2;
                SavedLocation savedLocation = (SavedLocation) obj;
                savedLocation.getClass();
                WeatherRadarCallbacks weatherRadarCallbacks = locationDialog.callbacks;
                if (weatherRadarCallbacks != null) {
                    WeatherRadarActivity weatherRadarActivity = weatherRadarCallbacks.activity;
                    int i5 = WeatherRadarActivity.STATE_FLAGS;
                    org.maplibre.android.maps.MapLibreMap mapLibreMap = weatherRadarActivity.map;
                    if (mapLibreMap != null) {
                        // Jumps to the saved location at zoom 8, and only if a map exists.
                        mapLibreMap.animateCamera(CameraUpdates.latLngZoom(new org.maplibre.android.geometry.LatLng(savedLocation.latitude, savedLocation.longitude), 8.0d));
                    }
                }
                // The dialog closes with state loss allowed, and it closes even when no callbacks
                // or map are present.
                locationDialog.dismissAllowingStateLoss();
                return unitInstance;
            case 17:
                // The argument is only null-checked. The result comes from the zero-argument
                // function.
                obj.getClass();
                return ((ZeroArgFunction) obj2).invoke();
            case 18:
                int intValue2 = ((Integer) obj).intValue();
                DescriptorNames descriptorNames = (DescriptorNames) obj2;
                return descriptorNames.names[intValue2] + ": " + descriptorNames.elements[intValue2].getName();
            case 19:
                SettingActivity settingActivity = (SettingActivity) obj2;
                Bitmap bitmap4 = (Bitmap) obj;
                SettingBinding settingBinding = settingActivity.binding;
                if (bitmap4 != null) {
                    if (settingBinding == null) {
                        CharUtils.throwUninitialized("binding");
                        throw null;
                    }
                    settingBinding.icon.setImageBitmap(bitmap4);
                } else {
                    if (settingBinding == null) {
                        CharUtils.throwUninitialized("binding");
                        throw null;
                    }
                    settingBinding.icon.setImageDrawable(ContextCompat.getDrawable(settingActivity, R.drawable.ic_weather_svgrepo_com));
                }
                return unitInstance;
            case 20:
                ((LiveValue) obj2).update(PreferenceUtils.mapLongValue((Long) obj));
                return unitInstance;
            case 21:
                ElementRef elementRef = (ElementRef) obj2;
                Writer writer2 = (Writer) obj;
                writer2.getClass();
                elementRef.element = writer2;
                return unitInstance;
            case 22:
                DescriptorBuilder descriptorBuilder2 = (DescriptorBuilder) obj;
                TripleSerializer tripleSerializer = (TripleSerializer) obj2;
                descriptorBuilder2.getClass();
                // Declaration order first, second, third fixes each field's element index.
                DescriptorBuilder.element(descriptorBuilder2, "first", tripleSerializer.first.getDescriptor());
                DescriptorBuilder.element(descriptorBuilder2, "second", tripleSerializer.second.getDescriptor());
                DescriptorBuilder.element(descriptorBuilder2, "third", tripleSerializer.third.getDescriptor());
                return unitInstance;
            case 23:
                WeatherForecastActivity weatherForecastActivity = (WeatherForecastActivity) obj2;
                Bitmap bitmap5 = (Bitmap) obj;
                ForecastBinding forecastBinding = weatherForecastActivity.binding;
                if (bitmap5 != null) {
                    if (forecastBinding == null) {
                        CharUtils.throwUninitialized("binding");
                        throw null;
                    }
                    forecastBinding.icon.setImageBitmap(bitmap5);
                } else {
                    if (forecastBinding == null) {
                        CharUtils.throwUninitialized("binding");
                        throw null;
                    }
                    forecastBinding.icon.setImageDrawable(ContextCompat.getDrawable(weatherForecastActivity, R.drawable.ic_weather_svgrepo_com));
                }
                return unitInstance;
            case 24:
                WeatherRadarActivity weatherRadarActivity2 = (WeatherRadarActivity) obj2;
                Bitmap bitmap6 = (Bitmap) obj;
                WeatherRadarBinding weatherRadarBinding = weatherRadarActivity2.binding;
                if (bitmap6 != null) {
                    if (weatherRadarBinding == null) {
                        CharUtils.throwUninitialized("binding");
                        throw null;
                    }
                    weatherRadarBinding.icon.setImageBitmap(bitmap6);
                } else {
                    if (weatherRadarBinding == null) {
                        CharUtils.throwUninitialized("binding");
                        throw null;
                    }
                    weatherRadarBinding.icon.setImageDrawable(ContextCompat.getDrawable(weatherRadarActivity2, R.drawable.ic_weather_svgrepo_com));
                }
                return unitInstance;
            default:
                WidgetSettingsFragment widgetSettingsFragment = (WidgetSettingsFragment) obj2;
                Bitmap bitmap7 = (Bitmap) obj;
                LayoutBinding layoutBinding2 = widgetSettingsFragment.binding;
                // Like the other fragment case, a missing binding skips the icon update without
                // throwing.
                if (layoutBinding2 != null) {
                    ImageView imageView2 = (ImageView) layoutBinding2.iconImage;
                    if (bitmap7 != null) {
                        imageView2.setImageBitmap(bitmap7);
                    } else {
                        imageView2.setImageDrawable(ContextCompat.getDrawable(imageView2.getContext(), R.drawable.ic_weather_svgrepo_com));
                    }
                }
                return unitInstance;
        }
    }

    public ResultHandler(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }
}
