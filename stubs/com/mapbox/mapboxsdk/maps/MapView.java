// Stand-in for the Mapbox Maps SDK for Android 9.x (com.mapbox.mapboxsdk.maps.MapView): not the real
// library; a plain FrameLayout that draws nothing and owns one MapboxMap, with only the members the
// app calls. Its lifecycle methods only record that the view was destroyed.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A map view, built from code with options or inflated from XML (then with default options).
 */
public class MapView extends FrameLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final MapboxMap mapboxMap;

    private boolean destroyed;

    public MapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mapboxMap = new MapboxMap(this, null);
    }

    public MapView(@NonNull Context context, @Nullable MapboxMapOptions options) {
        super(context);
        mapboxMap = new MapboxMap(this, options);
    }

    /**
     * Hands this view's map to the callback on the next turn of the main looper; every call gets
     * the same map. Nothing is handed out once the view is destroyed.
     */
    public void getMapAsync(@NonNull OnMapReadyCallback callback) {
        mainHandler.post(() -> {
            if (!destroyed) {
                callback.onMapReady(mapboxMap);
            }
        });
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        destroyed = true;
        mapboxMap.onDestroy();
    }
}
