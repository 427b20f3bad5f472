// Stand-in for the Mapbox Maps SDK for Android 9.x (com.mapbox.mapboxsdk.maps.Projection): not the
// real library; converts between screen pixels of the MapView and positions with plain Web Mercator
// math around the map's camera (512-pixel world at zoom 0, scaled by the screen density; no bearing
// or tilt).
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;
import android.view.View;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

/**
 * The camera target sits at the centre of the view; x grows eastwards and y southwards.
 */
public class Projection {

    private static final double TILE_SIZE = 512.0;

    private static final double MAX_LATITUDE = 85.051128779806604;

    private final MapboxMap mapboxMap;

    private final View view;

    Projection(MapboxMap mapboxMap, View view) {
        this.mapboxMap = mapboxMap;
        this.view = view;
    }

    @NonNull
    public LatLng fromScreenLocation(@NonNull PointF point) {
        CameraPosition camera = mapboxMap.getCameraPosition();
        double worldSize = worldSize(camera.zoom);
        double x = mercatorX(camera.target.getLongitude()) + (point.x - view.getWidth() / 2.0) / worldSize;
        double y = mercatorY(camera.target.getLatitude()) + (point.y - view.getHeight() / 2.0) / worldSize;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        double longitude = x * 360.0 - 180.0;
        return new LatLng(latitude, longitude);
    }

    @NonNull
    public PointF toScreenLocation(@NonNull LatLng location) {
        CameraPosition camera = mapboxMap.getCameraPosition();
        double worldSize = worldSize(camera.zoom);
        double x = (mercatorX(location.getLongitude()) - mercatorX(camera.target.getLongitude())) * worldSize
                + view.getWidth() / 2.0;
        double y = (mercatorY(location.getLatitude()) - mercatorY(camera.target.getLatitude())) * worldSize
                + view.getHeight() / 2.0;
        return new PointF((float) x, (float) y);
    }

    /**
     * The zoom at which the bounds fill the view inside the padding (left, top, right, bottom): the
     * current zoom while the view has no room or the bounds have no extent.
     */
    double zoomToFit(LatLngBounds bounds, int[] padding) {
        double width = view.getWidth() - padding[0] - padding[2];
        double height = view.getHeight() - padding[1] - padding[3];
        double scale = Math.min(width / (mercatorX(bounds.getLonEast()) - mercatorX(bounds.getLonWest())),
                height / (mercatorY(bounds.getLatSouth()) - mercatorY(bounds.getLatNorth())));
        if (width <= 0 || height <= 0 || Double.isInfinite(scale) || Double.isNaN(scale)) {
            return mapboxMap.getCameraPosition().zoom;
        }
        return Math.log(scale / worldSize(0)) / Math.log(2);
    }

    private double worldSize(double zoom) {
        return TILE_SIZE * view.getResources().getDisplayMetrics().density * Math.pow(2, zoom);
    }

    /** 0 at longitude -180, 1 at 180. */
    private static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** 0 at the northern limit of the projection, 1 at the southern one. */
    private static double mercatorY(double latitude) {
        double clamped = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
        double radians = Math.toRadians(clamped);
        return (1 - Math.log(Math.tan(radians) + 1 / Math.cos(radians)) / Math.PI) / 2;
    }
}
