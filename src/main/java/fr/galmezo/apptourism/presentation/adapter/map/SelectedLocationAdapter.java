/*
 * Shows one location as the default marker icon, drawn by a symbol layer over a GeoJSON source.
 * addLayers registers the image, source and layer; bindContents replaces the source data with a
 * point for the given location; removeLayers takes them out again. The base adapter decides when
 * each of these runs.
 */
package fr.galmezo.apptourism.presentation.adapter.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import app.core.util.CollectionExtensionsKt;
import app.core.util.MapExtensionsKt;

import fr.galmezo.apptourism.R;
import fr.galmezo.apptourism.domain.model.LocationEntity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SelectedLocationAdapter extends MapLayerAdapter<LocationEntity> {
    /**
     * Ids use the "selected_location." prefix, apart from the listing markers' "places." ids, so
     * both can be added to one style.
     */
    static private final String SOURCE = "selected_location.marker_source";
    static private final String LAYER = "selected_location.marker_layer";
    static private final String MARKER_IMAGE = "selected_location.marker_image";
    /**
     * Used only to load the marker drawable from resources.
     */
    private final Context context;
    /**
     * Null outside the span between addLayers and removeLayers; bindContents skips its push then.
     */
    private GeoJsonSource geoJsonSource;

    public SelectedLocationAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * The bitmap is decoded again on each call, including each refresh. The source is added before
     * the layer that names it.
     */
    @Override
    protected void addLayers(@NotNull MapboxMap mapboxMap) {
        Intrinsics.checkParameterIsNotNull(mapboxMap, "mapboxMap");
            Bitmap icon = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.mapbox_marker_icon_default);
            Style style = mapboxMap.getStyle();
            if (style != null) {
                style.addImage(MARKER_IMAGE, icon);
            }

            GeoJsonSource source = new GeoJsonSource(SOURCE);
            style = mapboxMap.getStyle();
            if (style != null) {
                style.addSource(source);
            }

            this.geoJsonSource = source;
            SymbolLayer layer = new SymbolLayer(LAYER, SOURCE);

            layer.withProperties(PropertyFactory.iconImage(MARKER_IMAGE), PropertyFactory.iconAllowOverlap(Boolean.TRUE));
            style = mapboxMap.getStyle();
            if (style != null) {
                style.addLayer(layer);
            }

    }

    @Override
    protected void removeLayers(@NotNull MapboxMap mapboxMap) {
        Intrinsics.checkParameterIsNotNull(mapboxMap, "mapboxMap");
            Style style = mapboxMap.getStyle();
            if (style != null) {
                style.removeLayer(LAYER);
            }

            style = mapboxMap.getStyle();
            if (style != null) {
                style.removeSource(SOURCE);
            }

            style = mapboxMap.getStyle();
            if (style != null) {
                style.removeImage(MARKER_IMAGE);
            }

            this.geoJsonSource = (GeoJsonSource)null;
    }

    @Override
    protected void bindContents(@NotNull MapboxMap mapboxMap, @Nullable LocationEntity contents) {
        Intrinsics.checkParameterIsNotNull(mapboxMap, "mapboxMap");
            // Passes the point feature for a non-null location, or null, through toListOrEmpty and
            // replaces the whole source data, so an earlier location is not kept.
            FeatureCollection collection = FeatureCollection.fromFeatures(CollectionExtensionsKt.toListOrEmpty(contents != null ? Feature.fromGeometry(MapExtensionsKt.toPoint(contents)) : null));
            GeoJsonSource source = this.geoJsonSource;
            if (source != null) {
                source.setGeoJson(collection);
            }

    }

    public static final class Companion {
        private Companion() {
        }
    }
}
