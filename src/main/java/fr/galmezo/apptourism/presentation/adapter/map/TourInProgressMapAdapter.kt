/*
 * Draws a tour in progress on a Mapbox map through three GeoJSON sources and symbol layers: a
 * pulsing halo, point of interest markers, and numbered step markers on top. addLayers registers
 * images, sources, layers and a click listener, and removeLayers undoes them. bindContents turns
 * the view model into feature collections whose index ids and selected flags drive selection. The
 * highlighted index and the selection live here and survive rebinding, and taps go through
 * selectFeatureAt, which tells the SelectionListener.
 */
package fr.galmezo.apptourism.presentation.adapter.map

import android.content.Context
import android.graphics.RectF
import app.core.util.featuresInBounds
import app.core.util.toPoint
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.domain.model.BrandingEntity
import fr.galmezo.apptourism.domain.model.HasLocation
import fr.galmezo.apptourism.domain.model.PoiResume
import fr.galmezo.apptourism.presentation.adapter.marker.icon.BrandedPlaceIcon
import fr.galmezo.apptourism.presentation.adapter.marker.icon.PulseIcon
import fr.galmezo.apptourism.presentation.adapter.marker.icon.StepIcon
import fr.galmezo.apptourism.presentation.viewmodel.model.NumberedStepViewModel
import fr.galmezo.apptourism.presentation.widget.RepeatingFloatAnimator

/**
 * Map of a tour in progress: one numbered marker per step, greyed once consumed, a pulsing halo
 * under the highlighted step, and a marker per point of interest along the tour. A tap on a marker
 * selects it, drawing it larger, and reports it to the selection listener.
 */
