/*
 * Lists weather data providers for one location, lets the user pick one, and fetches their
 * forecasts. onCreate binds the layout, restores the saved model id, labels the location, and sets
 * up three tabs and the provider list. It then resolves coordinates and calls fetchForecasts, and
 * onResume refetches only when the resolved location has changed. resolveLocation is the single
 * source of coordinates. selectProvider stores a pick, updates the adapter's selection and, for a
 * local provider, rebuilds the list through mergeProviders, which keeps forecast data already
 * loaded for rows with the same id.
 */
package com.lanbelor.interior.dataprovider;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbelor.interior.R;
import com.lanbelor.interior.model.LatLng;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AppUtils;
import unnamed.BackClickListener;
import unnamed.BaseActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import unnamed.ConfigTask;
import androidx.core.content.ContextCompat;
import unnamed.CurrentWeather;
import unnamed.DailyForecast;
import unnamed.DataProviderBinding;
import unnamed.DataProviderCallback;
import kotlinx.coroutines.Job;
import androidx.activity.EdgeToEdge;
import unnamed.EmptyList;
import unnamed.Failures;
import unnamed.FontTypefaceHelper;
import unnamed.FooterItem;
import unnamed.ForecastUpdateJob;
import unnamed.HourlyForecast;
import unnamed.ImageLoader;
import unnamed.InsetsHelper;
import unnamed.LazyInitializer;
import unnamed.LazyViewModel;
import androidx.lifecycle.LifecycleOwnerKt;
import unnamed.ListUtils;
import unnamed.LocationCoordinates;
import unnamed.MapFactory;
import unnamed.MultiSuspendLambda;
import unnamed.NumberParser;
import unnamed.PreferenceStore;
import unnamed.ProviderAdapter;
import unnamed.ProviderCoverage;
import unnamed.ProviderItem;
import unnamed.ProviderListItem;
import unnamed.SavedLocation;
import unnamed.StringBuilderUtils;
import unnamed.TabSelectionListener;
import unnamed.ViewBinder;
import unnamed.WeatherProvider;

public final class DataProviderActivity extends BaseActivity {

    /**
     * Last fallback returned by resolveLocation when none of the stored coordinates can be read.
     */
    public static final LatLng DEFAULT_LOCATION = new LatLng(48.8566, 2.3522);
    /**
     * Rank given to providers whose name has no parsable number, so findNearestProvider places
     * them after every provider that has one.
     */
    private static final double FALLBACK_DISTANCE = Double.MAX_VALUE;
    /**
     * Key of the coordinates JSON in the "sharedPref" preferences file, which is the third source
     * resolveLocation tries.
     */
    private static final String PREF_LOCATION  = "location_coordinates";
    /**
     * Model id used when no non-blank model id has been saved.
     */
    private static final String DEFAULT_MODEL  = "ecmwf_ifs025";

    public DataProviderBinding binding;
    public final LazyViewModel loader = new LazyViewModel(new LazyInitializer(1));

    /**
     * Id of the chosen provider model; it is handed to the adapter as the initial selection and
     * overwritten by selectProvider.
     */
    public String selectedModel = DEFAULT_MODEL;
    /**
     * Icon pack code seen at the last onResume; -1 means it has not been read yet, so the first
     * resume only records the code and refreshes nothing.
     */
    public int iconPackCode = -1;

    /**
     * Location the current fetch was started for; onResume compares against it to decide whether
     * to fetch again.
     */
    public LatLng currentLocation;

    public ProviderAdapter adapter;
    /**
     * Candidates ranked by findNearestProvider; it starts as the empty list, so that method
     * returns null until the list is filled.
     */
    public List providers     = EmptyList.INSTANCE;
    /**
     * Providers passed to buildProviderItems to form the list; selectProvider replaces it with
     * just the chosen local provider.
     */
    public List sectionItems = EmptyList.INSTANCE;
    /**
     * Running fetch jobs; fetchForecasts cancels and clears all of them before it launches a new
     * fetch.
     */
    public final ArrayList<Job> fetchJobs  = new ArrayList<>();

