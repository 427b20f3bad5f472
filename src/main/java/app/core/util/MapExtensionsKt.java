package app.core.util;

import android.graphics.PointF;
import android.graphics.RectF;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.MapboxMapOptions;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.maps.UiSettings;

import fr.galmezo.apptourism.domain.model.LocationEntity;
import fr.galmezo.apptourism.presentation.activity.BaseActivity;
import app.model.type.MapStyle;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;

/**
 * Built once and shared: getDefaultOptions returns this same instance, so changes made by one
 * caller are seen by every later caller.
 */
public final class MapExtensionsKt {
    private static final MapboxMapOptions defaultOptions;

    static {
        MapboxMapOptions options = new MapboxMapOptions();
        // Each helper mutates the options in place and returns the same object, so the calls can
        // be chained or made in sequence as here.
        withDefaultLocation(options);
        withoutLogos(options);
        options.textureMode(true);
        defaultOptions = options;
    }

    public static final void centerAround(MapboxMap centerAround, LatLng position, int dur, Double zoom) {
        CameraUpdate cameraUpdate;
        if (zoom != null) {
            cameraUpdate = CameraUpdateFactory.newLatLngZoom(position, zoom.doubleValue());
        } else {
            cameraUpdate = CameraUpdateFactory.newLatLng(position);
        }
        moveCamera(centerAround, cameraUpdate, dur);
    }

    // Default-argument bridge: bits of mask select padding = 0, dur = 700, zoom = null.
    public static void centerAroundPositions(MapboxMap map, List list, int padding, int duration, Double zoom, int mask, Object obj) {
        if ((mask & 2) != 0) {
            padding = 0;
        }
        int dur;
        if ((mask & 4) != 0) {
            dur = 700;
        } else {
            dur = duration;
        }
        if ((mask & 8) != 0) {
            zoom = null;
        }
        centerAroundPositions(map, list, padding, dur, zoom);
    }

