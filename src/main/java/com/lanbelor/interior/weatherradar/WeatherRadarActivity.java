/*
 * Shows a full-screen MapLibre map with weather raster tiles, pins for saved locations, an
 * optional wind-particle overlay and a ten-frame radar loop. onCreate builds the view binding by
 * hand, reads saved locations from stored JSON, creates the location client and requests the map
 * asynchronously. Button and seek-bar listeners are wired there too. updateLayerForSelection then
 * takes one of three paths: wind tiles plus the particle overlay, the timed radar layers, or a
 * single tile layer. The fields hold the map, binding, frame lists, playback position and two
 * coroutine jobs, which this class and its helper callbacks share. The lifecycle overrides pass
 * each event on to the MapView and stop or restart the overlay's frame callback.
 */
package com.lanbelor.interior.weatherradar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbelor.interior.R;
import com.lanbelor.interior.LanbeLorApp;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.maplibre.android.MapLibre;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.MapView;
import org.maplibre.android.maps.Style;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.layers.RasterLayer;
import org.maplibre.android.style.layers.SymbolLayer;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.android.style.sources.RasterSource;

import unnamed.ApiCompatHelper;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import kotlin.jvm.internal.Intrinsics;
import org.maplibre.android.camera.CameraUpdateFactory;
import unnamed.ColorUtils;
import androidx.core.content.ContextCompat;
import kotlinx.coroutines.Job;
import androidx.activity.EdgeToEdge;
import unnamed.EmptyList;
import org.maplibre.android.style.expressions.Expression;
import org.maplibre.android.style.layers.PaintPropertyValue;
import unnamed.ImageLoader;
import unnamed.InsetsHelper;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import unnamed.CallbackRouter;
import androidx.lifecycle.LifecycleOwnerKt;
import org.maplibre.android.location.LocationComponent;
import org.maplibre.android.location.LocationComponentActivationOptions;
import unnamed.MapLocationHandler;
import unnamed.WindParticleFrameCallback;
import unnamed.MapReadyCallback;
import unnamed.PermissionDialogFragment;
import androidx.core.app.ActivityCompat;
import unnamed.PreferenceStore;
import unnamed.RadarClickListener;
import unnamed.RadarFrame;
import unnamed.RadarFrameLoader;
import unnamed.ResultHandler;
import unnamed.ThrowableResult;
import unnamed.ResultWrapper;
import unnamed.SavedLocation;
import unnamed.SeekBarListener;
import unnamed.StringBuilderUtils;
import unnamed.StringConcatenator;
import org.maplibre.android.style.sources.TileSet;
import unnamed.ViewBinder;
import org.maplibre.android.style.layers.LayoutPropertyValue;
import unnamed.WeatherRadarBinding;
import unnamed.WeatherRadarCallbacks;

/**
 * Most members are public so that the helper callbacks built with `this` (listeners, map-ready
 * callback, frame loader) can read and change the same state.
 */
public final class WeatherRadarActivity extends BaseActivity {
    public static final int STATE_FLAGS = 0;

    /**
     * Stays null until the map is ready; moveToMyLocation and showWindOverlay return early while
     * it is null.
     */
    public MapLibreMap map;
    /**
     * Cleared at the start of loadRadarFrames and set again only after the seek bar is sized and
     * the first frame is visible, so it is true only while a complete frame set is on the style.
     */
    public boolean framesReady;

    /**
     * The default value is the id that sends updateLayerForSelection down the radar-frame path
     * instead of the single tile layer.
     */
    public String selectedLayer = "precipitation_new";

    /**
     * Assigned once in onCreate, and only when every required view is found; each later read
     * checks for null and throws the uninitialized-property exception instead of failing on a null
     * dereference.
     */
    public WeatherRadarBinding binding;

    /**
     * Created in onCreate; moveToMyLocation uses it only when the location component has no last
     * known fix.
     */
    public FusedLocationProviderClient fusedLocationClient;

    /**
     * Stays the shared empty list when the stored JSON is missing, blank or fails to parse.
     */
    public List savedLocations = EmptyList.INSTANCE;

    /**
     * Makes sure the MapLibre location component is activated only once per activity; it stays
     * false if the style was not fully loaded at the time.
     */
    public boolean locationComponentActivated;

    /**
     * Read when a permission result arrives: a grant moves the camera only while this is true, and
     * the flag is cleared first so each pending request is served once.
     */
    public boolean pendingLocationRequest;

    /**
     * Radar frames in time order, oldest first, rebuilt by loadRadarFrames on every radar
     * selection.
     */
    public List frames = EmptyList.INSTANCE;

    /**
     * The frame-loading coroutine; it is cancelled before a new one starts and in onDestroy, so at
     * most one loader from this activity keeps running.
     */
    public Job radarLoadJob;

    /**
     * Frame ids in the same order as frames; a raster layer id is "layer-radar-" plus one of these
     * ids.
     */
    public List frameIds = EmptyList.INSTANCE;

    /**
     * Cancelled in onPause; the playing flag is not changed there.
     */
    public Job animationJob;

    /**
     * Index into frames of the frame currently shown; reset to 0 whenever the frames are rebuilt.
     */
    public int frameIndex;

