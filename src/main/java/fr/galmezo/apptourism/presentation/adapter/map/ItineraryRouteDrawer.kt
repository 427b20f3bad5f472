/*
 * Keeps one polyline on a Mapbox map in step with an ordered list of locations. Setting the map
 * removes the line from the previous map and draws it on the new one. Setting a different
 * itinerary removes the current line and draws a fresh one. The line's colour and width come from
 * app resources.
 */
package fr.galmezo.apptourism.presentation.adapter.map;

import android.content.Context;

import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import app.core.util.getColorCompat;
import app.core.util.toLatLng;

import fr.galmezo.apptourism.R;
import fr.galmezo.apptourism.domain.model.LocationEntity;

import kotlin.properties.Delegates;

class ItineraryRouteDrawer(private val context: Context) {
    private var polyline: Polyline? = null

    var mapboxMap: MapboxMap? by Delegates.observable(null) { _, old, new ->
        old?.let { detachPolyline(it) }
        new?.let { refreshPolyline(it) }
    }

    var itinerary: List<LocationEntity> by Delegates.observable(
        emptyList()
    ) { _, old, new ->
        if (old != new) {
            removePolyline(mapboxMap)
            drawPolyline(mapboxMap)
        }
    }

    private fun drawPolyline(mapboxMap: MapboxMap?) {
        // Without a map nothing is drawn and the polyline field keeps its previous value.
        if (mapboxMap == null) return

        val latLngs = itinerary.map { it.toLatLng() }
        val options = PolylineOptions()
            .addAll(latLngs)
            .color(context.getColorCompat(R.color.map_itinerary))
            .width(context.resources.getDimension(R.dimen.map_itinerary_width))

        // Only the latest line is remembered, and later removals act on that one.
        polyline = mapboxMap.addPolyline(options)
    }

    private fun refreshPolyline(mapboxMap: MapboxMap?) = drawPolyline(mapboxMap)

    private fun removePolyline(mapboxMap: MapboxMap?) {
        if (mapboxMap != null && polyline != null) {
            mapboxMap.removePolyline(polyline!!)
        }
    }

    private fun detachPolyline(mapboxMap: MapboxMap?) = removePolyline(mapboxMap)
}
