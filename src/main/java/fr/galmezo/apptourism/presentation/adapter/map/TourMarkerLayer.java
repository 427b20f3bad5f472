/*
 * Draws numbered markers for a list of located steps on a Mapbox map. bindContents turns each step
 * into a point feature tagged with its list index, and registers one style image per index, drawn
 * by StepIcon with the number index+1. The symbol layer built in addLayers picks each feature's
 * image through that index. stepCount, features and markerSource are shared state: drawMarkers
 * re-renders every registered image and re-pushes the stored features, and removeLayers deletes
 * the layer, source and images and resets the state.
 */
package fr.galmezo.apptourism.presentation.adapter.map;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import app.core.util.MapExtensionsKt;

import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.HasLocation;
import fr.galmezo.apptourism.presentation.adapter.marker.icon.StepIcon;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * Shows one marker per tour step, each drawn from a StepIcon bitmap
 * carrying the step number.
 */
public final class TourMarkerLayer extends MapLayerAdapter<List<? extends HasLocation>> {
    /**
     * These IDs must match the literals passed when addLayers builds the source and layer, since
     * removeLayers removes by these constants.
     */
    private static final String SOURCE_ID = "tour_details.marker_source";
    private static final String LAYER_ID = "tour_details.marker_layer";

    public static final class MarkerIds {
        private MarkerIds() {}

        /**
         * Builds the style image name for a step index; the prefix must match the "{step_index}"
         * pattern in addLayers, or features show no icon. For example, index 2 gives
         * "tour_details.marker_image_2".
         */
        public static final String imageNameFor(MarkerIds companion, int stepIndex) {
            return companion.formatImageName(stepIndex);
        }

        private final String formatImageName(int stepIndex) {
            return "tour_details.marker_image_" + stepIndex;
        }
    }

    private final StepIcon iconAdapter;

