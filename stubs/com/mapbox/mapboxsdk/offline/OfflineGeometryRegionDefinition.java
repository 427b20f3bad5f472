// Stand-in for the Mapbox Maps SDK for Android 9.x
// (com.mapbox.mapboxsdk.offline.OfflineGeometryRegionDefinition): not the real library; keeps what it
// is built with and counts the tiles an offline region of it holds, with only the members the app
// calls.
package com.mapbox.mapboxsdk.offline;

import com.mapbox.geojson.CoordinateContainer;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.GeometryCollection;
import com.mapbox.geojson.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * An offline region covering a GeoJSON geometry between two zoom levels.
 */
public class OfflineGeometryRegionDefinition implements OfflineRegionDefinition {

    private static final double MAX_LATITUDE = 85.051128779806604;

    private final String styleURL;

    private final Geometry geometry;

    private final double minZoom;

    private final double maxZoom;

    private final float pixelRatio;

    public OfflineGeometryRegionDefinition(String styleURL, Geometry geometry, double minZoom, double maxZoom,
            float pixelRatio) {
        this.styleURL = styleURL;
        this.geometry = geometry;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.pixelRatio = pixelRatio;
    }

    /**
     * The number of tiles, over the whole zoom levels from minZoom to maxZoom, that meet the
     * bounding box of the geometry (an upper bound of the tiles meeting the geometry itself); 0
     * for a geometry without points.
     */
    long tileCount() {
        List<Point> points = new ArrayList<>();
        collectPoints(geometry, points);
        if (points.isEmpty()) {
            return 0;
        }
        double north = -90;
        double south = 90;
        double east = -180;
        double west = 180;
        for (Point point : points) {
            north = Math.max(north, point.latitude());
            south = Math.min(south, point.latitude());
            east = Math.max(east, point.longitude());
            west = Math.min(west, point.longitude());
        }
        long count = 0;
        for (int zoom = (int) Math.floor(minZoom); zoom <= (int) Math.floor(maxZoom); zoom++) {
            int tiles = 1 << zoom;
            long columns = tileX(east, tiles) - tileX(west, tiles) + 1;
            long rows = tileY(south, tiles) - tileY(north, tiles) + 1;
            count += columns * rows;
        }
        return count;
    }

    private static int tileX(double longitude, int tiles) {
        int x = (int) Math.floor((longitude + 180.0) / 360.0 * tiles);
        return Math.max(0, Math.min(tiles - 1, x));
    }

    private static int tileY(double latitude, int tiles) {
        double radians = Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude)));
        double y = (1 - Math.log(Math.tan(radians) + 1 / Math.cos(radians)) / Math.PI) / 2;
        return Math.max(0, Math.min(tiles - 1, (int) Math.floor(y * tiles)));
    }

    /**
     * Gathers the points of any geometry: Point, collections of points at any depth, and
     * geometry collections.
     */
    private static void collectPoints(Object shape, List<Point> points) {
        if (shape instanceof Point) {
            points.add((Point) shape);
        } else if (shape instanceof GeometryCollection) {
            for (Geometry member : ((GeometryCollection) shape).geometries()) {
                collectPoints(member, points);
            }
        } else if (shape instanceof CoordinateContainer) {
            collectPoints(((CoordinateContainer<?>) shape).coordinates(), points);
        } else if (shape instanceof List) {
            for (Object item : (List<?>) shape) {
                collectPoints(item, points);
            }
        }
    }
}