    public boolean playing;

    public WeatherRadarActivity() {
        super();
    }

    // ─── Saved location pins ───────────────────────────────────────────────

    public final void addSavedLocationPins(Style style, List locations) {
        // The JSON puts can throw the checked JSONException; the catch passes any throwable on
        // unchanged through rethrow, so this method declares no checked exception.
        try {
            // With no locations, no image, source or layer is added, so later lookups of
            // "layer-saved-locations" return null and the weather layers go on top of the style.
            if (locations.isEmpty()) {
                return;
            }
            // Sizes are in dp converted to pixels; at density 2.0 the bitmap is 52 × 68 px.
            int width = (int) (26.0f * getResources().getDisplayMetrics().density);
            int height = (int) (34.0f * getResources().getDisplayMetrics().density);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Flag 1 is Paint.ANTI_ALIAS_FLAG, so the curved outline and the dot are smoothed.
            Paint fillPaint = new Paint(1);
            fillPaint.setColor(-1754827);
            Paint.Style fillStyle = Paint.Style.FILL;
            fillPaint.setStyle(fillStyle);
            Paint strokePaint = new Paint(1);
            strokePaint.setColor(-1);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(getResources().getDisplayMetrics().density * 1.5f);
            strokePaint.setStrokeJoin(Paint.Join.ROUND);
            Paint dotPaint = new Paint(1);
            dotPaint.setColor(-1);
            dotPaint.setStyle(fillStyle);

            // Teardrop-shaped pin: round head with a white dot, tip at the bottom edge
            float pinWidth = width;
            // With width 52 px and density 2: centerX 26, radius about 21.7, and centerY 3 + 21.7
            // ≈ 24.7, so the head starts 1.5 dp below the top edge.
            float centerX = pinWidth / 2.0f;
            float radius = pinWidth / 2.4f;
            float centerY = getResources().getDisplayMetrics().density * 1.5f + radius;
            Path path = new Path();
            // The neck points lie 0.58 r below the head centre and 0.72 r to each side; here that
            // is y ≈ 37.2 and x ≈ 26 ± 15.6, where the curves meet the straight lines down to the
            // tip.
            float neckHalfWidth = radius * 0.72f;
            float neckY = 0.58f * radius + centerY;
            path.moveTo(centerX - neckHalfWidth, neckY);
            float left = centerX - radius;
            float sideY = centerY - 0.1f * radius;
            // A quadratic from the left neck point bends out to the left edge of the head and ends
            // just above the centre, at 0.1 r above it.
            path.quadTo(left, centerY, left, sideY);
            float topY = centerY - 1.2f * radius;
            float right = centerX + radius;
            // Both control points sit 1.2 r above the centre, so the cubic's highest point is
            // 0.925 r above it (0.25·0.1 r + 0.75·1.2 r); the head top then stays 1.5 dp + 0.075 r
            // below the edge and inside the bitmap.
            path.cubicTo(left, topY, right, topY, right, sideY);
            path.quadTo(right, centerY, centerX + neckHalfWidth, neckY);
            // The tip stops 1 dp above the bottom edge, which is more than half the 1.5 dp stroke
            // width, so the outline at the tip is not clipped; at density 2 the tip is at y = 66
            // of 68.
            path.lineTo(centerX, height - getResources().getDisplayMetrics().density * 1.0f);
            path.close();
            // The fill is drawn before the stroke so the white outline lies over the fill edge,
            // and the dot is drawn last so it sits on top of both.
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
            canvas.drawCircle(centerX, centerY, radius * 0.38f, dotPaint);
            // This image id must match the icon-image value set on the symbol layer below.
            style.addImage("img-saved-pin", bitmap);

            JSONArray features = new JSONArray();
            for (SavedLocation location : (List<SavedLocation>) locations) {
                // The label falls back from name to region to country. If all three are blank the
                // country value is used as it is.
                String title = location.name;
                if (StringBuilderUtils.isBlank(title)) {
                    title = location.region;
                    if (StringBuilderUtils.isBlank(title)) {
                        title = location.country;
                    }
                }
                JSONObject properties = new JSONObject();
                // A null temperature prints as 0, and the int cast truncates toward zero: 21.7
                // gives "21°" and -3.9 gives "-3°". The newline puts the temperature on a second
                // label line.
                properties.put("title", title + "\n" + (int) (location.temperature != null ? location.temperature : 0.0) + "\u00b0");
                JSONObject geometry = new JSONObject();
                geometry.put("type", "Point");
                // GeoJSON stores a point as longitude then latitude, the reverse of the LatLng
                // argument order.
                geometry.put("coordinates", new JSONArray().put(location.longitude).put(location.latitude));
                JSONObject feature = new JSONObject();
                feature.put("type", "Feature");
                feature.put("properties", properties);
                feature.put("geometry", geometry);
                features.put(feature);
            }
            JSONObject collection = new JSONObject();
            collection.put("type", "FeatureCollection");
            collection.put("features", features);
            // The source id here is the one the symbol layer below reads from.
            GeoJsonSource source = new GeoJsonSource("src-saved-locations");
            source.setGeoJson(collection.toString());
            style.addSource(source);

            // The symbol layer draws one pin per feature, with the feature's title property as its
            // text.
            Layer layer = new SymbolLayer("layer-saved-locations", "src-saved-locations");
            LayoutPropertyValue iconImage = new LayoutPropertyValue<>("icon-image", "img-saved-pin");
            Float iconSize = 1.0f;
            LayoutPropertyValue iconSizeProperty = new LayoutPropertyValue<>("icon-size", iconSize);
            Boolean enabled = Boolean.TRUE;
            // Allowing icon overlap keeps every pin visible when pins crowd together.
            LayoutPropertyValue iconAllowOverlap = new LayoutPropertyValue<>("icon-allow-overlap", enabled);
            // The icon is anchored at its bottom, so the pin tip, not the bitmap centre, sits on
            // the coordinate.
            LayoutPropertyValue iconAnchor = new LayoutPropertyValue<>("icon-anchor", "bottom");
            Expression titleExpression = Expression.get("title");
            LayoutPropertyValue textField = new LayoutPropertyValue<>("text-field", titleExpression);
            Float textSize = 11.0f;
            LayoutPropertyValue textSizeProperty = new LayoutPropertyValue<>("text-size", textSize);
            // The text is anchored at its top and shifted 0.6 em down, so the two-line label hangs
            // below the point.
            Float[] textOffset = {0.0f, 0.6f};
            LayoutPropertyValue textOffsetProperty = new LayoutPropertyValue<>("text-offset", textOffset);
            LayoutPropertyValue textAnchor = new LayoutPropertyValue<>("text-anchor", "top");
            PaintPropertyValue textColor = new PaintPropertyValue<>("text-color", InsetsHelper.color(-1));
            PaintPropertyValue textHaloColor = new PaintPropertyValue<>("text-halo-color", InsetsHelper.color(-872415232));
            Float haloWidth = 1.5f;
            // text-optional is true, so on a collision MapLibre may hide the label and keep the
            // pin.
            layer.setProperties(iconImage, iconSizeProperty, iconAllowOverlap, iconAnchor, textField, textSizeProperty,
                    textOffsetProperty, textAnchor, textColor, textHaloColor,
                    new PaintPropertyValue<>("text-halo-width", haloWidth),
                    new LayoutPropertyValue<>("text-optional", enabled));
            style.addLayer(layer);
        } catch (Throwable thrown) {
            // rethrow always throws; the throw keyword only tells the compiler this path ends.
            throw rethrow(thrown);
        }
    }

