/*
 * Shows one location on a Mapbox map as a halo icon that pulses under a fixed marker icon, with
 * both symbol layers reading the same GeoJSON source. addLayers registers the two bitmaps, the
 * source and the layers, bindContents pushes the location into the source, and removeLayers takes
 * all of it back out and drops the source. The constructor subscribes to the animator so each tick
 * rescales the halo layer, and reset unsubscribes before the base reset runs.
 */
package fr.galmezo.apptourism.presentation.adapter.map;

import android.content.Context;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import app.core.util.CollectionExtensionsKt;
import app.core.util.ContextHelpersKt;
import app.core.util.MapExtensionsKt;

import fr.galmezo.apptourism.R;
import fr.galmezo.apptourism.domain.model.LocationEntity;
import fr.galmezo.apptourism.presentation.adapter.marker.icon.MarkerIcon;
import fr.galmezo.apptourism.presentation.adapter.marker.icon.PulseIcon;
import fr.galmezo.apptourism.presentation.widget.RepeatingFloatAnimator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UserLocationAdapter extends MapLayerAdapter<LocationEntity> {
	/**
	 * Each id is used once to add its item and again to remove it, and the marker layer is placed
	 * by the animation layer's id, so adding and removing must keep using the same strings.
	 */
	private static final String MARKER_IMAGE_ID = "user_location.marker_image";
	private static final String ANIMATION_IMAGE_ID = "user_location.animation_image";
	private static final String MARKER_SOURCE_ID = "user_location.marker_source";
	private static final String ANIMATION_LAYER_ID = "user_location.animation_layer";
	private static final String MARKER_LAYER_ID = "user_location.marker_layer";

	static {
		new Companion(null);
	}

	private final MarkerIcon markerIcon;
	private final PulseIcon animationIcon;
	private final RepeatingFloatAnimator pulser;
	private final Function1<Float, Unit> onPulse;

	/**
	 * Null until addLayers runs and again after removeLayers, and bindContents skips the update
	 * while it is null.
	 */
	private GeoJsonSource source;

	public UserLocationAdapter(Context context, RepeatingFloatAnimator pulser) {
		super();

		this.pulser = pulser;
		// Looks up the map, its style and the halo layer on every tick and does nothing when any
		// of them is missing, so ticks before addLayers or after removeLayers change nothing.
		this.onPulse = new Function1<Float, Unit>() {
			@Override
			public Unit invoke(Float value) {
				MapboxMap mapboxMap = getMapboxMap();

				if (mapboxMap != null) {
					// The size factor is 1 + 0.5 × value, so a value of 0 keeps the bitmap's own
					// size and a value of 1 makes it 1.5 times larger.
					Style style = mapboxMap.getStyle();
					SymbolLayer animationLayer;

					// Grows the pulse halo with the animator's current value
					if (style != null && (animationLayer = (SymbolLayer) style.getLayer(ANIMATION_LAYER_ID)) != null)
						animationLayer.setProperties(PropertyFactory.iconSize(1F + 0.5F * value));
				}

				return Unit.INSTANCE;
			}
		};

		markerIcon = new MarkerIcon(context);
		animationIcon = new PulseIcon(context, ContextHelpersKt.getColorCompat(context, R.color.map_userLocation_animation), R.dimen.map_userLocation_size);

		// The listener object is kept in onPulse so that reset can remove this same instance.
		pulser.addListener(this.onPulse);
	}

	@Override
	protected void addLayers(MapboxMap mapboxMap) {
		Style style;

		// The style is read again before each step, and a missing style skips only that step.
		if ((style = mapboxMap.getStyle()) != null)
			style.addImage(MARKER_IMAGE_ID, markerIcon.toBitmap());

		if ((style = mapboxMap.getStyle()) != null)
			style.addImage(ANIMATION_IMAGE_ID, animationIcon.toBitmap());

		source = new GeoJsonSource(MARKER_SOURCE_ID);

		if ((style = mapboxMap.getStyle()) != null)
			style.addSource(source);

		SymbolLayer animationLayer = new SymbolLayer(ANIMATION_LAYER_ID, MARKER_SOURCE_ID)
				.withProperties(PropertyFactory.iconImage(ANIMATION_IMAGE_ID), PropertyFactory.iconAllowOverlap(true));

		if ((style = mapboxMap.getStyle()) != null)
			style.addLayer(animationLayer);

		SymbolLayer markerLayer = new SymbolLayer(MARKER_LAYER_ID, MARKER_SOURCE_ID)
				.withProperties(PropertyFactory.iconImage(MARKER_IMAGE_ID), PropertyFactory.iconAllowOverlap(true));

		// The animation layer must already be in the style for addLayerAbove to place the marker
		// over the halo, hence this order.
		if ((style = mapboxMap.getStyle()) != null)
			style.addLayerAbove(markerLayer, ANIMATION_LAYER_ID);
	}

	@Override
	public void reset() {
		pulser.removeListener(onPulse);

		super.reset();
	}

	@Override
	protected void removeLayers(MapboxMap mapboxMap) {
		Style style;

		// Layers go first because they reference the source and images removed below.
		if ((style = mapboxMap.getStyle()) != null)
			style.removeLayer(ANIMATION_LAYER_ID);

		if ((style = mapboxMap.getStyle()) != null)
			style.removeLayer(MARKER_LAYER_ID);

		if ((style = mapboxMap.getStyle()) != null)
			style.removeSource(MARKER_SOURCE_ID);

		if ((style = mapboxMap.getStyle()) != null)
			style.removeImage(MARKER_IMAGE_ID);

		if ((style = mapboxMap.getStyle()) != null)
			style.removeImage(ANIMATION_IMAGE_ID);

		source = null;
	}

	@Override
	protected void bindContents(MapboxMap mapboxMap, LocationEntity location) {
		// A non-null location becomes a one-feature collection at its point, and a null one passes
		// null to toListOrEmpty in place of a feature.
		FeatureCollection collection = FeatureCollection.fromFeatures(CollectionExtensionsKt.toListOrEmpty(location != null ? Feature.fromGeometry(MapExtensionsKt.toPoint(location)) : null));

		if (source != null)
			source.setGeoJson(collection);
	}

	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}
	}
}