    public static final void disableAllGestures(MapboxMap disableAllGestures) {
        UiSettings uiSettings = disableAllGestures.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);
        UiSettings uiSettings2 = disableAllGestures.getUiSettings();
        uiSettings2.setTiltGesturesEnabled(false);
        UiSettings uiSettings3 = disableAllGestures.getUiSettings();
        uiSettings3.setCompassEnabled(false);
        UiSettings uiSettings4 = disableAllGestures.getUiSettings();
        uiSettings4.setScrollGesturesEnabled(false);
        UiSettings uiSettings5 = disableAllGestures.getUiSettings();
        uiSettings5.setDoubleTapGesturesEnabled(false);
        UiSettings uiSettings6 = disableAllGestures.getUiSettings();
        uiSettings6.setZoomGesturesEnabled(false);
    }

    public static final MapboxMapOptions getDefaultOptions() {
        return defaultOptions;
    }

    public static final MapboxMapOptions withoutLogos(MapboxMapOptions hideLogos) {
        hideLogos.logoEnabled(false);
        hideLogos.attributionEnabled(false);
        return hideLogos;
    }

    public static final void hideLogos(MapboxMap hideLogos) {
        UiSettings uiSettings = hideLogos.getUiSettings();
        uiSettings.setLogoEnabled(false);
        UiSettings uiSettings2 = hideLogos.getUiSettings();
        uiSettings2.setAttributionEnabled(false);
    }

    public static final void loadDefaultStyle(MapboxMap loadDefaultStyle, BaseActivity activity, Function0<Unit> callback) {
        loadDefaultStyle.setStyle(activity.getString(MapStyle.STREET.getNameRes()), new Style.OnStyleLoaded() {
            @Override
            public final void onStyleLoaded(Style it) {
                callback.invoke();
            }
        });
    }

    /**
     * A positive duration takes the timed call. Zero or a negative duration takes the other call,
     * which gets no duration.
     */
    private static final void moveCamera(MapboxMap map, CameraUpdate cameraUpdate, int duration) {
        if (duration > 0) {
            map.animateCamera(cameraUpdate, duration);
        } else {
            map.moveCamera(cameraUpdate);
        }
    }

    /**
     * An empty list leaves the camera untouched. A single position is centered directly, because
     * bounds around one point have no extent. In that case padding is ignored and zoom applies.
     * With two or more positions the bounds fit decides the zoom, so the zoom argument is ignored
     * and only padding is used.
     */
    public static final void centerAroundPositions(MapboxMap centerAroundPositions, List<? extends LatLng> positions, int padding, int dur, Double zoom) {
        if (positions.size() == 1) {
            centerAround(centerAroundPositions, CollectionsKt.first(positions), dur, zoom);
        } else if (positions.size() > 1) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.includes((List) positions);
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), padding);
            moveCamera(centerAroundPositions, cameraUpdate, dur);
        }
    }

    // Default-argument bridge: bits of mask select dur = 700, zoom = null.
    public static void centerAround(MapboxMap map, LatLng latLng, int dur, Double zoom, int mask, Object obj) {
        if ((mask & 2) != 0) {
            dur = 700;
        }
        if ((mask & 4) != 0) {
            zoom = null;
        }
        centerAround(map, latLng, dur, zoom);
    }

    // Returns the point features lying inside the screen rectangle, nearest to its center first.
    public static final List<Feature> featuresInBounds(MapboxMap queryAddedFeatures, RectF coordinates, List<Feature> features) {
        LatLng topLeft = queryAddedFeatures.getProjection().fromScreenLocation(new PointF(coordinates.left, coordinates.top));
        LatLng bottomRight = queryAddedFeatures.getProjection().fromScreenLocation(new PointF(coordinates.right, coordinates.bottom));
        // The bounds are built from the two projected screen corners, with the top-left corner
        // supplying one side and the bottom-right corner the opposite side.
        LatLngBounds bounds = LatLngBounds.from(topLeft.getLatitude(), bottomRight.getLongitude(), bottomRight.getLatitude(), topLeft.getLongitude());
        LatLng center = bounds.getCenter();
        ArrayList<Pair<Feature, LatLng>> located = new ArrayList<>();
        // The first pass pairs each point feature with its LatLng, so the coordinates are
        // converted only once for both the filter and the sort.
        Iterator<Feature> it = features.iterator();
        while (it.hasNext()) {
            Feature feature = it.next();
            Geometry geometry = feature.geometry();
            Pair<Feature, LatLng> pair;
            if (geometry instanceof Point) {
                Point point = (Point) geometry;
                pair = TuplesKt.to(feature, new LatLng(point.latitude(), point.longitude()));
            } else {
                pair = null;
            }
            if (pair != null) {
                located.add(pair);
            }
        }
        ArrayList<Pair<Feature, LatLng>> inBounds = new ArrayList<>();
        Iterator<Pair<Feature, LatLng>> it2 = located.iterator();
        while (it2.hasNext()) {
            Pair<Feature, LatLng> pair = it2.next();
            if (bounds.contains(pair.getSecond())) {
                inBounds.add(pair);
            }
        }
        // Sorted ascending by distance to the bounds center. The sort is stable, so features at
        // equal distance keep their input order.
        List<Pair<Feature, LatLng>> sorted = CollectionsKt.sortedWith(inBounds, new Comparator<Pair<Feature, LatLng>>() {
            @Override
            public final int compare(Pair<Feature, LatLng> first, Pair<Feature, LatLng> second) {
                return ComparisonsKt.compareValues(first.getSecond().distanceTo(center), second.getSecond().distanceTo(center));
            }
        });
        ArrayList<Feature> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sorted, 10));
        for (Pair<Feature, LatLng> pair : sorted) {
            result.add(pair.getFirst());
        }
        return result;
    }

    /**
     * The first three settings are turned off and the last three turned on, the reverse of the
     * last three calls in disableAllGestures.
     */
    public static final void setupPanZoomGestures(MapboxMap setupPanZoomGestures) {
        UiSettings uiSettings = setupPanZoomGestures.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);
        UiSettings uiSettings2 = setupPanZoomGestures.getUiSettings();
        uiSettings2.setTiltGesturesEnabled(false);
        UiSettings uiSettings3 = setupPanZoomGestures.getUiSettings();
        uiSettings3.setCompassEnabled(false);
        UiSettings uiSettings4 = setupPanZoomGestures.getUiSettings();
        uiSettings4.setScrollGesturesEnabled(true);
        UiSettings uiSettings5 = setupPanZoomGestures.getUiSettings();
        uiSettings5.setDoubleTapGesturesEnabled(true);
        UiSettings uiSettings6 = setupPanZoomGestures.getUiSettings();
        uiSettings6.setZoomGesturesEnabled(true);
    }

    public static final MapboxMapOptions withDefaultLocation(MapboxMapOptions showDefaultLocation) {
        CameraPosition.Builder defaultLocationBuilder = new CameraPosition.Builder();
        // These are the same coordinates and zoom as in showDefaultLocation; change both together.
        defaultLocationBuilder.target(new LatLng(46.709736d, 2.724609d));
        defaultLocationBuilder.zoom(4.0d);
        showDefaultLocation.camera(defaultLocationBuilder.build());
        return showDefaultLocation;
    }

    public static final void showDefaultLocation(MapboxMap showDefaultLocation) {
        CameraPosition.Builder defaultLocationBuilder = new CameraPosition.Builder();
        // Jumps immediately, with no animation, to the same position baked into the default
        // options.
        defaultLocationBuilder.target(new LatLng(46.709736d, 2.724609d));
        defaultLocationBuilder.zoom(4.0d);
        showDefaultLocation.setCameraPosition(defaultLocationBuilder.build());
    }

    public static final LatLng toLatLng(LocationEntity toLatLng) {
        return new LatLng(toLatLng.getLatitude(), toLatLng.getLongitude());
    }

    public static final Point toPoint(LocationEntity toPoint) {
        // The GeoJSON Point takes longitude first, the reverse of the LatLng order used in
        // toLatLng.
        Point fromLngLat = Point.fromLngLat(toPoint.getLongitude(), toPoint.getLatitude());
        return fromLngLat;
    }
}
