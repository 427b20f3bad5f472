// Stand-in for the Mapbox Maps SDK for Android 9.x (com.mapbox.mapboxsdk.maps.MapboxMap): not the real
// library; the map of one MapView, keeping what the app sets on it (camera, style, click listeners,
// markers, polylines, ui settings), with only the members the app calls. Nothing is drawn: camera
// moves and animations take effect at once, and a style "loads" on the next turn of the main looper.
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The controller of one map view, handed out by MapView.getMapAsync.
 */
public final class MapboxMap {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final UiSettings uiSettings = new UiSettings();

    private final Projection projection;

    private final List<OnMapClickListener> onMapClickListeners = new CopyOnWriteArrayList<>();

    private final List<Marker> markers = new ArrayList<>();

    private final List<Polyline> polylines = new ArrayList<>();

    private CameraPosition cameraPosition;

    @Nullable
    private Style style;

    /** Counts setStyle calls, so that only the latest one finishes loading. */
    private int styleRequest;

    private boolean destroyed;

    MapboxMap(MapView mapView, @Nullable MapboxMapOptions options) {
        this.projection = new Projection(this, mapView);
        CameraPosition camera = options != null ? options.camera : null;
        this.cameraPosition = camera != null
                ? camera
                : new CameraPosition.Builder().target(new LatLng(0, 0)).zoom(0).build();
        if (options != null) {
            uiSettings.setLogoEnabled(options.logoEnabled);
            uiSettings.setAttributionEnabled(options.attributionEnabled);
        }
    }

    @NonNull
    public UiSettings getUiSettings() {
        return uiSettings;
    }

    @NonNull
    public Projection getProjection() {
        return projection;
    }

    @NonNull
    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setCameraPosition(@NonNull CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    /**
     * The camera that shows the bounds inside the padding (left, top, right, bottom), centred on
     * them.
     */
    @NonNull
    public CameraPosition getCameraForLatLngBounds(@NonNull LatLngBounds bounds, @NonNull int[] padding) {
        return new CameraPosition.Builder()
                .target(bounds.getCenter())
                .zoom(projection.zoomToFit(bounds, padding))
                .build();
    }

    public void moveCamera(@NonNull CameraUpdate update) {
        cameraPosition = update.getCameraPosition(this);
    }

    /**
     * Ends at the same camera as moveCamera, at once: the duration is not waited for.
     */
    public void animateCamera(@NonNull CameraUpdate update, int durationMs) {
        cameraPosition = update.getCameraPosition(this);
    }

    /**
     * The loaded style, or null before the first style has loaded and while a new one loads.
     */
    @Nullable
    public Style getStyle() {
        return style;
    }

    public void setStyle(String uri) {
        setStyle(uri, null);
    }

    /**
     * Drops the current style with everything added to it; on the next turn of the main looper the
     * new, empty style becomes current and is passed to the callback. A later setStyle call, or
     * the view's onDestroy, cancels a load still pending.
     */
    public void setStyle(String uri, Style.OnStyleLoaded callback) {
        style = null;
        final int request = ++styleRequest;
        mainHandler.post(() -> {
            if (destroyed || request != styleRequest) {
                return;
            }
            Style loaded = new Style(uri);
            style = loaded;
            if (callback != null) {
                callback.onStyleLoaded(loaded);
            }
        });
    }

    public void addOnMapClickListener(@NonNull OnMapClickListener listener) {
        onMapClickListeners.add(listener);
    }

    public void removeOnMapClickListener(@NonNull OnMapClickListener listener) {
        onMapClickListeners.remove(listener);
    }

    /**
     * A tap of the view at that point: the click listeners get the position under it, in the
     * order they were added, until one consumes it.
     */
    void onTap(PointF point) {
        // Markers are never hit-tested here, so every tap reaches the click listeners; in Mapbox a
        // tap is offered to the markers first.
        LatLng position = projection.fromScreenLocation(point);
        for (OnMapClickListener listener : onMapClickListeners) {
            if (listener.onMapClick(position)) {
                return;
            }
        }
    }

    @NonNull
    public Marker addMarker(@NonNull MarkerOptions markerOptions) {
        Marker marker = markerOptions.getMarker();
        markers.add(marker);
        return marker;
    }

    public void removeMarker(@NonNull Marker marker) {
        markers.remove(marker);
    }

    @NonNull
    public Polyline addPolyline(@NonNull PolylineOptions polylineOptions) {
        Polyline polyline = polylineOptions.getPolyline();
        polylines.add(polyline);
        return polyline;
    }

    public void removePolyline(@NonNull Polyline polyline) {
        polylines.remove(polyline);
    }

    /** Called by MapView.onDestroy: pending style loads are dropped. */
    void onDestroy() {
        destroyed = true;
    }

    /**
     * Told of taps on the map; returning true consumes the tap.
     */
    public interface OnMapClickListener {

        boolean onMapClick(@NonNull LatLng point);
    }
}
