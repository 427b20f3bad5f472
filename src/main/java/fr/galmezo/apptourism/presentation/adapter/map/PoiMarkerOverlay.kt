/*
 * Shows at most one location as a marker on a Mapbox map. It uses an image, a GeoJSON source and a
 * symbol layer, all registered in the map style under fixed ids. addLayers registers all three.
 * bindContents turns the nullable location into a feature collection and pushes it to the source.
 * removeLayers unregisters the layer, then the source, then the image. Changing the branding
 * rebuilds the marker bitmap and pushes the stored features again.
 */
package fr.galmezo.apptourism.presentation.adapter.map;

import android.content.Context;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAllowOverlap;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import app.core.util.toListOrEmpty;
import app.core.util.toPoint;

import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.LocationEntity;
import fr.galmezo.apptourism.presentation.adapter.marker.icon.BrandedPlaceIcon;

import kotlin.properties.Delegates;

class PoiMarkerOverlay(context: Context, branding: BrandingEntity) : MapLayerAdapter<LocationEntity?>() {
    private val markerIconFactory: BrandedPlaceIcon
    private var markerSource: GeoJsonSource? = null
    /**
     * Holds the last bound features so updateMarker can push them again after a branding change.
     */
    private var markerFeatures: FeatureCollection = FeatureCollection.fromFeatures(emptyList())

    init {
        markerIconFactory = BrandedPlaceIcon(context, branding)
    }

    private fun updateMarker(mapboxMap: MapboxMap) {
        // Adding an image under an existing id replaces the old bitmap, so the layer shows the new
        // icon.
        mapboxMap.style?.addImage(MARKER_IMAGE, markerIconFactory.toBitmap())
        markerSource?.setGeoJson(markerFeatures)
    }

    override fun addLayers(mapboxMap: MapboxMap) {
        mapboxMap.style?.addImage(MARKER_IMAGE, markerIconFactory.toBitmap())
        val source = GeoJsonSource(MARKER_SOURCE)
        markerSource = source
        mapboxMap.style?.addSource(source)
        val layer = SymbolLayer(MARKER_LAYER, MARKER_SOURCE).withProperties(
            iconImage(MARKER_IMAGE),
            iconAllowOverlap(true)
        )
        mapboxMap.style?.addLayer(layer)
    }

    override fun removeLayers(mapboxMap: MapboxMap) {
        // The layer goes first because a style cannot remove a source that a layer still uses.
        mapboxMap.style?.removeLayer(MARKER_LAYER)
        mapboxMap.style?.removeSource(MARKER_SOURCE)
        mapboxMap.style?.removeImage(MARKER_IMAGE)
        // Once cleared, bindContents and updateMarker leave the source alone until addLayers runs
        // again, but markerFeatures is kept.
        markerSource = null
    }

    override fun bindContents(mapboxMap: MapboxMap, feature: LocationEntity?) {
        markerFeatures = FeatureCollection.fromFeatures(
            feature?.let { Feature.fromGeometry(it.toPoint()) }.toListOrEmpty()
        )
        markerSource?.setGeoJson(markerFeatures)
    }

    var branding: BrandingEntity by Delegates.observable(branding) { _, old, new ->
        if (old != new) {
            markerIconFactory.setBranding(new)
            // Only redraws when a map is attached. Otherwise the new icon is used the next time
            // addLayers runs.
            mapboxMap?.let { updateMarker(it) }
        }
    }

    companion object {
        private const val MARKER_IMAGE = "poi_details.marker_image"

        private const val MARKER_SOURCE = "poi_details.marker_source"

        private const val MARKER_LAYER = "poi_details.marker_layer"
    }
}
