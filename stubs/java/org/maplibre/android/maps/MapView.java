// Stand-in for MapLibre's MapView (served in the MapLibre 11.5.2 AAR). The real view draws through
// MapLibre's native renderer, which does not load on the JVM. This one draws nothing: it holds one
// stand-in MapLibreMap, hands it to getMapAsync callbacks once the first frame would be drawn (the
// next turn of the main looper), keeps the listeners the code adds, and calls them when the
// stand-in map's camera moves or its style fails to load. Only the members the app calls are here.
// It replaces the AAR's class of the same name in target/classes.
package org.maplibre.android.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.maplibre.android.camera.CameraPosition;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private final MapLibreMap map = new MapLibreMap(this);
    private final List<OnMapReadyCallback> readyCallbacks = new ArrayList<>();
    private final List<OnCameraDidChangeListener> cameraDidChangeListeners = new ArrayList<>();
    private final List<OnDidFailLoadingMapListener> failListeners = new ArrayList<>();
    private boolean ready;
    private boolean destroyed;
    private Bundle savedState;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The real map is ready after the renderer's first frame, never inside the constructor.
        new Handler(Looper.getMainLooper()).post(this::onInitialRender);
    }

    private void onInitialRender() {
        if (destroyed || ready) {
            return;
        }
        ready = true;
        if (savedState != null && savedState.getParcelable("maplibre_cameraPosition") != null) {
            map.setCamera((CameraPosition) savedState.getParcelable("maplibre_cameraPosition"), false);
        }
        List<OnMapReadyCallback> queued = new ArrayList<>(readyCallbacks);
        readyCallbacks.clear();
        for (OnMapReadyCallback callback : queued) {
            callback.onMapReady(map);
        }
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (ready) {
            callback.onMapReady(map);
        } else {
            readyCallbacks.add(callback);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.getBoolean("maplibre_savedState")) {
            savedState = savedInstanceState;
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("maplibre_savedState", true);
        outState.putParcelable("maplibre_cameraPosition", map.getCameraPosition());
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        destroyed = true;
        readyCallbacks.clear();
        cameraDidChangeListeners.clear();
        failListeners.clear();
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void addOnCameraDidChangeListener(OnCameraDidChangeListener listener) {
        cameraDidChangeListeners.add(listener);
    }

    public void removeOnCameraDidChangeListener(OnCameraDidChangeListener listener) {
        cameraDidChangeListeners.remove(listener);
    }

    public void addOnDidFailLoadingMapListener(OnDidFailLoadingMapListener listener) {
        failListeners.add(listener);
    }

    public void removeOnDidFailLoadingMapListener(OnDidFailLoadingMapListener listener) {
        failListeners.remove(listener);
    }

    void notifyCameraDidChange(boolean animated) {
        for (OnCameraDidChangeListener listener : new ArrayList<>(cameraDidChangeListeners)) {
            listener.onCameraDidChange(animated);
        }
    }

    void notifyDidFailLoadingMap(String message) {
        for (OnDidFailLoadingMapListener listener : new ArrayList<>(failListeners)) {
            listener.onDidFailLoadingMap(message);
        }
    }

    public interface OnCameraDidChangeListener {
        void onCameraDidChange(boolean animated);
    }

    public interface OnDidFailLoadingMapListener {
        void onDidFailLoadingMap(String errorMessage);
    }
}