    /**
     * Property reference handed to brandingProperty.setValue, so afterChange receives the
     * "branding" property.
     */
    static final KProperty[] $$delegatedProperties = {
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(
                    TourMarkerLayer.class, "branding",
                    "getBranding()Lfr/galmezo/apptourism/domain/model/BrandingEntity;", 0))
    };

    private final ReadWriteProperty brandingProperty;

    public static final TourMarkerLayer.MarkerIds Companion = new TourMarkerLayer.MarkerIds();
    // Last step index for which a marker image has been registered
    private int stepCount;
    /**
     * Kept after each bind so drawMarkers can push the same features again after a redraw; starts
     * empty.
     */
    private FeatureCollection features;
    private GeoJsonSource markerSource;

    public TourMarkerLayer(Context context, BrandingEntity branding) {
        super();
        features = FeatureCollection.fromFeatures(CollectionsKt.emptyList());
        // afterChange runs only on later setValue calls, so it can safely use iconAdapter even
        // though that field is assigned after this property.
        brandingProperty = new ObservableProperty<BrandingEntity>(branding) {
            @Override
            protected void afterChange(KProperty<?> property, BrandingEntity oldValue, BrandingEntity newValue) {
                BrandingEntity branding = newValue;
                // Redraws only on a real change and only while attached to a map. A branding set
                // before addLayers takes effect at the next bindContents.
                if (!Intrinsics.areEqual(oldValue, branding)) {
                    iconAdapter.setBranding(branding);
                    MapboxMap map = TourMarkerLayer.this.getMapboxMap();
                    if (map != null) {
                        TourMarkerLayer.this.drawMarkers(map);
                    }
                }
            }
        };
        iconAdapter = new StepIcon(context, branding);
    }

    /**
     * Goes through the observable delegate, so an equal value triggers no redraw.
     */
    public final void setBranding(BrandingEntity branding) {
        brandingProperty.setValue(this, $$delegatedProperties[0], branding);
    }

    /**
     * Re-renders images for indices 0 through stepCount inclusive with the current branding,
     * overwriting images already registered under the same names. It then reapplies the stored
     * features, if a source exists, so the map picks up the new bitmaps.
     */
    private final void drawMarkers(MapboxMap mapboxMap) {
        int first = 0;
        int last = stepCount;
        if (first <= last) {
            int index = first;

            while(true) {
                // StepIcon is reused, so the number must be set before each toBitmap call; image 0
                // shows "1".
                iconAdapter.setStepNumber(index + 1);
                Style style = mapboxMap.getStyle();
                if (style != null) {
                    style.addImage(TourMarkerLayer.MarkerIds.imageNameFor(Companion, index), iconAdapter.toBitmap());
                }

                if (index == last) {
                    break;
                }

                ++index;
            }
        }

        if (markerSource != null) {
            markerSource.setGeoJson(features);
        }

    }

    @Override
    protected void addLayers(MapboxMap mapboxMap) {
        GeoJsonSource source = new GeoJsonSource("tour_details.marker_source");
        markerSource = source;
        Style style = mapboxMap.getStyle();
        if (style != null) {
            style.addSource(source);
        }


        SymbolLayer layer = new SymbolLayer("tour_details.marker_layer", SOURCE_ID);
        // The "{step_index}" token reads each feature's step_index property, so each marker
        // selects its own numbered image. Overlap is allowed so markers that sit close together
        // are all drawn.
        layer.withProperties(PropertyFactory.iconImage("tour_details.marker_image_{step_index}"), PropertyFactory.iconAllowOverlap(true));
        Style layerStyle = mapboxMap.getStyle();
        if (layerStyle != null) {
            layerStyle.addLayer(layer);
        }

    }

    @Override
    protected void removeLayers(MapboxMap mapboxMap) {
        Style style = mapboxMap.getStyle();
        if (style != null) {
            style.removeLayer(LAYER_ID);
        }

        style = mapboxMap.getStyle();
        if (style != null) {
            style.removeSource(SOURCE_ID);
        }

        // Removes the same index range that drawMarkers and bindContents register, 0 through
        // stepCount.
        int first = 0;
        int last = stepCount;
        if (first <= last) {
            int index = first;

            while(true) {
                style = mapboxMap.getStyle();
                if (style != null) {
                    style.removeImage(TourMarkerLayer.MarkerIds.imageNameFor(Companion, index));
                }

                if (index == last) {
                    break;
                }

                ++index;
            }
        }

        // Resets the count so the next bindContents registers images again from index 0.
        stepCount = 0;
        markerSource = null;
    }

    /**
     * A null list is treated as empty: no features and no new images.
     */
    @Override
    protected void bindContents(MapboxMap mapboxMap, List<? extends HasLocation> steps) {
        if (steps == null) {
            steps = CollectionsKt.emptyList();
        }

        // Registration restarts at stepCount, the last index already registered. That index is
        // drawn again, and only higher indices are new. With stepCount 0 and 3 steps, indices 0, 1
        // and 2 are drawn; a later list of 5 draws 2, 3 and 4 and sets stepCount to 4.
        int index = stepCount;
        // A shorter list (last index below stepCount) registers nothing and leaves stepCount
        // unchanged, so the extra images stay in the style.
        if (CollectionsKt.getLastIndex(steps) >= index) {
            int lastIndex = CollectionsKt.getLastIndex(steps);
            if (index <= lastIndex) {
                while(true) {
                    iconAdapter.setStepNumber(index + 1);
                    Style style = mapboxMap.getStyle();
                    if (style != null) {
                        style.addImage(TourMarkerLayer.MarkerIds.imageNameFor(Companion, index), iconAdapter.toBitmap());
                    }

                    if (index == lastIndex) {
                        break;
                    }

                    ++index;
                }
            }

            stepCount = CollectionsKt.getLastIndex(steps);
        }

        List<Feature> featureList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(steps, 10));
        int stepIndex = 0;

        for (HasLocation step : steps) {
            Feature feature = Feature.fromGeometry(MapExtensionsKt.toPoint(step.getLocation()));
            JsonObject properties = feature.properties();
            if (properties != null) {
                // This index is the value the layer's icon-image pattern resolves, matching the
                // image registered above for the same position.
                properties.add("step_index", new JsonPrimitive(Integer.valueOf(stepIndex)));
            }

            featureList.add(feature);
            stepIndex++;
        }

        FeatureCollection collection = FeatureCollection.fromFeatures(featureList);
        features = collection;
        // markerSource is null before addLayers and after removeLayers; the features are still
        // stored and pushed by the next drawMarkers.
        if (markerSource != null) {
            markerSource.setGeoJson(collection);
        }

    }
}
