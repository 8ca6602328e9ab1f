/*
 * Shows a full-screen MapLibre map whose base style can be switched, with a weather overlay on
 * top: one still raster for wind or temperature, or, for precipitation, a stack of radar rasters,
 * one per 10-minute step, browsed with a seek bar and play button. onCreate binds the views by
 * hand, creates the location client and registers the map-ready, click and seek-bar helpers, each
 * of which is given this activity. loadStyle swaps the whole style, while showRadarLayers and
 * showWeatherLayer add sources and layers to a style passed in. showRadarLayers also resets the
 * shared playback fields and launches a loader job. Lifecycle overrides forward each event to the
 * MapView and stop or restart the wind particle overlay's frame loop.
 */
package com.lanbelor.interior.weatherradar;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.lanbelor.interior.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.maplibre.android.MapLibre;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.MapView;
import org.maplibre.android.maps.Style;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.layers.RasterLayer;
import org.maplibre.android.style.sources.RasterSource;

import org.maplibre.android.style.sources.TileSet;
import kotlinx.coroutines.Job;
import unnamed.StringBuilderUtils;
import org.maplibre.android.location.LocationComponentActivationOptions;
import unnamed.WindParticleFrameCallback;
import kotlin.collections.IntIterator;
import androidx.lifecycle.LifecycleOwnerKt;
import unnamed.RadarFrameLoader;
import kotlin.ranges.IntRange;
import unnamed.ListUtils;
import unnamed.ApiCompatHelper;
import unnamed.MapTilerBinding;
import unnamed.BaseActivity;
import org.maplibre.android.style.layers.PaintPropertyValue;
import org.maplibre.android.camera.CameraUpdateFactory;
import unnamed.ColorUtils;
import unnamed.CallbackRouter;
import unnamed.StringConcatenator;
import unnamed.MapLocationHandler;
import unnamed.ViewBinder;
import unnamed.EmptyList;
import unnamed.StyleCallback;
import kotlin.collections.MapsKt;
import unnamed.CameraChangeListener;
import androidx.activity.EdgeToEdge;
import unnamed.MapReadyCallback;
import unnamed.MapTilerClickListener;
import unnamed.AppUtils;
import unnamed.RadarFrame;
import unnamed.InsetsHelper;
import kotlin.jvm.internal.Intrinsics;
import org.maplibre.android.style.layers.LayoutPropertyValue;
import org.maplibre.android.location.LocationComponent;
import unnamed.SeekBarListener;

/**
 * Fields are public and are handed, together with this activity, to the helper callback classes
 * constructed below.
 */
public final class MapTilerActivity extends BaseActivity {

    /**
     * Seek-bar position and frame index that a fresh radar list starts from.
     */
    public static final int INITIAL_FRAME = 0;

    /**
     * Fixed ids for the single weather overlay. Radar ids are built by appending a frame id to the
     * prefixes, so each frame gets its own source and layer.
     */
    private static final String WEATHER_SOURCE_ID = "src-weather";
    private static final String WEATHER_LAYER_ID = "layer-weather";
    private static final String RADAR_SOURCE_PREFIX = "src-radar-";
    private static final String RADAR_LAYER_PREFIX = "layer-radar-";

    /**
     * Assigned outside this class once the map is ready; attachWindOverlay and enableLocation do
     * nothing while it is null.
     */
    public MapLibreMap map;
    public MapTilerBinding binding;

