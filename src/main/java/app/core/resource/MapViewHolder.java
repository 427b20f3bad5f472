/*
 * Owns one map view, created on demand inside a parent layout, and keeps it in step with the
 * host's lifecycle. The lifecycle methods forward to the current view, if there is one, and record
 * whether the host is started and resumed. loadMap replays those flags so that a view created late
 * catches up. release tears the view down in pause, stop, destroy order. destroy also sets a flag
 * that silences any map-ready callback still pending.
 */
package app.core.resource;

import android.content.Context;
import android.view.ViewGroup;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;

import app.core.util.MapExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Host de [MapView] supportant la destruction asynchrone et les lifecycle.
 */
public final class MapViewHolder {

    private final Context context;

    private final ViewGroup parent;

    private MapView mapView;

    private boolean resumed;

    private boolean started;

    private boolean destroyed;

    public MapViewHolder(Context context, ViewGroup parent) {
        this.context = context;
        this.parent = parent;
    }

    public final void release() {
        MapView mapView;
        // Pause and stop are sent only when the view is in those states, matching the platform's
        // teardown order before onDestroy.
        if (this.resumed && (mapView = this.mapView) != null) {
            mapView.onPause();
        }
        if (this.started) {
            MapView mapView2 = this.mapView;
            if (mapView2 != null) {
                mapView2.onStop();
            }
        }
        MapView mapView3 = this.mapView;
        if (mapView3 != null) {
            mapView3.onDestroy();
        }
        MapView mapView4 = this.mapView;
        if (mapView4 != null) {
            this.parent.removeView(mapView4);
        }
        // The started and resumed flags are kept, so a later loadMap brings a new view back to the
        // host's current state. release does not set destroyed, so a pending callback can still
        // fire.
        this.mapView = null;
    }

    public final void loadMap(final Function1<? super MapboxMap, Unit> onMapLoaded) {
        MapView mapView = new MapView(this.context, MapExtensionsKt.getDefaultOptions());
        this.mapView = mapView;
        // The view fills the parent in both directions. A second call overwrites mapView and
        // leaves the earlier view in the parent, outside any later lifecycle calls.
        this.parent.addView(mapView, new ViewGroup.LayoutParams(-1, -1));
        MapView mapView2 = this.mapView;
        if (mapView2 != null) {
            mapView2.onCreate(null);
        }
        if (this.started) {
            MapView mapView3 = this.mapView;
            if (mapView3 != null) {
                mapView3.onStart();
            }
        }
        if (this.resumed) {
            MapView mapView4 = this.mapView;
            if (mapView4 != null) {
                mapView4.onResume();
            }
        }
        MapView mapView5 = this.mapView;
        if (mapView5 != null) {
            mapView5.getMapAsync(new OnMapReadyCallback() {
                @Override
                public final void onMapReady(MapboxMap it) {
                    // The callback can arrive after destroy(); this flag keeps onMapLoaded from
                    // receiving a map whose view has already been destroyed.
                    if (!MapViewHolder.this.destroyed) {
                        onMapLoaded.invoke(it);
                    }
                }
            });
        }
    }

    public final void destroy() {
        this.destroyed = true;
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (mapView != null) {
            this.parent.removeView(mapView);
        }
        this.mapView = null;
    }

    public final void onStop() {
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.onStop();
        }
        this.started = false;
    }

    public final void onStart() {
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.onStart();
        }
        this.started = true;
    }

    public final void onResume() {
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.onResume();
        }
        this.resumed = true;
    }

    public final void onPause() {
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.onPause();
        }
        this.resumed = false;
    }
}