    // ─── Location permission ───────────────────────────────────────────────

    public final void checkLocationPermission() {
        // 0 is PackageManager.PERMISSION_GRANTED; either fine or coarse access is enough.
        boolean fineGranted = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0;
        boolean coarseGranted = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == 0;
        // With neither permission granted nothing happens here: no request is made and
        // pendingLocationRequest is not set.
        if (fineGranted || coarseGranted) {
            moveToMyLocation();
        }
    }

    // ─── Move to current location ──────────────────────────────────────────

    public final void moveToMyLocation() {
        MapLibreMap mapLibreMap = this.map;
        // Both the map and its style are needed for location-component activation, so the method
        // does nothing before the map is ready.
        if (mapLibreMap == null) return;
        Style style = mapLibreMap.getStyle();
        if (style == null) return;

        // Activation needs a fully loaded style. In any other case the flag stays false, so a
        // later call tries to activate again.
        if (!this.locationComponentActivated) {
            if (!style.isFullyLoaded()) {
                ApiCompatHelper.throwIllegalArgument("Style in LocationComponentActivationOptions isn't fully loaded. Wait for the map to fully load before passing the Style object to LocationComponentActivationOptions.");
                return;
            }

            // The component is activated, switched on and given its render mode once, and then
            // recorded as activated.
            LocationComponentActivationOptions callback = LocationComponentActivationOptions.builder(this, style).build();
            mapLibreMap.getLocationComponent().activateLocationComponent(callback);
            LocationComponent locationComponent = mapLibreMap.getLocationComponent();
            locationComponent.setLocationComponentEnabled(true);
            mapLibreMap.getLocationComponent().setRenderMode(18);
            this.locationComponentActivated = true;
        }

        // The camera mode is set on every call, not only on first activation.
        mapLibreMap.getLocationComponent().setCameraMode(24);

        LocationComponent locationComponent3 = mapLibreMap.getLocationComponent();
        // The component's own last fix is tried first; when it exists the camera animates there at
        // zoom 10 and the fused client is not asked.
        Location location = locationComponent3.getLastKnownLocation();

        if (location != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            mapLibreMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10.0d));
            return;
        }

        FusedLocationProviderClient fusedLocationProviderClient = this.fusedLocationClient;
        // fusedLocationClient is assigned in onCreate, so this check fails only if the method runs
        // before onCreate has set it.
        if (fusedLocationProviderClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fusedLocationClient");
            throw null;
        }

        // Without a cached fix, the fused client's last location is requested asynchronously. The
        // success result goes to a MapLocationHandler built with this map, so the camera moves
        // later, if at all.
        Task lastLocation = fusedLocationProviderClient.getLastLocation();
        CallbackRouter listener = new CallbackRouter(new MapLocationHandler(mapLibreMap, 1), 23);
        lastLocation.addOnSuccessListener(listener);
    }

    // ─── Saved locations ───────────────────────────────────────────────────

    public final void fitBoundsToLocations(MapLibreMap mapLibreMap, List locations) {
        // One point or none gives bounds with no area, so the camera is left as it is unless there
        // are at least two locations.
        if (locations.size() < 2) return;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (SavedLocation next : (List<SavedLocation>) locations) {
            builder.include(new LatLng(next.latitude, next.longitude));
        }
        // The build is wrapped so that a failure becomes a ThrowableResult; that maps to null
        // bounds below and leaves the camera where it was.
        Object result;
        try {
            result = builder.build();
        } catch (Throwable th) {
            result = new ThrowableResult(th);
        }
        LatLngBounds bounds = (LatLngBounds) (result instanceof ThrowableResult ? null : result);
        if (bounds != null) {
            float density = getResources().getDisplayMetrics().density;
            // 72 dp of padding on all four sides keeps edge pins and their labels off the screen
            // edge; at density 3 that is 216 px.
            int p = (int) (72.0f * density);
            mapLibreMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, p, p, p, p));
        }
    }

    /**
     * Shows the non-cancelable permission dialog. A true argument selects the rationale message
     * and a false one the settings message; the same flag is passed in the arguments so the
     * fragment knows which case it is in.
     */
    public final void showPermissionDialog(boolean isRationale) {
        String message = getString(isRationale ? R.string.permission_rationale : R.string.permission_setting);
        PermissionDialogFragment newInstance = new PermissionDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("is_rationale", isRationale);
        arguments.putString("permission_msg", message);
        newInstance.setArguments(arguments);
        // The listener is set on the new instance directly, not stored in the arguments Bundle.
        newInstance.listener = new WeatherRadarCallbacks(this);
        // Being non-cancelable, the dialog can only be left through its own buttons, which report
        // to the WeatherRadarCallbacks listener.
        newInstance.setCancelable(false);
        newInstance.show(getSupportFragmentManager(), "PermissionDialogFragment");
    }

    /**
     * Stops the particle animation, then sets visibility 8 (View.GONE). The overlay keeps its map
     * reference.
     */
    public final void hideWindOverlay() {
        WeatherRadarBinding weatherRadarBinding = this.binding;
        if (weatherRadarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((WindParticleOverlayView) weatherRadarBinding.windOverlay).stopAnimation();

        WeatherRadarBinding weatherRadarBinding2 = this.binding;
        if (weatherRadarBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((WindParticleOverlayView) weatherRadarBinding2.windOverlay).setVisibility(8);
    }

    // ─── Radar frames ──────────────────────────────────────────────────────

    public final void loadRadarFrames(Style style) {
        // Ten frames, 10 minutes apart, ending at the current 10-minute slot
        long currentSlot = System.currentTimeMillis() / 1000L / 600L * 600L;
        // The XXX pattern writes the zone offset as, for example, +02:00; formatTime parses this
        // same pattern back.
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US);
        // -9..0 is inclusive, giving ten offsets in oldest-first order, so frames.get(0) is 90
        // minutes before the current slot.
        IntRange intRange = new IntRange(-9, 0);
        ArrayList frames = new ArrayList<>(10);
        Iterator iterator = intRange.iterator();
        while (true) {
            IntIterator intIterator = (IntIterator) iterator;
            if (!intIterator.hasNext()) {
                break;
            }
            // currentSlot rounds the epoch seconds down to a multiple of 600. For 1,000,000,123 s
            // the slot is 999,999,600 and the frames run from 999,994,200 up to it in 600 s steps.
            long frameSeconds = intIterator.nextInt() * 600L + currentSlot;
            // Each frame stores an id built from its seconds, an ISO timestamp for display, and
            // the bare seconds, which are parsed back from path when the tile URL is built.
            frames.add(new RadarFrame("owm_" + frameSeconds,
                    simpleDateFormat.format(new Date(frameSeconds * 1000L)), String.valueOf(frameSeconds)));
        }

        // Playback state is reset and framesReady cleared before any layer is added, so nothing
        // reads a half-built frame set as ready.
        this.frames = frames;
        this.frameIndex = 0;
        this.playing = false;
        this.framesReady = false;

        ArrayList frameIds = new ArrayList<>();
        for (Iterator frameIterator = frames.iterator(); frameIterator.hasNext();) {
            RadarFrame radarFrame = (RadarFrame) frameIterator.next();
            String frameId = radarFrame.frameId;
            // The frame's epoch seconds become the tm query parameter, which picks the time of
            // that frame's tiles.
            long tm = Long.parseLong(radarFrame.path);
            String sourceId = "src-radar-".concat(frameId);
            String layerId = "layer-radar-".concat(frameId);

            TileSet options = new TileSet("2.1.0", "https://maps.openweathermap.org/maps/2.0/radar/{z}/{x}/{y}" +
                            "?appid=YOUR_OPENWEATHERMAP_APP_ID&tm=" + tm);
            // This same 0 value serves as the minimum zoom, the starting raster opacity and the
            // fade duration.
            Float opacity = 0.0f;
            options.setMinZoom(opacity);
            // Tiles are requested only up to zoom 8; the 512 passed below is the tile size in
            // pixels.
            options.setMaxZoom(8.0f);
            RasterSource source = new RasterSource(sourceId, options, 512);
            style.addSource(source);

            Layer layer = new RasterLayer(layerId, sourceId);
            // Every frame layer starts at opacity 0, and a zero fade duration means a frame shown
            // later appears at once instead of fading in.
            layer.setProperties(ColorUtils.rasterOpacity(opacity),
                    new PaintPropertyValue<>("raster-fade-duration", opacity),
                    new LayoutPropertyValue<>("visibility", "visible"));

            // Frame layers are inserted below the pin layer so pins and labels stay on top;
            // without that layer they are added at the top of the style.
            if (style.getLayer("layer-saved-locations") != null) {
                style.addLayerBelow(layer, "layer-saved-locations");
            } else {
                style.addLayer(layer);
            }
            frameIds.add(frameId);
        }

        this.frameIds = frameIds;

        WeatherRadarBinding weatherRadarBinding = this.binding;
        if (weatherRadarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // 0 is View.VISIBLE.
        weatherRadarBinding.playerBar.setVisibility(0);

        weatherRadarBinding = this.binding;
        if (weatherRadarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ((SeekBar) weatherRadarBinding.playerSeekBar).setMax(frames.size() - 1);

        weatherRadarBinding = this.binding;
        if (weatherRadarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ((SeekBar) weatherRadarBinding.playerSeekBar).setProgress(0);

        // Only the first frame is made visible, at 0.85 opacity; the other nine stay at 0 until
        // playback or seeking changes them.
        Layer layer = style.getLayer("layer-radar-".concat(((RadarFrame) frames.get(0)).frameId));
        if (layer != null) {
            layer.setProperties(ColorUtils.rasterOpacity(Float.valueOf(0.85f)));
        }

        weatherRadarBinding = this.binding;
        if (weatherRadarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // formatTime turns the first frame's ISO timestamp into the short label.
        weatherRadarBinding.playerTimeTv.setText(formatTime(((RadarFrame) frames.get(0)).timestamp));

        this.framesReady = true;

        weatherRadarBinding = this.binding;
        if (weatherRadarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ((ImageView) weatherRadarBinding.playPauseBtn).setVisibility(0);

        weatherRadarBinding = this.binding;
        if (weatherRadarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ((ProgressBar) weatherRadarBinding.playerLoadingPb).setVisibility(0);

        // Any earlier loader is cancelled first, so two loaders never work on the frame layers at
        // the same time.
        Job coroutineJob = this.radarLoadJob;
        if (coroutineJob != null) {
            coroutineJob.cancel(null);
        }

        // The new loader runs in the activity's lifecycle scope and gets this activity, so it can
        // read frames and frameIds and update the views.
        radarLoadJob = AppUtils.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null,
                new RadarFrameLoader(this, null, 6), 3);
    }

    // ─── Wind overlay ──────────────────────────────────────────────────────

    public final void showWindOverlay() {
        MapLibreMap mapLibreMap = this.map;
        // Without a map there is nothing to attach the overlay to, so it stays hidden.
        if (mapLibreMap == null) return;

        WeatherRadarBinding weatherRadarBinding = this.binding;
        if (weatherRadarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((WindParticleOverlayView) weatherRadarBinding.windOverlay).setVisibility(0);

        weatherRadarBinding = this.binding;
        if (weatherRadarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        WindParticleOverlayView windOverlay = (WindParticleOverlayView) weatherRadarBinding.windOverlay;
        // The overlay is rebound only when it holds a different map. Rebinding stops its
        // animation, stores the map, adds its camera-move listener and starts the animation. When
        // it already holds this map, only the visibility changes.
        if (windOverlay.map != mapLibreMap) {
            windOverlay.stopAnimation();
            windOverlay.map = mapLibreMap;
            WindParticleFrameCallback cameraListener = windOverlay.mapMoveListener;
            mapLibreMap.addOnCameraMoveListener(cameraListener);
            windOverlay.startAnimation();
            // running is set before the callback is posted; onPause and onResume read this flag to
            // remove or post the callback.
            if (!windOverlay.running) {
                windOverlay.running = true;
                windOverlay.choreographer.postFrameCallback(windOverlay.frameCallback);
            }
        }
    }

    /**
     * The locale-adjusted context is passed to super, so resources and strings for this activity
     * resolve against it.
     */
    @Override
    public final void attachBaseContext(Context context) {
        Context localeContext = AppUtils.applyLocale(context);
        super.attachBaseContext(localeContext);
    }

    /**
     * Builds the screen, loads saved locations and asks for the map; the rest of the setup
     * continues in the map-ready callback.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AppUtils.applyThemeMode();
        // MapLibre must be initialised before the layout containing the MapView is inflated.
        MapLibre.getInstance(getApplicationContext());
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);

        View contentView = getLayoutInflater().inflate(R.layout.activity_weather_radar, null, false);
        // i always holds the id being looked up, so when a lookup returns null the error message
        // names the first missing view.
        int i = R.id.closeFab;
        ImageView closeFab = (ImageView) ViewBinder.find(i, contentView);
        if (closeFab != null) {
            i = R.id.imageView2;
            ImageView imageView2 = (ImageView) ViewBinder.find(i, contentView);
            if (imageView2 != null) {
                i = R.id.layerFab;
                ImageView layerFab = (ImageView) ViewBinder.find(i, contentView);
                if (layerFab != null) {
                    i = R.id.legend;
                    WeatherLegendView legend = (WeatherLegendView) ViewBinder.find(i, contentView);
                    if (legend != null) {
                        i = R.id.mapView;
                        MapView mapView = (MapView) ViewBinder.find(i, contentView);
                        if (mapView != null) {
                            i = R.id.myLocationFab;
                            ImageView myLocationFab = (ImageView) ViewBinder.find(i, contentView);
                            if (myLocationFab != null) {
                                i = R.id.playPauseBtn;
                                ImageView playPauseBtn = (ImageView) ViewBinder.find(i, contentView);
                                if (playPauseBtn != null) {
                                    i = R.id.playerBar;
                                    LinearLayout playerBar = (LinearLayout) ViewBinder.find(i, contentView);
                                    if (playerBar != null) {
                                        i = R.id.playerLoadingPb;
                                        ProgressBar playerLoadingPb = (ProgressBar) ViewBinder.find(i, contentView);
                                        if (playerLoadingPb != null) {
                                            i = R.id.playerSeekBar;
                                            SeekBar playerSeekBar = (SeekBar) ViewBinder.find(i, contentView);
                                            if (playerSeekBar != null) {
                                                i = R.id.playerTimeTv;
                                                TextView playerTimeTv = (TextView) ViewBinder.find(i, contentView);
                                                if (playerTimeTv != null) {
                                                    i = R.id.savedListFab;
                                                    ImageView savedListFab = (ImageView) ViewBinder.find(i, contentView);
                                                    if (savedListFab != null) {
                                                        i = R.id.topControlsBar;
                                                        FrameLayout topControlsBar = (FrameLayout) ViewBinder.find(i, contentView);
                                                        if (topControlsBar != null) {
                                                            i = R.id.topRightControls;
                                                            LinearLayout topRightControls = (LinearLayout) ViewBinder.find(i, contentView);
                                                            if (topRightControls != null) {
                                                                ConstraintLayout toplin = (ConstraintLayout) contentView;
                                                                i = R.id.windOverlay;
                                                                WindParticleOverlayView windOverlay = (WindParticleOverlayView) ViewBinder.find(i, contentView);
                                                                if (windOverlay != null) {
                                                                    // The binding is created only once every required
                                                                    // view has been found; the view lookups nest in the
                                                                    // order the views are passed here.
                                                                    this.binding = new WeatherRadarBinding(toplin, closeFab, imageView2, layerFab,
                                                                            legend, mapView, myLocationFab, playPauseBtn, playerBar, playerLoadingPb,
                                                                            playerSeekBar, playerTimeTv, savedListFab, topControlsBar,
                                                                            windOverlay);
                                                                    setContentView(toplin);
                                                                    WeatherRadarBinding weatherRadarBinding = this.binding;
                                                                    if (weatherRadarBinding == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    // Insets are applied to the top bar because
                                                                    // edge-to-edge was enabled above.
                                                                    InsetsHelper.applyTo(weatherRadarBinding.topControlsBar, this);
                                                                    String selected = PreferenceStore.imageCode;
                                                                    // An empty image code shows a fixed drawable; any
                                                                    // other value is loaded into the same view through
                                                                    // ImageLoader, and its result goes to a
                                                                    // ResultHandler.
                                                                    if (selected.length() == 0) {
                                                                        weatherRadarBinding = this.binding;
                                                                        if (weatherRadarBinding == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        weatherRadarBinding.imageView2.setImageDrawable(ContextCompat.getDrawable(this, 2131165335));
                                                                    } else {
                                                                        weatherRadarBinding = this.binding;
                                                                        if (weatherRadarBinding == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        ImageLoader.load(weatherRadarBinding.imageView2, selected,
                                                                                new ResultHandler(this, 24));
                                                                    }
                                                                    FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
                                                                    this.fusedLocationClient = fusedLocationProviderClient;

                                                                    LanbeLorApp app = LanbeLorApp.instance;
                                                                    // Saved locations come from stored JSON. Null or
                                                                    // blank JSON skips parsing and keeps the empty list;
                                                                    // a JSON null result becomes a new empty ArrayList.
                                                                    String json = PreferenceStore.getInstance().getSavedLocationsJson();
                                                                    List parsed = EmptyList.INSTANCE;
                                                                    Object result = parsed;
                                                                    if (json != null && !StringBuilderUtils.isBlank(json)) {
                                                                        Object res2;
                                                                        try {
                                                                            Type type = new TypeToken<List<SavedLocation>>() {
                                                                            }.getType();
                                                                            // The TypeToken keeps the generic element type, so
                                                                            // Gson builds SavedLocation objects rather than
                                                                            // plain maps.
                                                                            res2 = new Gson().fromJson(json, type);
                                                                            if (res2 == null) {
                                                                                res2 = new ArrayList<>();
                                                                            }
                                                                        } catch (Throwable e) {
                                                                            // Any parse failure is caught and wrapped; the check
                                                                            // below then keeps the empty list.
                                                                            res2 = new ThrowableResult(e);
                                                                        }
                                                                        // Falls back to the empty list when parsing failed
                                                                        if (ResultWrapper.getFailure(res2) == null) {
                                                                            result = res2;
                                                                        }
                                                                        parsed = (List) result;
                                                                    }
                                                                    // savedLocations is set before the map is requested,
                                                                    // so it is filled in by the time the map-ready
                                                                    // callback runs.
                                                                    this.savedLocations = parsed;

                                                                    weatherRadarBinding = this.binding;
                                                                    if (weatherRadarBinding == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    MapView mapView2 = (MapView) weatherRadarBinding.mapView;
                                                                    // MapView.onCreate is called here only when the
                                                                    // saved state holds this flag as true.
                                                                    if (savedInstanceState != null && savedInstanceState.getBoolean("maplibre_savedState")) {
                                                                        mapView2.onCreate(savedInstanceState);
                                                                    }
                                                                    weatherRadarBinding = this.binding;
                                                                    if (weatherRadarBinding == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    MapView mapView3 = (MapView) weatherRadarBinding.mapView;
                                                                    // The map and style arrive later through this
                                                                    // callback.
                                                                    MapReadyCallback mapReadyCallback = new MapReadyCallback(this, 1);
                                                                    mapView3.getMapAsync(mapReadyCallback);
                                                                    weatherRadarBinding = this.binding;
                                                                    if (weatherRadarBinding == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    // The same listener class serves five controls; the
                                                                    // integer picks the action for each control.
                                                                    weatherRadarBinding.closeFab.setOnClickListener(new RadarClickListener(this, 0));
                                                                    weatherRadarBinding = this.binding;
                                                                    if (weatherRadarBinding == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    ((ImageView) weatherRadarBinding.layerFab).setOnClickListener(new RadarClickListener(this, 1));
                                                                    weatherRadarBinding = this.binding;
                                                                    if (weatherRadarBinding == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    ((ImageView) weatherRadarBinding.myLocationFab).setOnClickListener(new RadarClickListener(this, 2));
                                                                    weatherRadarBinding = this.binding;
                                                                    if (weatherRadarBinding == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    ((ImageView) weatherRadarBinding.savedListFab).setOnClickListener(new RadarClickListener(this, 3));
                                                                    weatherRadarBinding = this.binding;
                                                                    if (weatherRadarBinding == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    ((ImageView) weatherRadarBinding.playPauseBtn).setOnClickListener(new RadarClickListener(this, 4));
                                                                    weatherRadarBinding = this.binding;
                                                                    if (weatherRadarBinding == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    ((SeekBar) weatherRadarBinding.playerSeekBar).setOnSeekBarChangeListener(new SeekBarListener(this, 1));
                                                                    // This return is reached only when every view was
                                                                    // found; otherwise control falls through to the
                                                                    // exception below.
                                                                    return;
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
        // The message gives the resource name of the id held in i.
        Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(contentView.getResources().getResourceName(i)));
    }

    /**
     * The loader is cancelled and the overlay animation stopped before the MapView is destroyed,
     * so neither keeps working on a destroyed map.
     */
    @Override
    public final void onDestroy() {
        Job coroutineJob = this.radarLoadJob;
        if (coroutineJob != null) {
            coroutineJob.cancel(null);
        }

        WeatherRadarBinding weatherRadarBinding = this.binding;
        if (weatherRadarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((WindParticleOverlayView) weatherRadarBinding.windOverlay).stopAnimation();

        weatherRadarBinding = this.binding;
        if (weatherRadarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((MapView) weatherRadarBinding.mapView).onDestroy();

        super.onDestroy();
    }

    /**
     * Passes the low-memory event on to the MapView.
     */
    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        WeatherRadarBinding weatherRadarBinding = this.binding;
        if (weatherRadarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((MapView) weatherRadarBinding.mapView).onLowMemory();
    }

    /**
     * Stops frame playback and the overlay's frame callback. The overlay's map is kept, so
     * onResume can post the callback again.
     */
    @Override
    public final void onPause() {
        Job coroutineJob = this.animationJob;
        if (coroutineJob != null) {
            coroutineJob.cancel(null);
        }

        WeatherRadarBinding weatherRadarBinding = this.binding;
        if (weatherRadarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        WindParticleOverlayView windOverlay = (WindParticleOverlayView) weatherRadarBinding.windOverlay;
        // The flag is cleared together with removing the callback, which lets onResume tell that
        // the callback needs posting again.
        windOverlay.running = false;
        windOverlay.choreographer.removeFrameCallback(windOverlay.frameCallback);

        weatherRadarBinding = this.binding;
        if (weatherRadarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ((MapView) weatherRadarBinding.mapView).onPause();
        super.onPause();
    }

    /**
     * Only request code 2101 is handled. An empty result array also counts as a denial.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2101) {
            if (grantResults.length == 0 || grantResults[0] != 0) {
                // When the system says a rationale should be shown, the rationale dialog appears;
                // otherwise the settings message is shown.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACCESS_FINE_LOCATION")) {
                    showPermissionDialog(true);
                } else {
                    showPermissionDialog(false);
                }
            } else if (this.pendingLocationRequest) {
                // The flag is cleared before moving, so each pending request causes one camera
                // move.
                this.pendingLocationRequest = false;
                moveToMyLocation();
            }
        }
    }

    /**
     * After the MapView resumes, the overlay's frame callback is posted again only if it has a map
     * and is not already running; this undoes the onPause step without posting it twice.
     */
    @Override
    public final void onResume() {
        super.onResume();
        WeatherRadarBinding weatherRadarBinding = this.binding;
        if (weatherRadarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((MapView) weatherRadarBinding.mapView).onResume();
        weatherRadarBinding = this.binding;
        if (weatherRadarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        WindParticleOverlayView windOverlay = (WindParticleOverlayView) weatherRadarBinding.windOverlay;
        if (windOverlay.map != null && !windOverlay.running) {
            windOverlay.running = true;
            windOverlay.choreographer.postFrameCallback(windOverlay.frameCallback);
        }
    }

    /**
     * The MapView adds its camera and style state to the same bundle that onCreate reads back.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        WeatherRadarBinding weatherRadarBinding = this.binding;
        if (weatherRadarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((MapView) weatherRadarBinding.mapView).onSaveInstanceState(outState);
    }

    /**
     * The map starts after the activity does, and in onStop it stops before the activity does.
     */
    @Override
    public final void onStart() {
        super.onStart();
        WeatherRadarBinding weatherRadarBinding = this.binding;
        if (weatherRadarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((MapView) weatherRadarBinding.mapView).onStart();
    }

    @Override
    public final void onStop() {
        WeatherRadarBinding weatherRadarBinding = this.binding;
        if (weatherRadarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((MapView) weatherRadarBinding.mapView).onStop();
        super.onStop();
    }

    /**
     * Each time the window regains focus the navigation bar is hidden again.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            Window window = getWindow();
            // On API 30 and later the insets controller hides the navigation bar, and behavior 2
            // (BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE) lets a swipe show it for a while.
            if (Build.VERSION.SDK_INT >= 30) {
                WindowInsetsController controller = window.getInsetsController();
                if (controller != null) {
                    controller.hide(WindowInsets.Type.navigationBars());
                    controller.setSystemBarsBehavior(2);
                }
            } else {
                // Older releases use the deprecated flags; IMMERSIVE_STICKY likewise lets a swipe
                // show the bar briefly.
                View view = window.getDecorView();

                view.setSystemUiVisibility(view.getSystemUiVisibility() |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }
    }

    // ─── Layer selection ───────────────────────────────────────────────────

    public final void updateLayerForSelection(Style style, String layerId) {
        // "wind_new" adds its tiles and shows the particle overlay; "precipitation_new" hides the
        // overlay and builds the radar frames; any other id hides the overlay and adds that
        // layer's tiles.
        if (Intrinsics.areEqual(layerId, "wind_new")) {
            addWeatherLayer(style, layerId);
            showWindOverlay();
        } else if (Intrinsics.areEqual(layerId, "precipitation_new")) {
            hideWindOverlay();
            loadRadarFrames(style);
        } else {
            hideWindOverlay();
            addWeatherLayer(style, layerId);
        }
        // The legend is updated with the selected id in all three branches.
        WeatherRadarBinding weatherRadarBinding = this.binding;
        if (weatherRadarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((WeatherLegendView) weatherRadarBinding.legend).setLayer(layerId);
    }

    /**
     * Adds one raster layer of 256 px tiles, zoom 0 to 18, whose URL carries the layer name; the
     * source and layer always use the ids "src-owm" and "layer-owm".
     */
    public static void addWeatherLayer(Style style, String str) {
        String contact = StringConcatenator.concat("https://tile.openweathermap.org/map/", str, "/{z}/{x}/{y}.png?appid=YOUR_OPENWEATHERMAP_APP_ID");
        TileSet options = new TileSet("2.1.0", contact);
        options.setMinZoom(0.0f);
        options.setMaxZoom(18.0f);
        RasterSource source = new RasterSource("src-owm", options, 256);
        style.addSource(source);
        Layer layer = new RasterLayer("layer-owm", "src-owm");
        // As with the radar frames, the layer goes below the saved-location pins when that layer
        // exists.
        if (style.getLayer("layer-saved-locations") != null) {
            style.addLayerBelow(layer, "layer-saved-locations");
        } else {
            style.addLayer(layer);
        }
    }

    /**
     * Reformats the ISO timestamp with offset into month, day and 24-hour time (with two spaces
     * between date and time) in the default time zone. If parsing fails, the raw string goes
     * through StringBuilderUtils.take with 16 instead.
     */
    public static String formatTime(String iso) {
        try {
            return new SimpleDateFormat("MMM d  HH:mm", Locale.US).format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(iso));
        } catch (Exception th) {
            return StringBuilderUtils.take(16, iso);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable is thrown
        // unchanged; at the call site T is taken as unchecked, so no throws clause is needed.
        throw (T) thrown;
    }
}
