// Stand-in for the Mapbox Maps SDK for Android 9.x (com.mapbox.mapboxsdk.style.sources.GeoJsonSource):
// not the real library; a source that keeps the last feature collection given to it, with only the
// members the app calls.
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.FeatureCollection;

/**
 * GeoJSON data for layers; starts empty.
 */
public class GeoJsonSource extends Source {

    private FeatureCollection featureCollection;

    public GeoJsonSource(String id) {
        super(id);
    }

    /**
     * Replaces the source's data.
     */
    public void setGeoJson(FeatureCollection featureCollection) {
        this.featureCollection = featureCollection;
    }
}