class TourInProgressMapAdapter(
        context: Context,
        branding: BrandingEntity,
        private val pulser: RepeatingFloatAnimator
) : MapLayerAdapter<TourInProgressMapAdapter.ViewModel>() {

    /**
     * Steps and points of interest shown on the map.
     */
    data class ViewModel(
            val steps: List<NumberedStepViewModel>,
            val pois: List<PoiResume>
    )

    /**
     * The step, POI and halo icons are drawn with the branding colours; setBranding updates them
     * in place.
     */
    private val stepIcon = StepIcon(context, branding)
    private val poiIcon = BrandedPlaceIcon(context, branding)
    private val pulseIcon = PulseIcon(context, branding.colorAccent, R.dimen.map_step_pulse_size)
    /**
     * Side of the square tap box around a tap, in pixels; see selectFeatureAt.
     */
    private val markerTouchSize = context.resources.getDimension(R.dimen.map_marker_touch_target_size)

    /**
     * Null until addLayers runs and again after removeLayers, so every push to them is skipped
     * while no style holds them.
     */
    private var stepSource: GeoJsonSource? = null
    private var poiSource: GeoJsonSource? = null
    private var highlightSource: GeoJsonSource? = null
    /**
     * The last features built by bindContents. updateSelection edits their properties in place and
     * selectFeatureAt hit-tests them, so they must match the current contents index for index.
     */
    private var stepFeatures = FeatureCollection.fromFeatures(emptyList())
    private var poiFeatures = FeatureCollection.fromFeatures(emptyList())
    /**
     * Names of the step images registered in the style, so they can be removed with the layers.
     */
    private val stepImages = mutableSetOf<String>()
    /**
     * Kept so that removeLayers can unregister the exact listener that addLayers added.
     */
    private var mapClickListener: MapboxMap.OnMapClickListener? = null
    private var listener: SelectionListener<HasLocation>? = null

    /**
     * Index into contents.steps of the haloed step, or null for no halo; an index with no step
     * also shows none.
     */
    private var highlightedIndex: Int? = null
    /**
     * The selected marker, a step or a point of interest with its index, or null.
     */
    private var selection: Selection? = null

    /**
     * Compared in setBranding to skip the redraw when the same branding comes again.
     */
    private var currentBranding: BrandingEntity = branding

    /**
     * Grows the halo with the animator's current value; it does nothing while no map is attached.
     */
    private val onPulse: (Float) -> Unit = { value ->
        mapboxMap?.style?.getLayer(HIGHLIGHT_LAYER)?.setProperties(PropertyFactory.iconSize(1f + value))
    }

    /**
     * From here on, each animator value v sets the halo to 1 + v times its image size, for example
     * 1.5 for a value of 0.5.
     */
    init {
        // Removed only in reset(), like the user location adapter.
        pulser.addListener(onPulse)
    }

    fun setSelectionListener(listener: SelectionListener<HasLocation>?) {
        this.listener = listener
    }

    /**
     * Redraws the markers and the halo with the new accent colour once a map is attached.
     */
    fun setBranding(branding: BrandingEntity) {
        if (currentBranding == branding) return
        currentBranding = branding
        stepIcon.setBranding(branding)
        poiIcon.setBranding(branding)
        pulseIcon.setFillColor(branding.colorAccent)
        // With no map attached, only the icons change. Re-adding an image under the same name
        // replaces it, and bindContents redraws the step images with the new colours.
        mapboxMap?.let { map ->
            map.style?.addImage(POI_IMAGE, poiIcon.toBitmap())
            map.style?.addImage(HIGHLIGHT_IMAGE, pulseIcon.toBitmap())
            bindContents(map, contents)
        }
    }

    /**
     * Puts the pulsing halo under the step at the given index.
     */
    fun setHighlightedIndex(index: Int) {
        if (highlightedIndex == index) return
        highlightedIndex = index
        updateHighlight()
    }

    fun clearHighlight() {
        if (highlightedIndex == null) return
        highlightedIndex = null
        updateHighlight()
    }

    /**
     * Selects the step at the given index without telling the listener; an index with no step
     * clears the selection.
     */
    fun selectStep(index: Int) {
        val steps = contents?.steps.orEmpty()
        // For example, with 4 steps index 3 selects the last step, while index 4 or -1 clears the
        // selection.
        selection = if (index in steps.indices) Selection(Kind.STEP, index) else null
        updateSelection()
    }

    /**
     * Clears the selection without telling the listener.
     */
    fun clearSelection() {
        if (selection == null) return
        selection = null
        updateSelection()
    }

    override fun reset() {
        // Detaching first stops pulses from reaching a map that super.reset() may be tearing down.
        pulser.removeListener(onPulse)
        super.reset()
    }

    override fun addLayers(mapboxMap: MapboxMap) {
        // Without a loaded style nothing is added, not even the click listener.
        val style = mapboxMap.style ?: return
        style.addImage(POI_IMAGE, poiIcon.toBitmap())
        style.addImage(HIGHLIGHT_IMAGE, pulseIcon.toBitmap())

        // The sources stay empty until bindContents or updateHighlight pushes features into them.
        val highlight = GeoJsonSource(HIGHLIGHT_SOURCE)
        val pois = GeoJsonSource(POI_SOURCE)
        val steps = GeoJsonSource(STEP_SOURCE)
        highlightSource = highlight
        poiSource = pois
        stepSource = steps
        style.addSource(highlight)
        style.addSource(pois)
        style.addSource(steps)

        // The halo is drawn below the markers, and the steps above the points of interest.
        style.addLayer(SymbolLayer(HIGHLIGHT_LAYER, HIGHLIGHT_SOURCE).withProperties(
                PropertyFactory.iconImage(HIGHLIGHT_IMAGE),
                PropertyFactory.iconAllowOverlap(true)))
        // selectedSize reads each feature's selected flag: 1 draws the marker at 1.5 times its
        // size, and 0 or any other value at 1.0.
        style.addLayerAbove(SymbolLayer(POI_LAYER, POI_SOURCE).withProperties(
                PropertyFactory.iconImage(POI_IMAGE),
                PropertyFactory.iconAllowOverlap(true),
                selectedSize()), HIGHLIGHT_LAYER)
        // The {image} token makes each step feature use the image named by its own image property.
        style.addLayerAbove(SymbolLayer(STEP_LAYER, STEP_SOURCE).withProperties(
                PropertyFactory.iconImage("{$IMAGE_PROPERTY}"),
                PropertyFactory.iconAllowOverlap(true),
                selectedSize()), POI_LAYER)

        // Returning true marks the click as handled, so map click listeners later in line do not
        // get it.
        val clickListener = MapboxMap.OnMapClickListener { point ->
            selectFeatureAt(point)
            true
        }
        mapClickListener = clickListener
        mapboxMap.addOnMapClickListener(clickListener)
    }

    override fun removeLayers(mapboxMap: MapboxMap) {
        mapboxMap.style?.let { style ->
            // Layers go first, since they still point at their sources and images.
            style.removeLayer(STEP_LAYER)
            style.removeLayer(POI_LAYER)
            style.removeLayer(HIGHLIGHT_LAYER)
            style.removeSource(STEP_SOURCE)
            style.removeSource(POI_SOURCE)
            style.removeSource(HIGHLIGHT_SOURCE)
            stepImages.forEach { style.removeImage(it) }
            style.removeImage(POI_IMAGE)
            style.removeImage(HIGHLIGHT_IMAGE)
        }
        // Cleared even when there is no style, so the next bindContents starts a fresh list.
        stepImages.clear()
        mapClickListener?.let { mapboxMap.removeOnMapClickListener(it) }
        mapClickListener = null
        stepSource = null
        poiSource = null
        highlightSource = null
    }

    /**
     * A step's image carries its number and whether it is consumed, so each step gets the image
     * drawn for it.
     */
    override fun bindContents(mapboxMap: MapboxMap, contents: ViewModel?) {
        // Null contents give empty collections, which clears every marker.
        val steps = contents?.steps.orEmpty()
        val pois = contents?.pois.orEmpty()
        val style = mapboxMap.style

        stepFeatures = FeatureCollection.fromFeatures(steps.mapIndexed { index, step ->
            val imageName = stepImageName(step.number, step.isConsumed())
            // Without a style the features are still built and kept, but no step image is
            // registered.
            if (style != null) {
                stepIcon.setStepNumber(step.number)
                stepIcon.setConsumed(step.isConsumed())
                style.addImage(imageName, stepIcon.toBitmap())
                stepImages += imageName
            }
            val properties = JsonObject()
            properties.addProperty(IMAGE_PROPERTY, imageName)
            // The flag is recomputed from selection, so a selection survives a rebind at the same
            // index.
            properties.addProperty(SELECTED_PROPERTY, if (selection == Selection(Kind.STEP, index)) 1 else 0)
            // The id is the index as text; selectFeatureAt parses it back to find the item.
            Feature.fromGeometry(step.location.toPoint(), properties, index.toString())
        })
        poiFeatures = FeatureCollection.fromFeatures(pois.mapIndexed { index, poi ->
            val properties = JsonObject()
            properties.addProperty(SELECTED_PROPERTY, if (selection == Selection(Kind.POI, index)) 1 else 0)
            Feature.fromGeometry(poi.location.toPoint(), properties, index.toString())
        })
        stepSource?.setGeoJson(stepFeatures)
        poiSource?.setGeoJson(poiFeatures)
        // The halo follows the new contents; for example, it vanishes if the highlighted index now
        // lies past the last step.
        updateHighlight()
    }

    private fun updateHighlight() {
        // getOrNull turns an out-of-range index into null, so no feature is pushed.
        val step = highlightedIndex?.let { contents?.steps?.getOrNull(it) }
        val features = if (step != null) listOf(Feature.fromGeometry(step.location.toPoint())) else emptyList()
        highlightSource?.setGeoJson(FeatureCollection.fromFeatures(features))
    }

    /**
     * Rewrites the selection flags in place and pushes both collections again.
     */
    private fun updateSelection() {
        // Every feature's flag is rewritten, so the old selection drops to 0 as the new one
        // becomes 1.
        stepFeatures.features()?.forEachIndexed { index, feature ->
            feature.properties()?.addProperty(SELECTED_PROPERTY, if (selection == Selection(Kind.STEP, index)) 1 else 0)
        }
        poiFeatures.features()?.forEachIndexed { index, feature ->
            feature.properties()?.addProperty(SELECTED_PROPERTY, if (selection == Selection(Kind.POI, index)) 1 else 0)
        }
        // With no map the sources are null, and only the stored features change.
        stepSource?.setGeoJson(stepFeatures)
        poiSource?.setGeoJson(poiFeatures)
    }

    /**
     * Selects the marker around the tapped point, steps before points of interest. A tap on the
     * selected marker or on no marker clears the selection and tells the listener.
     */
    private fun selectFeatureAt(point: LatLng) {
        val map = mapboxMap ?: return
        val screenPoint = map.projection.toScreenLocation(point)
        // For example, a touch size of 48 px and a tap at screen point (100, 200) give a box from
        // (76, 176) to (124, 224).
        val half = markerTouchSize / 2f
        val box = RectF(screenPoint.x - half, screenPoint.y - half, screenPoint.x + half, screenPoint.y + half)

        // When markers overlap only the first feature returned is taken, and an id that is not an
        // integer gives no hit.
        val stepHit = map.featuresInBounds(box, stepFeatures.features().orEmpty()).firstOrNull()
                ?.id()?.toIntOrNull()?.let { Selection(Kind.STEP, it) }
        // Points of interest are searched only when no step lies in the box.
        val hit = stepHit ?: map.featuresInBounds(box, poiFeatures.features().orEmpty()).firstOrNull()
                ?.id()?.toIntOrNull()?.let { Selection(Kind.POI, it) }
        // An index past the current contents yields no item and is handled like a tap on empty
        // map.
        val item: HasLocation? = when (hit?.kind) {
            Kind.STEP -> contents?.steps?.getOrNull(hit.index)
            Kind.POI -> contents?.pois?.getOrNull(hit.index)
            null -> null
        }

        if (hit == null || item == null || hit == selection) {
            // The listener hears of a deselection only when something was selected, so repeated
            // taps on empty map stay silent.
            if (selection != null) {
                selection = null
                updateSelection()
                listener?.onDeselected()
            }
        } else {
            // The selection is stored and drawn before the listener runs, so the marker is already
            // enlarged when onSelected is called.
            selection = hit
            updateSelection()
            listener?.onSelected(item)
        }
    }

    /**
     * Selected markers are drawn larger.
     */
    private fun selectedSize() = PropertyFactory.iconSize(Expression.match(
            Expression.get(SELECTED_PROPERTY), Expression.literal(1.0f),
            Expression.stop(1, 1.5f), Expression.stop(0, 1.0f)))

    /**
     * The name comes from the number and the state, so stepImages grows with distinct step states
     * and not with each rebind.
     */
    private fun stepImageName(number: Int, consumed: Boolean) =
            "tour_in_progress.step_image_${number}_${if (consumed) "consumed" else "pending"}"

    private enum class Kind { STEP, POI }

    /**
     * Data class equality lets selections be compared with ==: Selection(STEP, 2) equals another
     * Selection(STEP, 2), while a STEP and a POI at the same index differ.
     */
    private data class Selection(val kind: Kind, val index: Int)

    /**
     * Mapbox rejects a second source or layer with the same id, so addLayers must not run twice
     * without removeLayers in between.
     */
    companion object {
        private const val STEP_SOURCE = "tour_in_progress.step_source"
        private const val STEP_LAYER = "tour_in_progress.step_layer"
        private const val POI_IMAGE = "tour_in_progress.poi_image"
        private const val POI_SOURCE = "tour_in_progress.poi_source"
        private const val POI_LAYER = "tour_in_progress.poi_layer"
        private const val HIGHLIGHT_IMAGE = "tour_in_progress.highlight_image"
        private const val HIGHLIGHT_SOURCE = "tour_in_progress.highlight_source"
        private const val HIGHLIGHT_LAYER = "tour_in_progress.highlight_layer"
        private const val IMAGE_PROPERTY = "image"
        private const val SELECTED_PROPERTY = "selected"
    }
}