    /**
     * When non-null, every weather and radar layer is inserted below this layer id instead of on
     * top of the style.
     */
    public String beforeLayerId;
    /**
     * Key of the chosen overlay; showRadarLayers recognizes precipitation_new, temp_new and
     * wind_new.
     */
    public String currentLayerKey = "precipitation_new";
    /**
     * Holds radar frame ids, not full layer ids; the layer id of an entry is RADAR_LAYER_PREFIX
     * plus that id.
     */
    public List radarLayerIds = EmptyList.INSTANCE;
    public List radarFrames = EmptyList.INSTANCE;
    /**
     * frameIndex, isPlaying and framesLoaded are reset together whenever a new radar frame list is
     * built.
     */
    public int frameIndex = INITIAL_FRAME;
    public boolean isPlaying = false;
    public boolean framesLoaded = false;
    /**
     * playbackJob runs the radar frame loader and is cancelled before a new one starts and in
     * onDestroy; animationJob is cancelled on a style change and in onPause.
     */
    public Job playbackJob;
    public Job animationJob;
    /**
     * Kept so the same listener instance can later be removed from the map view.
     */
    public CameraChangeListener cameraListener;

    /**
     * Style name inserted into the style URL by loadStyle.
     */
    public String styleName = "streets-v2";

    /**
     * Maps a weather key to a list of tiles; showWeatherLayer uses only the first entry of a list.
     */
    public Map weatherTiles = MapsKt.emptyMap();

    /**
     * True once the location component is activated for the current style. loadStyle clears it, so
     * the next enableLocation activates against the new style.
     */
    public boolean locationEnabled;
    public FusedLocationProviderClient locationClient;
    /**
     * Set when location permission has been asked for; a granted result enables location only
     * while this is true, and clears it.
     */
    public boolean pendingPermissionRequest;

