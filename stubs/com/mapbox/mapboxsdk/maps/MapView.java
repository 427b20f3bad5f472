// Stand-in for the Mapbox Maps SDK for Android 9.x (com.mapbox.mapboxsdk.maps.MapView): not the real
// library; a plain FrameLayout that draws nothing and owns one MapboxMap, with only the members the
// app calls. Its lifecycle methods only record that the view was destroyed. It takes every touch;
// a tap (a finger lifted where it went down) is a click on the map there, and no other gesture moves
// the map.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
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

    private final PointF down = new PointF();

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
        // Always waits for the main looper, even after the map has been handed out; Mapbox calls
        // the callback at once when its map is already ready.
        mainHandler.post(() -> {
            if (!destroyed) {
                callback.onMapReady(mapboxMap);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            down.set(event.getX(), event.getY());
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && Math.hypot(event.getX() - down.x, event.getY() - down.y) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            mapboxMap.onTap(new PointF(event.getX(), event.getY()));
        }
        return true;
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
