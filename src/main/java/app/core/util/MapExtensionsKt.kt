/*
 * Mapbox helpers for camera moves, UI settings and feature queries. The shared defaultOptions
 * object is set up once through withDefaultLocation and withoutLogos, which change the options
 * they are called on and return them. The camera helpers all end in the private moveCamera, where
 * the duration picks between an animated move and an instant one. featuresInBounds turns a screen
 * rectangle into geographic bounds with the map projection and returns the point features inside
 * it, ordered by distance from its center.
 */
@file:JvmName("MapExtensionsKt")

package app.core.util

import android.graphics.PointF
import android.graphics.RectF
import app.model.type.MapStyle
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdate
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.MapboxMapOptions
import fr.galmezo.apptourism.domain.model.LocationEntity
import fr.galmezo.apptourism.presentation.activity.BaseActivity

/**
 * Built once and shared: getDefaultOptions returns this same instance, so changes made by one
 * caller are seen by every later caller.
 */
val defaultOptions: MapboxMapOptions = MapboxMapOptions().apply {
    // Each helper mutates the options in place and returns the same object, so the calls can
    // be chained or made in sequence as here.
    withDefaultLocation()
    withoutLogos()
    // Texture mode renders the map into a TextureView instead of a SurfaceView.
    textureMode(true)
}

fun MapboxMap.centerAround(
        position: LatLng,
        // Default-argument bridge: bits of mask select dur = 700, zoom = null.
        dur: Int = 700, zoom: Double? = null) {
    // With a zoom, the camera moves to the position and the zoom together; without one, only the
    // target changes and the current zoom is kept.
    val cameraUpdate = if (zoom != null) {
        CameraUpdateFactory.newLatLngZoom(position, zoom)
    } else {
        CameraUpdateFactory.newLatLng(position)
    }
    // The default of 700 ms animates the move; passing 0 makes it instant.
    moveCamera(this, cameraUpdate, dur)
}

/**
 * An empty list leaves the camera untouched. A single position is centered directly, because
 * bounds around one point have no extent. In that case padding is ignored and zoom applies.
 * With two or more positions the bounds fit decides the zoom, so the zoom argument is ignored
 * and only padding is used.
 */
fun MapboxMap.centerAroundPositions(
        positions: List<LatLng>,
        // Default-argument bridge: bits of mask select padding = 0, dur = 700, zoom = null.
        padding: Int = 0, dur: Int = 700, zoom: Double? = null) {
    if (positions.size == 1) {
        centerAround(positions.first(), dur, zoom)
    } else if (positions.size > 1) {
        val builder = LatLngBounds.Builder()
        builder.includes(positions)
        // The padding is the space in pixels kept between the bounds and the map's edges.
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), padding)
        moveCamera(this, cameraUpdate, dur)
    }
}

/**
 * Every setting here is switched off, so the map cannot be rotated, tilted, panned or zoomed by
 * touch, and it shows no compass.
 */
fun disableAllGestures(map: MapboxMap) {
    with(map.uiSettings) {
        isRotateGesturesEnabled = false
        isTiltGesturesEnabled = false
        isCompassEnabled = false
        isScrollGesturesEnabled = false
        isDoubleTapGesturesEnabled = false
        isZoomGesturesEnabled = false
    }
}

/**
 * Works on options before the map is created, while hideLogos below turns off the same two
 * elements on an existing map.
 */
fun MapboxMapOptions.withoutLogos(): MapboxMapOptions {
    logoEnabled(false)
    attributionEnabled(false)
    return this
}

fun MapboxMap.hideLogos() {
    with(uiSettings) {
        isLogoEnabled = false
        isAttributionEnabled = false
    }
}

fun MapboxMap.loadDefaultStyle(activity: BaseActivity, callback: () -> Unit) {
    // The style url is the string resource of the street style. The callback runs once the style
    // has loaded, and its Style argument is dropped.
    setStyle(activity.getString(MapStyle.STREET.nameRes)) { callback() }
}

/**
 * A positive duration takes the timed call. Zero or a negative duration takes the other call,
 * which gets no duration.
 */
private fun moveCamera(map: MapboxMap, cameraUpdate: CameraUpdate, duration: Int) {
    if (duration > 0) {
        map.animateCamera(cameraUpdate, duration)
    } else {
        map.moveCamera(cameraUpdate)
    }
}

// Returns the point features lying inside the screen rectangle, nearest to its center first.
fun MapboxMap.featuresInBounds(coordinates: RectF, features: List<Feature>): List<Feature> {
    // Each corner is converted from screen pixels to a LatLng with the current projection, so the
    // result depends on where the camera is at the time of the call.
    val topLeft = projection.fromScreenLocation(PointF(coordinates.left, coordinates.top))
    val bottomRight = projection.fromScreenLocation(PointF(coordinates.right, coordinates.bottom))
    // The bounds are built from the two projected screen corners, with the top-left corner
    // supplying one side and the bottom-right corner the opposite side.
    val bounds = LatLngBounds.from(topLeft.latitude, bottomRight.longitude, bottomRight.latitude, topLeft.longitude)
    // The center is taken from the projected bounds, so features are sorted by distance from the
    // middle of the rectangle on the map.
    val center = bounds.center
    // The first pass pairs each point feature with its LatLng, so the coordinates are
    // converted only once for both the filter and the sort.
    return features
            .mapNotNull { feature ->
                (feature.geometry() as? Point)?.let { feature to LatLng(it.latitude(), it.longitude()) }
            }
            .filter { bounds.contains(it.second) }
            // Sorted ascending by distance to the bounds center. The sort is stable, so features at
            // equal distance keep their input order.
            .sortedBy { it.second.distanceTo(center) }
            .map { it.first }
}

/**
 * The first three settings are turned off and the last three turned on, the reverse of the
 * last three calls in disableAllGestures.
 */
fun MapboxMap.setupPanZoomGestures() {
    with(uiSettings) {
        isRotateGesturesEnabled = false
        isTiltGesturesEnabled = false
        isCompassEnabled = false
        isScrollGesturesEnabled = true
        isDoubleTapGesturesEnabled = true
        isZoomGesturesEnabled = true
    }
}

/**
 * Sets the camera the map opens with, before any camera move is made.
 */
fun MapboxMapOptions.withDefaultLocation(): MapboxMapOptions {
    val defaultLocationBuilder = CameraPosition.Builder()
    // These are the same coordinates and zoom as in showDefaultLocation; change both together.
    defaultLocationBuilder.target(LatLng(46.709736, 2.724609))
    defaultLocationBuilder.zoom(4.0)
    camera(defaultLocationBuilder.build())
    return this
}

fun MapboxMap.showDefaultLocation() {
    val defaultLocationBuilder = CameraPosition.Builder()
    // Jumps immediately, with no animation, to the same position baked into the default
    // options.
    defaultLocationBuilder.target(LatLng(46.709736, 2.724609))
    defaultLocationBuilder.zoom(4.0)
    cameraPosition = defaultLocationBuilder.build()
}

fun LocationEntity.toLatLng(): LatLng {
    return LatLng(latitude, longitude)
}

fun LocationEntity.toPoint(): Point {
    // The GeoJSON Point takes longitude first, the reverse of the LatLng order used in
    // toLatLng.
    return Point.fromLngLat(longitude, latitude)
}