    /**
     * Reformats an ISO-8601 time with an offset, such as one ending in +02:00 or Z, into a short
     * month, day and time label with two spaces before the hour, using US month names. Any
     * failure, including a null parse result caught through requireNonNull, falls back to the
     * first 16 characters of the input, which for that pattern are the date, the T, the hour and
     * the minute.
     */
    public static String formatTimestamp(String isoDateTime) {
        try {
            DateFormat input = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US);
            DateFormat output = new SimpleDateFormat("MMM d  HH:mm", Locale.US);
            Date date = input.parse(isoDateTime);
            Objects.requireNonNull(date);
            String formatted = output.format(date);
            Objects.requireNonNull(formatted);
            return formatted;
        } catch (Exception e) {
            return StringBuilderUtils.take(16, isoDateTime);
        }
    }


    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(AppUtils.applySavedLocale(base));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Theme mode and the MapLibre singleton are set up before super.onCreate and before
        // inflation, because the layout holds a MapView, which needs MapLibre initialized first.
        AppUtils.applyThemeMode();
        MapLibre.getInstance(getApplicationContext());
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        View root = getLayoutInflater().inflate(R.layout.activity_map_tiler, null, false);
        // missingId always names the view about to be checked, so when any lookup returns null
        // control falls out of the nested checks to the exception at the end with that view's
        // resource name.
        int missingId = R.id.closeFab;
        ImageView closeFab = (ImageView) ViewBinder.find(R.id.closeFab, root);
        if (closeFab != null) {
            missingId = R.id.layerFab;
            ImageView layerFab = (ImageView) ViewBinder.find(R.id.layerFab, root);
            if (layerFab != null) {
                missingId = R.id.mapView;
                MapView mapViewFound = (MapView) ViewBinder.find(R.id.mapView, root);
                if (mapViewFound != null) {
                    missingId = R.id.myLocationFab;
                    ImageView myLocationFab = (ImageView) ViewBinder.find(R.id.myLocationFab, root);
                    if (myLocationFab != null) {
                        missingId = R.id.playPauseBtn;
                        ImageView playPauseBtn = (ImageView) ViewBinder.find(R.id.playPauseBtn, root);
                        if (playPauseBtn != null) {
                            missingId = R.id.playerBar;
                            LinearLayout playerBar = (LinearLayout) ViewBinder.find(R.id.playerBar, root);
                            if (playerBar != null) {
                                missingId = R.id.playerLoadingPb;
                                ProgressBar playerLoadingPb = (ProgressBar) ViewBinder.find(R.id.playerLoadingPb, root);
                                if (playerLoadingPb != null) {
                                    missingId = R.id.playerSeekBar;
                                    SeekBar playerSeekBar = (SeekBar) ViewBinder.find(R.id.playerSeekBar, root);
                                    if (playerSeekBar != null) {
                                        missingId = R.id.playerTimeTv;
                                        TextView playerTimeTv = (TextView) ViewBinder.find(R.id.playerTimeTv, root);
                                        if (playerTimeTv != null) {
                                            missingId = R.id.styleFab;
                                            ImageView styleFab = (ImageView) ViewBinder.find(R.id.styleFab, root);
                                            if (styleFab != null) {
                                                FrameLayout topControlsBar = (FrameLayout) ViewBinder.find(R.id.topControlsBar, root);
                                                if (topControlsBar != null) {
                                                    // topRightControls must exist but is not kept in the
                                                    // binding.
                                                    if ((LinearLayout) ViewBinder.find(R.id.topRightControls, root) != null) {
                                                        WindParticleOverlayView windOverlay = (WindParticleOverlayView) ViewBinder.find(R.id.windOverlay,
                                                                root);
                                                        if (windOverlay != null) {
                                                            ConstraintLayout rootLayout = (ConstraintLayout) root;
                                                            MapTilerBinding newBinding = new MapTilerBinding(0);
                                                            newBinding.closeFab = closeFab;
                                                            newBinding.layerFab = layerFab;
                                                            newBinding.mapView = mapViewFound;
                                                            newBinding.myLocationFab = myLocationFab;
                                                            newBinding.playPauseBtn = playPauseBtn;
                                                            newBinding.playerBar = playerBar;
                                                            newBinding.playerLoadingPb = playerLoadingPb;
                                                            newBinding.playerSeekBar = playerSeekBar;
                                                            newBinding.playerTimeTv = playerTimeTv;
                                                            newBinding.styleFab = styleFab;
                                                            newBinding.topControlsBar = topControlsBar;
                                                            newBinding.windOverlay = windOverlay;
                                                            binding = newBinding;
                                                            setContentView(rootLayout);
                                                            // Pads the top controls by the status bar height,
                                                            // since edge-to-edge drawing puts content under that
                                                            // bar.
                                                            InsetsHelper.applyStatusBarInset((FrameLayout) binding.topControlsBar, this);
                                                            // Created here before any location call;
                                                            // enableLocation reports an uninitialized property
                                                            // if this is still null.
                                                            FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
                                                            locationClient = fusedLocationProviderClient;
                                                            MapView mapView = (MapView) binding.mapView;
                                                            // Saved map state is handed to the MapView only when
                                                            // the bundle carries the maplibre_savedState flag.
                                                            if (savedInstanceState != null && savedInstanceState.getBoolean("maplibre_savedState")) {
                                                                Bundle bundle = savedInstanceState;
                                                                mapView.onCreate(bundle);
                                                            }
                                                            MapView mapView2 = (MapView) binding.mapView;
                                                            // The map arrives asynchronously through this
                                                            // callback, which receives this activity.
                                                            MapReadyCallback callback = new MapReadyCallback(this, 0);
                                                            mapView2.getMapAsync(callback);

                                                            ((ImageView) binding.closeFab).setOnClickListener(new MapTilerClickListener(this, 0));

                                                            ((ImageView) binding.layerFab).setOnClickListener(new MapTilerClickListener(this, 1));

                                                            ((ImageView) binding.styleFab).setOnClickListener(new MapTilerClickListener(this, 2));

                                                            ((ImageView) binding.myLocationFab).setOnClickListener(new MapTilerClickListener(this, 3));

                                                            ((ImageView) binding.playPauseBtn).setOnClickListener(new MapTilerClickListener(this, 4));

                                                            ((SeekBar) binding.playerSeekBar).setOnSeekBarChangeListener(new SeekBarListener(this, 0));
                                                            // Success path: every required view was found and
                                                            // bound.
                                                            return;
                                                        }
                                                        missingId = R.id.windOverlay;
                                                    } else {
                                                        missingId = R.id.topRightControls;
                                                    }
                                                } else {
                                                    missingId = R.id.topControlsBar;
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
        // Reached only when a lookup failed; throws with the resource name of the missing view.
        Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Replaces the whole map style, which drops every weather and radar source and layer added to
     * the old one. The animation job is cancelled and locationEnabled cleared first, because the
     * location component was activated against the old style; the load result of the new style
     * goes to StyleCallback.
     */
    public final void loadStyle(final MapLibreMap targetMap, String style) {
        final Job cancellableJob = animationJob;
        if (cancellableJob != null) {
            cancellableJob.cancel(null);
        }
        locationEnabled = false;

                // Builds the remote style URL from the style name; for example, streets-v2 gives
                // .../maps/streets-v2/style.json.
                String styleUrl = StringConcatenator.concat("https://api.maptiler.com/maps/", style, "/style.json?key=YOUR_MAPTILER_KEY");
        StyleCallback callback = new StyleCallback(this);
        targetMap.setStyle(new Style.Builder().fromUri(styleUrl), callback);
    }

    /**
     * Adds the overlay for radarId to a loaded style. Wind and temperature each get one still
     * raster from weatherTiles, and wind also starts the particle overlay; precipitation builds a
     * timeline of radar frames and starts loading them. Any other id adds nothing, and a null id
     * throws from the string switch.
     */
    public final void showRadarLayers(Style style, String radarId) {
        switch (radarId) {
            case "wind_new":
                showWeatherLayer(style, "wind-10m:gfs");
                attachWindOverlay();
                return;
            case "temp_new":
                showWeatherLayer(style, "temperature-2m:gfs");
                return;
            case "precipitation_new":
                // Round down to the last 10-minute boundary (in seconds)
                long t = System.currentTimeMillis() / 1000;
                // Integer division truncates to a multiple of 600 s; for example, a clock at
                // 12:37:45 gives 12:30:00.
                t = t / 600 * 600;
                // The formatter uses the device's default time zone, so frame timestamps carry the
                // local offset.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US);
                // Nineteen offsets from -18 to 0 inclusive, so frames span the last three hours at
                // 10-minute steps. With t at 12:30 the first frame is 09:30 and the last is 12:30.
                IntRange offsets = new IntRange(-18, 0);

                ArrayList<RadarFrame> destination = new ArrayList<>(10);
                IntIterator iterator = (IntIterator) offsets.iterator();
                while (iterator.hasNext()) {
                    int step = iterator.nextInt();
                    // step is negative or zero, so the oldest frame comes first; 600L keeps the
                    // product in long arithmetic.
                    long time = t + step * 600L;

                    // The frame id embeds the epoch seconds, so each 10-minute step gets a
                    // distinct id.
                    String str = "owm_" + time;
                    // Seconds are converted back to milliseconds for Date.
                    String format = sdf.format(new Date(time * 1000));
                    String isoTime = format;
                    Objects.requireNonNull(isoTime);

                    RadarFrame radarFrame = new RadarFrame(str, format, String.valueOf(time));

                    destination.add(radarFrame);
                }

                radarFrames = destination;

                // Every new frame list restarts playback state at the first frame, paused, with no
                // frames loaded yet.
                frameIndex = 0;
                isPlaying = false;
                framesLoaded = false;

                // Builds one source and one layer per frame, keeping the frames in chronological
                // order.
                ArrayList arrayList = new ArrayList();
                Iterator<RadarFrame> it2 = destination.iterator();
                while (it2.hasNext()) {
                    Object radarFrame2 = it2.next();
                    RadarFrame radarFrame = (RadarFrame) radarFrame2;
                    // The frame's path field holds the epoch seconds, parsed back to fill the tm
                    // parameter of the tile URL.
                    long epoch = Long.parseLong(radarFrame.path);
                    String frameId = radarFrame.frameId;
                    String sourceId = RADAR_SOURCE_PREFIX + frameId;
                    String layerId = RADAR_LAYER_PREFIX + frameId;

                    String tileUrl = "https://maps.openweathermap.org/maps/2.0/radar/{z}/{x}/{y}?appid=YOUR_OPENWEATHERMAP_APP_ID&tm=" + epoch;
                    // Tiles are requested only up to zoom 8 at 512 pixels; at closer zooms the map
                    // scales up the zoom 8 tiles.
                    TileSet options = new TileSet("2.1.0", tileUrl);
                    options.setMinZoom(0f);
                    options.setMaxZoom(8.0f);
                    RasterSource rasterSource = new RasterSource(sourceId, options, 512);
                    style.addSource(rasterSource);

                    RasterLayer rasterLayer = new RasterLayer(layerId, sourceId);
                    // Every frame layer starts fully transparent with no fade duration, so moving
                    // between frames later is a plain opacity change without cross-fading.
                    rasterLayer.setProperties(ColorUtils.rasterOpacity(0.0f), new PaintPropertyValue<>("raster-fade-duration", 0.0f), new LayoutPropertyValue<>("visibility", "visible"));

                    if (beforeLayerId != null) {
                        style.addLayerBelow(rasterLayer, beforeLayerId);
                    } else {
                        style.addLayer(rasterLayer);
                    }
                    arrayList.add(frameId);
                }
                ArrayList ids = arrayList;

                // Frame ids are stored in the same order as radarFrames, so one index addresses
                // both lists.
                radarLayerIds = ids;

                ((LinearLayout) binding.playerBar).setVisibility(0);
                ((SeekBar) binding.playerSeekBar).setMax(destination.size() - 1);
                ((SeekBar) binding.playerSeekBar).setProgress(INITIAL_FRAME);
                ((ProgressBar) binding.playerLoadingPb).setVisibility(0);
                ((ImageView) binding.playPauseBtn).setVisibility(8);

                // Only the oldest frame is shown at the start, at 0.85 opacity, matching
                // frameIndex 0 and seek-bar progress 0; if its layer is absent nothing is made
                // visible.
                String initialLayerId = RADAR_LAYER_PREFIX + destination.get(0).frameId;
                Layer layer = style.getLayer(initialLayerId);
                if (layer != null) {
                    layer.setProperties(ColorUtils.rasterOpacity(0.85f));
                }

                ((TextView) binding.playerTimeTv).setText(formatTimestamp(destination.get(0).timestamp));

                // The listener is stored in cameraListener so that detachCameraListener can remove
                // it.
                CameraChangeListener listener = new CameraChangeListener(this);
                cameraListener = listener;
                ((MapView) binding.mapView).addOnCameraDidChangeListener(listener);

                // An earlier loader job is cancelled before a new RadarFrameLoader coroutine is
                // launched in the activity's lifecycle scope.
                Job cancellableJob = playbackJob;
                if (cancellableJob != null) {
                    cancellableJob.cancel(null);
                }
                playbackJob = AppUtils.launchCoroutineWithOptions(LifecycleOwnerKt.getLifecycleScope(this), null, null, new RadarFrameLoader(this, null, 2), 3);
                break;
        }
    }

    /**
     * Adds one raster overlay for the given key using the first tile listed in weatherTiles. It
     * returns without changing the style when the key is absent or its list is empty.
     */
    public final void showWeatherLayer(Style style, String layerId) {
        List list = (List) weatherTiles.get(layerId);
        if (list == null) {
            return;
        }
        RadarFrame tile = (RadarFrame) ListUtils.firstOrNull(list);
        if (tile == null) {
            return;
        }
        String sourceId = WEATHER_SOURCE_ID;
        // The tile's frameId is inserted as the tileset path segment of the tile URL.
        String tileUrl = StringConcatenator.concat("https://api.maptiler.com/tiles/", tile.frameId, "/{z}/{x}/{y}.png?key=YOUR_MAPTILER_KEY");

        TileSet options = new TileSet("2.1.0", tileUrl);

        options.setMinZoom(0f);
        // Zoom is capped at 3, so closer views scale up the zoom 3 tiles.
        options.setMaxZoom(3.0f);
        RasterSource rasterSource = new RasterSource(sourceId, options, 512);
        style.addSource(rasterSource);

        RasterLayer rasterLayer = new RasterLayer(WEATHER_LAYER_ID, WEATHER_SOURCE_ID);
        // Drawn at 0.8 opacity, and placed below beforeLayerId when it is set, like the radar
        // layers.
        rasterLayer.setProperties(ColorUtils.rasterOpacity(0.8f));
        if (beforeLayerId != null) {
            style.addLayerBelow(rasterLayer, beforeLayerId);
        } else {
            style.addLayer(rasterLayer);
        }
    }

    /**
     * Removes the stored camera listener if there is one and always clears the field, so a
     * repeated call removes nothing further.
     */
    public final void detachCameraListener() {
        CameraChangeListener cl = cameraListener;
        if (cl != null) {
            ((MapView) binding.mapView).removeOnCameraDidChangeListener(cl);
        }
        cameraListener = null;
    }

    /**
     * Binds the wind particle overlay to the current map and makes it visible; nothing happens
     * before the map exists. Rebinding happens only when the overlay holds a different map, so a
     * second call for the same map does not add another camera-move listener.
     */
    public final void attachWindOverlay() {
        MapLibreMap currentMap = map;
        if (currentMap == null) return;

        ((WindParticleOverlayView) binding.windOverlay).setVisibility(0);
        WindParticleOverlayView overlay = (WindParticleOverlayView) binding.windOverlay;
        if (overlay.map != currentMap) {
            overlay.stopAnimation();
            overlay.map = currentMap;
            WindParticleFrameCallback mapListener = overlay.mapMoveListener;
            currentMap.addOnCameraMoveListener(mapListener);
            overlay.startAnimation();
            // The first frame is posted only if the overlay is not already running, the same guard
            // onResume uses.
            if (!overlay.running) {
                overlay.running = true;
                overlay.choreographer.postFrameCallback(overlay.frameCallback);
            }
        }
    }

    /**
     * Turns on the map's location component and moves the camera to the user. Returns early when
     * there is no map or no style, and activates the component once per style, tracked by
     * locationEnabled.
     */
    public final void enableLocation() {
        MapLibreMap currentMap = map;
        if (currentMap == null) return;
        Style style = currentMap.getStyle();
        if (style == null) {
            return;
        }
        if (!locationEnabled) {
            // The location component needs a fully loaded style; otherwise the message goes to
            // ApiCompatHelper.throwIllegalArgument and nothing is activated.
            if (!style.isFullyLoaded()) {
                ApiCompatHelper.throwIllegalArgument("Style in LocationComponentActivationOptions isn't fully loaded. Wait for the map to fully load before passing the Style object to LocationComponentActivationOptions.");
                return;
            }
            final MapLibreMap activeMap = currentMap;
            final Style activeStyle = style;
            final MapTilerActivity mapTilerActivity = this;
            LocationComponentActivationOptions callback = LocationComponentActivationOptions.builder(mapTilerActivity, activeStyle).build();
            activeMap.getLocationComponent().activateLocationComponent(callback);
            LocationComponent component = activeMap.getLocationComponent();

            component.setLocationComponentEnabled(true);
            activeMap.getLocationComponent().setRenderMode(4);
            locationEnabled = true;
        }
        LocationComponent component = currentMap.getLocationComponent();
        Location location = component.getLastKnownLocation();
        // Uses the component's cached fix when it has one, zooming to level 10; otherwise asks the
        // fused provider for its last location and hands the asynchronous result to a
        // MapLocationHandler for the same map.
        if (location != null) {
            currentMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 10.0));
        } else {
            FusedLocationProviderClient flc = locationClient;
            if (flc == null) {
                // locationClient is set in onCreate, so this branch is reached only if the method
                // runs before onCreate has set it.
                Intrinsics.throwUninitializedPropertyAccessException("fusedLocationClient");
                throw null;
            }
            Task<Location> lastLocation = flc.getLastLocation();
            MapLocationHandler mapLocationHandler = new MapLocationHandler(currentMap, 0);
            lastLocation.addOnSuccessListener(new CallbackRouter(mapLocationHandler, 23)).getClass();
        }
        // The camera mode is set right after the move request in both branches.
        currentMap.getLocationComponent().setCameraMode(24);
    }

    /**
     * Acts only on request code 2102 with a non-empty result whose first entry is granted (0), and
     * only while a request is pending; an empty result, as from a cancelled dialog, is ignored.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 2102) return;
        if (grantResults.length == 0) return;
        if (grantResults[0] == 0 && pendingPermissionRequest) {
            pendingPermissionRequest = false;
            enableLocation();
        }
    }

    /**
     * Each lifecycle override forwards the event to the MapView, as MapLibre requires for managing
     * its renderer and resources.
     */
    @Override
    public final void onStart() {
        super.onStart();
        ((MapView) binding.mapView).onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((MapView) binding.mapView).onResume();
        // Restarts the particle frame loop only if the overlay is bound to a map and stopped,
        // which undoes what onPause did.
        WindParticleOverlayView overlay = (WindParticleOverlayView) binding.windOverlay;
        if (overlay.map != null && !overlay.running) {
            overlay.running = true;
            overlay.choreographer.postFrameCallback(overlay.frameCallback);
        }
    }

    @Override
    public final void onPause() {
        // The animation job and the particle frame loop are stopped before the MapView pauses, so
        // no particle frames are drawn while the activity is paused.
        Job cancellableJob = animationJob;
        if (cancellableJob != null) {
            cancellableJob.cancel(null);
        }
        WindParticleOverlayView overlay = (WindParticleOverlayView) binding.windOverlay;
        overlay.running = false;
        overlay.choreographer.removeFrameCallback(overlay.frameCallback);

        ((MapView) binding.mapView).onPause();
        super.onPause();
    }

    @Override
    public final void onStop() {
        ((MapView) binding.mapView).onStop();
        super.onStop();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The navigation bar is hidden again each time the window regains focus.
        if (hasFocus) {
            Window window = getWindow();
            // API 30 and later use WindowInsetsController, with bars that reappear briefly on a
            // swipe; older versions OR flags into the decor view's system UI visibility.
            if (Build.VERSION.SDK_INT >= 30) {
                WindowInsetsController controller = window.getInsetsController();
                // A null controller leaves the bars as they are.
                if (controller != null) {
                    controller.hide(WindowInsets.Type.navigationBars());
                    controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                    return;
                }
                return;
            }
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x1002);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The MapView writes its own state into the same bundle the activity saves.
        super.onSaveInstanceState(outState);
        ((MapView) binding.mapView).onSaveInstanceState(outState);
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        ((MapView) binding.mapView).onLowMemory();
    }

    @Override
    public final void onDestroy() {
        // Teardown order: stop the radar loader, drop the camera listener, clear the particle
        // trails, then destroy the MapView before super.onDestroy.
        Job cj = playbackJob;
        if (cj != null) {
            cj.cancel(null);
        }
        detachCameraListener();
        ((WindParticleOverlayView) binding.windOverlay).clearTrails();
        ((MapView) binding.mapView).onDestroy();
        super.onDestroy();
    }
}