    @Override
    public final void attachBaseContext(Context newBase) {
        // The context is wrapped with the saved locale before the base class receives it, so
        // resources and getString on this screen resolve in that locale.
        super.attachBaseContext(AppUtils.applySavedLocale(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Theme mode is applied before super.onCreate so that views created afterwards use it.
        AppUtils.applyThemeMode();
        super.onCreate(savedInstanceState);

        // Enabled before any content is set, so the layout can draw under the system bars;
        // InsetsHelper is applied to the top bar once the layout is attached.
        EdgeToEdge.enable(this);

        View view = getLayoutInflater().inflate(R.layout.activity_data_provider, null, false);
        // missingId is updated before each lookup, so when a lookup returns null the exception at
        // the end names the first required view that is absent; titleTv is checked but not kept in
        // the binding.
        int missingId = R.id.backImg;
        ImageView backImg = (ImageView) ViewBinder.find(R.id.backImg, view);
        if (backImg != null) {
            missingId = R.id.imageView2;
            ImageView imageView2 = (ImageView) ViewBinder.find(R.id.imageView2, view);
            if (imageView2 != null) {
                missingId = R.id.locationLabelTv;
                TextView locationLabelTv = (TextView) ViewBinder.find(R.id.locationLabelTv, view);
                if (locationLabelTv != null) {
                    missingId = R.id.providerRv;
                    RecyclerView providerRv = (RecyclerView) ViewBinder.find(R.id.providerRv, view);
                    if (providerRv != null) {
                        missingId = R.id.tabLayout;
                        TabLayout tabLayoutView = (TabLayout) ViewBinder.find(R.id.tabLayout, view);
                        if (tabLayoutView != null) {
                            missingId = R.id.titleTv;
                            if (ViewBinder.find(R.id.titleTv, view) != null) {
                                missingId = R.id.topBar;
                                ConstraintLayout topBar = (ConstraintLayout) ViewBinder.find(R.id.topBar, view);
                                if (topBar != null) {
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    this.binding = new DataProviderBinding(root, backImg, imageView2, locationLabelTv,
                                            providerRv, tabLayoutView, topBar);
                                    setContentView(root);

                                    InsetsHelper.applyInsets((ConstraintLayout) binding.topBar, this);

                                    // Top bar image: bundled drawable, or loaded from the stored URL
                                    String packUrl = PreferenceStore.imageCode;
                                    if (packUrl.length() == 0) {
                                        ((ImageView) binding.imageView2).setImageDrawable(
                                                ContextCompat.getDrawable(this, R.drawable.roll));
                                    } else {
                                        ImageLoader.load((ImageView) binding.imageView2,
                                                packUrl, new DataProviderCallback(this, 2));
                                    }

                                    String savedModel = PreferenceStore.getInstance().getSelectedModel();
                                    // A missing or blank saved id falls back to DEFAULT_MODEL; for
                                    // example, "  " gives the default.
                                    this.selectedModel = StringBuilderUtils.isBlank(savedModel)
                                            ? DEFAULT_MODEL : savedModel;

                                    // Show location name on UI
                                    showLocationName();

                                    // Set up tabs
                                    TabLayout tabLayout = (TabLayout) binding.tabLayout;
                                    TabLayout.Tab tab0 = tabLayout.newTab();
                                    tab0.setText(getString(R.string.tab_overview));
                                    // addTab selects a tab only when the layout is still empty, so
                                    // only the first tab added is selected automatically; the
                                    // explicit selection below then moves to index 1.
                                    tabLayout.addTab(tab0, tabLayout.getTabCount() == 0);

                                    TabLayout.Tab tab1 = tabLayout.newTab();
                                    tab1.setText(getString(R.string.tab_hourly));
                                    tabLayout.addTab(tab1, tabLayout.getTabCount() == 0);

                                    TabLayout.Tab tab2 = tabLayout.newTab();
                                    tab2.setText(getString(R.string.tab_daily));
                                    tabLayout.addTab(tab2, tabLayout.getTabCount() == 0);

                                    // Index 1 is the second tab added, the one labelled with
                                    // tab_hourly, so the screen opens on it.
                                    TabLayout.Tab initialTab = tabLayout.getTabAt(1);
                                    if (initialTab != null) {
                                        TabLayout parent = initialTab.parent;
                                        if (parent == null) {
                                            // A tab without a parent layout stops setup here,
                                            // before the listener, adapter and fetch exist, which
                                            // leaves adapter null for onResume.
                                            Failures.fail("Tab not attached to a TabLayout");
                                            return;
                                        }
                                        parent.selectTab(initialTab, true);
                                    }

                                    // The listener is added after the initial selection, so that
                                    // selection does not fire it.
                                    TabSelectionListener tabListener = new TabSelectionListener(this, 0);
                                    tabLayout.addOnTabSelectedListener(tabListener);

                                    // Provider list setup
                                    String localHeader  = getString(R.string.provider_section_local);
                                    String globalHeader = getString(R.string.provider_section_global);
                                    // Built from the two section headers and sectionItems, which
                                    // is still the empty list at this point.
                                    ArrayList items = FontTypefaceHelper.buildProviderItems(localHeader, globalHeader,
                                            sectionItems);
                                    // The adapter starts with selectedModel as its selected id;
                                    // selectProvider later compares new picks against
                                    // adapter.selectedId.
                                    adapter = new ProviderAdapter(items, selectedModel, new DataProviderCallback(this, 0),
                                            new ConfigTask(this, 2), new DataProviderCallback(this, 1));
                                    ((RecyclerView) binding.providerRv).setLayoutManager(new LinearLayoutManager(this));
                                    ((RecyclerView) binding.providerRv).setAdapter(adapter);

                                    ((ImageView) binding.backImg).setOnClickListener(new BackClickListener(this, 1));

                                    // Stored before fetching so that onResume can detect a later
                                    // change of location.
                                    currentLocation = resolveLocation();

                                    // Fetch forecasts for the resolved location
                                    fetchForecasts(currentLocation);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing; missingId holds the id whose lookup
        // failed.
        Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // adapter is null only when onCreate stopped before creating it, and in that case nothing
        // is refreshed.
        if (adapter == null) return;

        // Re-resolve location and refetch if it changed
        LatLng loc = resolveLocation();
        // Compared with equals, so an unchanged location does not restart fetching or geocoding.
        if (!Intrinsics.areEqual(loc, currentLocation)) {
            currentLocation = loc;
            showLocationName();
            fetchForecasts(loc);
        }

        // Refresh forecast rows when the icon pack changed
        int currentCode = ((SharedPreferences) PreferenceStore.getInstance().prefs).getInt("ICON_PACK_CODE_KEY", 0);
        // Rows are rebound with the "forecast" payload only when a code was recorded earlier and
        // differs now; for example, a recorded 2 and a current 3 trigger a refresh, while the
        // first resume with -1 does not.
        if (iconPackCode != -1 && iconPackCode != currentCode) {
            adapter.notifyItemRangeChanged(0, adapter.items.size(), "forecast");
        }
        iconPackCode = currentCode;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Applied on every focus gain, so the bars are hidden again after a dialog or other window
        // has held focus.
        if (hasFocus) {
            Window window = getWindow();
            // API 30 and above use WindowInsetsController; older versions fall back to the decor
            // view's visibility flags.
            if (Build.VERSION.SDK_INT >= 30) {
                WindowInsetsController insetsController = window.getInsetsController();
                if (insetsController != null) {
                    insetsController.hide(WindowInsets.Type.navigationBars());
                    // Hidden bars reappear temporarily when the user swipes from the screen edge.
                    insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                }
            } else {
                View decorView = window.getDecorView();
                int i = decorView.getSystemUiVisibility();
                // The OR keeps flags that are already set while adding the bits of the mask.
                decorView.setSystemUiVisibility(i | 4098);
            }
        }
    }

    /**
     * Shows the name of the current location on the UI.
     */
    public final void showLocationName() {
        // Resolves the location afresh instead of reading currentLocation, so the label follows
        // the stored preferences at the time of the call.
        LatLng loc = resolveLocation();

        String locationLabel = null;
        String country = null;
        try {
            Geocoder geocoder = new Geocoder(this, AppUtils.currentLocale());
            // Asks for at most one address, and only the first one is used.
            List<Address> results = geocoder.getFromLocation(loc.getLatitude(), loc.getLongitude(), 1);
            if (results != null) {
                Address address = (Address) ListUtils.firstOrNull(results);
                if (address != null) {
                    String city = address.getLocality();
                    // City falls back from locality to sub-admin area to admin area; for example,
                    // locality null, sub-admin "Kent" and country "United Kingdom" give "Kent,
                    // United Kingdom".
                    if (city == null) city = address.getSubAdminArea();
                    if (city == null) city = address.getAdminArea();
                    country = address.getCountryName();

                    if (city != null && !StringBuilderUtils.isBlank(city)) {
                        locationLabel = country != null && !StringBuilderUtils.isBlank(country)
                                ? city + ", " + country : city;
                    } else if (country != null && !StringBuilderUtils.isBlank(country)) {
                        // Country alone is used when no city-level name is non-blank.
                        locationLabel = country;
                    }
                }
            }
        } catch (Throwable ignored) {
            // Geocoder failed
        }

        // Any geocoder failure or empty result leaves the label null, and the TextView keeps its
        // previous text and visibility.
        if (locationLabel != null) {
            ((TextView) binding.locationLabelTv).setText(getString(R.string.provider_showing_for, locationLabel));
            ((TextView) binding.locationLabelTv).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cancels running fetches and launches a coroutine to fetch weather data.
     */
    public final void fetchForecasts(LatLng location) {
        // Every previous job is cancelled before the list is cleared, so a fetch for an earlier
        // location is stopped.
        Iterator it = fetchJobs.iterator();
        while (it.hasNext()) {
            ((Job) it.next()).cancel(null);
        }
        fetchJobs.clear();
        // Launched in the activity's lifecycle scope, which cancels the coroutine when the
        // activity is destroyed.
        AppUtils.launch(LifecycleOwnerKt.getLifecycleScope(this),
                null, null, new MultiSuspendLambda(location, this, null, 3), 3);
    }

    /**
     * Returns the provider with the lowest number parsed from its name,
     * or the first provider if none was picked.
     */
    public final WeatherProvider findNearestProvider() {
        // An empty list yields null rather than a provider.
        if (providers.isEmpty()) return null;
        Object min = null;
        Iterator it = providers.iterator();
        if (it.hasNext()) {
            min = it.next();
            // A single provider is returned without its name being parsed.
            if (it.hasNext()) {
                double minDist = parseFirstNumber((WeatherProvider) min);
                Object next;
                do {
                    next = it.next();
                    double dist = parseFirstNumber((WeatherProvider) next);
                    // The comparison is strictly greater, so on a tie the earlier provider stays;
                    // for example, names "A 9 km", "B 2,5 km" and "C 2.5 km" give 9, 2.5 and 2.5,
                    // and B is chosen.
                    if (Double.compare(minDist, dist) > 0) {
                        min = next;
                        minDist = dist;
                    }
                } while (it.hasNext());
            }
        }
        WeatherProvider nearest = (WeatherProvider) min;
        // min is null only when the chosen element is itself null, and then the first element is
        // returned.
        return nearest != null ? nearest : (WeatherProvider) ListUtils.firstOrNull(providers);
    }

    // Parses the first number in the provider's name (comma or dot as decimal separator);
    // Double.MAX_VALUE when there is none.
    public static double parseFirstNumber(WeatherProvider provider) {
        String name = provider.name;
        if (name == null) return Double.MAX_VALUE;
        // Matches digits with an optional fraction after a comma or dot; there is no sign, so "-3"
        // yields 3.
        Pattern pattern = Pattern.compile("\\d+(?:[.,]\\d+)?");
        Matcher match = pattern.matcher(name);
        // find(0) resets the matcher and searches from the start, and the first match wins; for
        // example, "v2 1.5 km" yields 2.
        Matcher result = match.find(0) ? match : null;
        if (result == null) return FALLBACK_DISTANCE;
        String raw = result.group();
        // "2,5" becomes "2.5", so both separators parse to 2.5.
        String normalized = raw.replace(',', '.');
        Double value = NumberParser.parseDoubleOrNull(normalized);
        // Text that cannot be parsed also ranks as FALLBACK_DISTANCE.
        return value != null ? value : FALLBACK_DISTANCE;
    }

    /**
     * Makes the provider the current selection: it is saved, the adapter highlight is updated and,
     * for local coverage, the list is rebuilt around it.
     */
    public final void selectProvider(WeatherProvider provider) {
        String id = provider.id;
        ProviderCoverage cov = provider.coverage;

        selectedModel = id;
        // A null name is saved as an empty label.
        String label = provider.name != null ? provider.name : "";

        // Save provider id and label
        PreferenceStore.getInstance().setSelectedProvider(id, label);

        // Picking a global provider turns AUTO_USE_LOCAL off; the flag counts as on when it was
        // never written, and it is written only while it is on.
        if (cov == ProviderCoverage.GLOBAL
                && ((SharedPreferences) PreferenceStore.getInstance().prefs).getBoolean("AUTO_USE_LOCAL", true)) {
            ((SharedPreferences) PreferenceStore.getInstance().prefs).edit().putBoolean("AUTO_USE_LOCAL", false).apply();
        }

        // Only a changed id triggers a rebind with the "selection" payload.
        if (!id.equals(adapter.selectedId)) {
            adapter.selectedId = id;
            adapter.notifyItemRangeChanged(0, adapter.items.size(), "selection");
        }

        if (cov == ProviderCoverage.LOCAL) {
            // A local pick replaces sectionItems with just that provider before the list is
            // rebuilt.
            this.sectionItems = Collections.singletonList(provider);
            mergeProviders();
        } else {
            // Other picks rebind all rows with the "selection" payload, whether or not the id
            // changed.
            adapter.notifyItemRangeChanged(0, adapter.items.size(), "selection");
        }
    }

    /**
     * Rebuilds the list from {@link #sectionItems}, filling missing forecast data
     * from the providers currently shown by the adapter, and updates the adapter.
     */
    public final void mergeProviders() {
        // Providers currently shown are collected first, because the rebuild below replaces the
        // adapter's list.
        ArrayList items = adapter.items;
        ArrayList<WeatherProvider> providers = new ArrayList<>();
        for (Object item : items) {
            // Rows for which providerOf returns null are skipped.
            WeatherProvider p = ProviderAdapter.providerOf((ProviderListItem) item);
            if (p != null) providers.add(p);
        }

        int capacity = MapFactory.mapCapacity(CollectionsKt.collectionSizeOrDefault(providers, 10));
        // Keyed by id, so a later row with the same id replaces an earlier one; the capacity is at
        // least 16.
        LinkedHashMap<String, WeatherProvider> providerMap = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (WeatherProvider p : providers) providerMap.put(p.id, p);

        ArrayList normalized = FontTypefaceHelper.buildProviderItems(
                getString(R.string.provider_section_local),
                getString(R.string.provider_section_global),
                sectionItems);

        ArrayList<Object> baseItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(normalized, 10));
        // Rows are kept in order, and only ProviderItem and FooterItem rows carry a provider to
        // merge.
        for (Object article : normalized) {
            WeatherProvider p;
            if (article instanceof ProviderItem) {
                p = ((ProviderItem) article).provider;
            } else if (article instanceof FooterItem) {
                p = ((FooterItem) article).provider;
            } else {
                p = null;
            }

            if (p != null) {
                WeatherProvider override = (WeatherProvider) providerMap.get(p.id);
                if (override != null) {
                    // Data already on the new provider wins, and only its null parts come from the
                    // shown one; for example, a new provider with daily set and hourly null keeps
                    // its daily and takes the shown hourly.
                    HourlyForecast hourplan = p.hourly != null ? p.hourly : override.hourly;
                    DailyForecast    dayplan = p.daily    != null ? p.daily    : override.daily;
                    CurrentWeather    current = p.current  != null ? p.current  : override.current;
                    p = WeatherProvider.copy(p, hourplan, dayplan, current, 511);

                    // The row is recreated with the merged provider and keeps its original row
                    // type.
                    if (article instanceof ProviderItem) {
                        article = new ProviderItem(p);
                    } else if (article instanceof FooterItem) {
                        article = new FooterItem(p);
                    }
                }
            }
            baseItems.add(article);
        }

        ArrayList adapterItems = adapter.items;
        // The adapter's list is changed in place rather than replaced, then every row is rebound.
        adapterItems.clear();
        adapterItems.addAll(baseItems);
        adapter.notifyDataSetChanged();
    }

    /**
     * Starts the three forecast jobs for a provider at the given location.
     */
    public final List launchFetches(WeatherProvider provider, LatLng location) {
        // Starts one job for each ForecastUpdateJob variant 0, 1 and 2, all with the same provider
        // and location and all at once; the returned list holds the three jobs.
        return ListUtils.listOf(new Job[]{
                AppUtils.launch(LifecycleOwnerKt.getLifecycleScope(this),
                        null, null, new ForecastUpdateJob(this, provider, location, null, 0), 3),
                AppUtils.launch(LifecycleOwnerKt.getLifecycleScope(this),
                        null, null, new ForecastUpdateJob(this, provider, location, null, 1), 3),
                AppUtils.launch(LifecycleOwnerKt.getLifecycleScope(this),
                        null, null, new ForecastUpdateJob(this, provider, location, null, 2), 3)
        });
    }

    public final LatLng resolveLocation() {
        // Sources are tried in order: the manual location, the saved locations list, the
        // coordinates in the "sharedPref" file, then DEFAULT_LOCATION; any source that cannot be
        // read falls through to the next.
        String latLngJson = ((SharedPreferences) PreferenceStore.getInstance().prefs)
                .getString("MANUAL_LOCATION_LATLONG_CODE_KEY", "");
        if (latLngJson != null && latLngJson.length() != 0) {
            LatLng latLng;
            try {
                // Malformed JSON gives null and falls through instead of failing.
                latLng = new Gson().fromJson(latLngJson, TypeToken.get(LatLng.class));
            } catch (Throwable e) {
                latLng = null;
            }
            if (latLng != null) return latLng;
        }

        String json = PreferenceStore.getInstance().getLocationJson();
        if (json != null && json.length() != 0) {
            try {
                Type type = new SavedLocationListType().getType();
                List<SavedLocation> list = new Gson().fromJson(json, type);
                SavedLocation selected = null;
                // The entry marked current wins, otherwise the first entry is used, and an empty
                // list falls through; a null list from the parser throws here, and the catch below
                // handles it.
                for (SavedLocation loc : list) {
                    if (loc.isCurrent) {
                        selected = loc;
                        break;
                    }
                }
                if (selected == null) {
                    selected = (SavedLocation) ListUtils.firstOrNull(list);
                }
                if (selected != null) {
                    return new LatLng(selected.latitude, selected.longitude);
                }
            } catch (Throwable ignored) {
            }
        }

        SharedPreferences prefs = getSharedPreferences("sharedPref", 0);
        String latJson = prefs.getString(PREF_LOCATION, null);
        if (latJson != null && latJson.length() != 0) {
            LocationCoordinates saved;
            try {
                saved = new Gson().fromJson(latJson, TypeToken.get(LocationCoordinates.class));
            } catch (Throwable e) {
                saved = null;
            }
            if (saved != null) {
                return new LatLng(saved.latitude, saved.longitude);
            }
        }

        return DEFAULT_LOCATION;
    }
}
