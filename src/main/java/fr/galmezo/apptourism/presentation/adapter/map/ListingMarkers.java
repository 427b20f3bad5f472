/*
 * Draws a list of map items as one symbol layer on a Mapbox map and lets the user toggle a single
 * selected marker by tapping. Each item becomes a GeoJSON point feature whose id is its list
 * position and whose "selected" property, 1 or 0, sets the icon size. The base adapter calls
 * addLayers when a map is attached, bindContents when the contents or the map change, and
 * removeLayers when the map goes away. selectFeatureAt runs from the click listener that addLayers
 * registers. The features collection is shared state: the selection code edits feature properties
 * in place and then pushes the whole collection to the source again.
 */
package fr.galmezo.apptourism.presentation.adapter.map;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.PropertyValue;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import app.core.util.MapExtensionsKt;

import fr.galmezo.apptourism.R;
import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.presentation.adapter.marker.icon.BrandedPlaceIcon;
import fr.galmezo.apptourism.presentation.mvp.explore.listingmap.MapItem;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class ListingMarkers extends MapLayerAdapter<List<? extends MapItem>> {
    /**
     * Renders the marker bitmap from the current branding; toBitmap is called again each time the
     * image is registered, so a branding change shows up in the next bitmap.
     */
    private final BrandedPlaceIcon markerImageProvider;
    /**
     * Side of the square touch area around a tap, in pixels as Resources.getDimension returns it;
     * a marker whose feature lies inside that square can be selected.
     */
    private final float markerTouchSize;
    /**
     * Position in contents of the selected item, or -1 for none; it also equals the id of the one
     * feature flagged as selected.
     */
    private int selectedIndex;
    /**
     * Last built feature collection; it starts empty so features() has a list before the first
     * bind, and selection changes edit its features in place.
     */
    private FeatureCollection features;
    /**
     * Created by addLayers and cleared by removeLayers; while it is null, pushes are skipped and
     * only the in-memory collection changes.
     */
    private @Nullable GeoJsonSource geoJsonSource;
    /**
     * Kept so removeLayers can unregister the same listener instance that addLayers added.
     */
    private @Nullable MapboxMap.OnMapClickListener mapClickListener;
    /**
     * Told about taps that select or deselect a marker; clearSelection does not notify it.
     */
    private @Nullable SelectionListener<? super MapItem> listener;

    /**
     * Holds the branding and runs the change hook below on each assignment made through
     * setBranding.
     */
    private final ReadWriteProperty<Object, BrandingEntity> branding$delegate;
    /**
     * Property reference for branding, passed on each get or set of the delegate.
     */
    static private final KProperty[] delegatedProperties2;

    static {
        KProperty[] properties = new KProperty[1];

        properties[0] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(ListingMarkers.class, "branding", "getBranding()Lfr/galmezo/apptourism/domain/model/BrandingEntity;", 0));
        delegatedProperties2 = properties;
    }

    /**
     * selectedIndex starts at -1, so nothing is selected until a tap. The delegate's hook runs
     * only on later assignments, not for its initial value, so markerImageProvider being assigned
     * after the delegate does not matter here.
     */
    public ListingMarkers(Context context, BrandingEntity branding) {
        super();
        this.selectedIndex = -1;
        // A branding change reaches the provider at once and rebuilds the marker image once a map
        // is attached; before that, addLayers draws with it.
        this.branding$delegate = new ObservableProperty<BrandingEntity>(branding) {
            @Override
            protected void afterChange(@NotNull KProperty<?> property, BrandingEntity oldValue, BrandingEntity newValue) {
                Intrinsics.checkParameterIsNotNull(property, "property");
                // Brandings that are equal by equals() skip the rebuild, so setting the same value
                // again does nothing.
                if (!Intrinsics.areEqual(oldValue, newValue)) {
                    BrandingEntity newBranding = newValue;
                    ListingMarkers.this.markerImageProvider.setBranding(newBranding);
                    MapboxMap mapboxMap = ListingMarkers.this.getMapboxMap();
                    if (mapboxMap != null) {
                        updateBranding(ListingMarkers.this, mapboxMap);
                    }
                }

            }
        };
        this.features = FeatureCollection.fromFeatures(CollectionsKt.<Feature>emptyList());
        this.markerImageProvider = new BrandedPlaceIcon(context, branding);
        this.markerTouchSize = context.getResources().getDimension(R.dimen.map_marker_touch_target_size);
    }

    /**
     * Re-registers the marker image and pushes the features again, so a branding change shows on
     * the attached map.
     */
    public static final void updateBranding(@NotNull ListingMarkers markers, MapboxMap mapboxMap) {
        markers.refreshMarkerSource(mapboxMap);
    }

    /**
     * Forwards a map click position to the selection logic.
     */
    public static final void onMapClick(@NotNull ListingMarkers markers, LatLng it) {
        markers.selectFeatureAt(it);
    }

    /**
     * Registers the bitmap under the id the symbol layer already references, replacing the bitmap
     * behind that id, then pushes the features again; each step is skipped when the style or the
     * source is absent.
     */
    private final void refreshMarkerSource(MapboxMap mapboxMap) {
        Style style = mapboxMap.getStyle();
        if (style != null) {
            style.addImage("places.marker_image", this.markerImageProvider.toBitmap());
        }

        GeoJsonSource source = this.geoJsonSource;
        if (source != null) {
            source.setGeoJson(this.features);
        }

    }

    // Toggles the selection of the marker found around the tapped point.
    private final void selectFeatureAt(LatLng point) {
        // Does nothing while no map is attached.
        MapboxMap mapboxMap = this.getMapboxMap();
        if (mapboxMap != null) {
            PointF screenPoint = mapboxMap.getProjection().toScreenLocation(point);
            Intrinsics.checkExpressionValueIsNotNull(screenPoint, "mapboxMap.projection.toScreenLocation(point)");
            float x = screenPoint.x;
            float y;
            float half = 2.0F;
            y = screenPoint.y;
            // Square of side markerTouchSize centred on the tap in screen pixels; with a 48 px
            // size and a tap at (100, 200) it spans (76, 176) to (124, 224).
            RectF bounds = new RectF(x - this.markerTouchSize / half,
                    y - this.markerTouchSize / half,
                    x + this.markerTouchSize / half,
                    y + this.markerTouchSize / half);
            List<Feature> featureList = this.features.features();
            // Only the first feature the helper returns for these bounds counts, so among
            // overlapping markers the one the helper lists first wins.
            Feature selectedFeature = CollectionsKt.getOrNull(MapExtensionsKt.featuresInBounds(mapboxMap, bounds, featureList != null ? featureList : CollectionsKt.<Feature>emptyList()), 0);
            Integer tappedIndex = null;
            String selectedId;
            if (selectedFeature != null) {
                selectedId = selectedFeature.id();
                if (selectedId != null) {
                    // Ids are the positions that bindContents wrote; a missing or non-numeric id
                    // yields null and is handled as a tap on empty map.
                    tappedIndex = StringsKt.toIntOrNull(selectedId);
                }
            }

            // A tap on empty map clears any selection and reports onDeselected; with nothing
            // selected it does nothing.
            if (tappedIndex == null) {
                if (this.selectedIndex != -1) {
                    this.setFeatureSelected(this.selectedIndex, false);
                    GeoJsonSource source = this.geoJsonSource;
                    if (source != null) {
                        source.setGeoJson(this.features);
                    }

                    this.selectedIndex = -1;
                    SelectionListener<? super MapItem> selectionListener = this.listener;
                    if (selectionListener != null) {
                        selectionListener.onDeselected();
                    }
                }
            } else {
                int index = tappedIndex;
                // Tapping the selected marker again toggles it off.
                if (index == this.selectedIndex) {
                    this.setFeatureSelected(this.selectedIndex, false);
                    GeoJsonSource source = this.geoJsonSource;
                    if (source != null) {
                        source.setGeoJson(this.features);
                    }

                    this.selectedIndex = -1;
                    SelectionListener<? super MapItem> selectionListener = this.listener;
                    if (selectionListener != null) {
                        selectionListener.onDeselected();
                    }
                } else {
                    // Null when contents is null or the index is past its end.
                    MapItem selected = null;
                    List<? extends MapItem> contents = this.getContents();
                    if (contents != null) {
                        selected = CollectionsKt.getOrNull(contents, index);
                    }

                    // When switching markers the old flag is cleared first; if the new index has
                    // no item, the change is pushed and reported here as a deselection, because
                    // nothing gets selected below.
                    if (this.selectedIndex != -1) {
                        this.setFeatureSelected(this.selectedIndex, false);
                        this.selectedIndex = -1;
                        if (selected == null) {
                            GeoJsonSource source = this.geoJsonSource;
                            if (source != null) {
                                source.setGeoJson(this.features);
                            }

                            SelectionListener<? super MapItem> selectionListener = this.listener;
                            if (selectionListener != null) {
                                selectionListener.onDeselected();
                            }
                        }
                    }

                    // For a valid item the listener gets only onSelected, even if another marker
                    // was selected before, and both flag changes go out in one push.
                    if (selected != null) {
                        this.selectedIndex = index;
                        this.setFeatureSelected(this.selectedIndex, true);
                        GeoJsonSource source = this.geoJsonSource;
                        if (source != null) {
                            source.setGeoJson(this.features);
                        }

                        SelectionListener<? super MapItem> selectionListener = this.listener;
                        if (selectionListener != null) {
                            selectionListener.onSelected(selected);
                        }
                    }
                }
            }

        }
    }

    /**
     * Writes the 0/1 flag into the feature's properties object in place and ignores an index out
     * of range or a feature without properties. Nothing changes on screen until the caller pushes
     * the collection with setGeoJson.
     */
    private final void setFeatureSelected(int index, boolean isSelected) {
        List<Feature> featureList = this.features.features();
        if (featureList != null) {
            Feature feature = CollectionsKt.getOrNull(featureList, index);
            if (feature != null) {
                JsonObject properties = feature.properties();
                if (properties != null) {
                    properties.add("selected", new JsonPrimitive(this.toSelectedFlag(isSelected)));
                }
            }
        }

    }

    /**
     * Registers image, source, layer and click listener in that order, because the layer names
     * both the image id and the source id. No features are pushed here; the base adapter binds the
     * contents right after adding the layers.
     */
    @Override
    protected void addLayers(@NotNull MapboxMap mapboxMap) {
        Intrinsics.checkParameterIsNotNull(mapboxMap, "mapboxMap");
        Style style = mapboxMap.getStyle();
        if (style != null) {
            style.addImage("places.marker_image", this.markerImageProvider.toBitmap());
        }

        GeoJsonSource source = new GeoJsonSource("places.marker_source");
        style = mapboxMap.getStyle();
        if (style != null) {
            style.addSource(source);
        }

        this.geoJsonSource = source;
        SymbolLayer layer = new SymbolLayer("places.marker_layer", "places.marker_source");
        PropertyValue<?>[] properties = new PropertyValue<?>[3];

        properties[0] = PropertyFactory.iconImage("places.marker_image");
        // With overlap allowed, icons that collide are still drawn instead of being dropped.
        properties[1] = PropertyFactory.iconAllowOverlap(Boolean.TRUE);
        // selected markers are drawn larger
        properties[2] = PropertyFactory.iconSize(Expression.match(Expression.get("selected"), Expression.literal(1.0F), Expression.stop(1, 1.8F), Expression.stop(0, 1.0F)));
        // The match reads the integer flag: 1 gives icon size 1.8, 0 gives 1.0, and any other or
        // missing value falls back to 1.0, so toSelectedFlag must keep producing 0 and 1.
        layer.withProperties(properties);
        style = mapboxMap.getStyle();
        if (style != null) {
            style.addLayer(layer);
        }

        // Returning true consumes the click, so Mapbox does not pass it on to click listeners
        // registered after this one.
        MapboxMap.OnMapClickListener clickListener = new MapboxMap.OnMapClickListener() {
            @Override
            public final boolean onMapClick(LatLng it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                ListingMarkers.this.selectFeatureAt(it);
                return true;
            }
        };
        this.mapClickListener = clickListener;
        if (clickListener != null) {
            mapboxMap.addOnMapClickListener(clickListener);
        }

    }

    /**
     * Removes the layer first because it still references the source and the image, then the
     * source, then the image. Clearing geoJsonSource stops later selection or bind calls from
     * pushing to a source the style no longer has. selectedIndex and features are kept, so a later
     * bind redraws the same selection.
     */
    @Override
    protected void removeLayers(@NotNull MapboxMap mapboxMap) {
        Intrinsics.checkParameterIsNotNull(mapboxMap, "mapboxMap");
        Style style = mapboxMap.getStyle();
        if (style != null) {
            style.removeLayer("places.marker_layer");
        }

        style = mapboxMap.getStyle();
        if (style != null) {
            style.removeSource("places.marker_source");
        }

        style = mapboxMap.getStyle();
        if (style != null) {
            style.removeImage("places.marker_image");
        }

        this.geoJsonSource = (GeoJsonSource) null;
        MapboxMap.OnMapClickListener clickListener = this.mapClickListener;
        if (clickListener != null) {
            mapboxMap.removeOnMapClickListener(clickListener);
        }

        this.mapClickListener = (MapboxMap.OnMapClickListener) null;

    }

    /**
     * Clears the flag and pushes the change without calling the listener; with nothing selected it
     * does nothing.
     */
    public final void clearSelection() {
        if (this.selectedIndex != -1) {
            this.setFeatureSelected(this.selectedIndex, false);
            GeoJsonSource source = this.geoJsonSource;
            if (source != null) {
                source.setGeoJson(this.features);
            }

            this.selectedIndex = -1;
        }

    }

    /**
     * Replaces any earlier listener; null stops notifications.
     */
    public final void setListener(@Nullable SelectionListener<? super MapItem> listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds the whole collection from contents, one point feature per item at its location, so
     * features from the previous list are dropped; a null list gives an empty collection. With
     * selectedIndex 2 and five items, only feature "2" gets selected = 1. The push is skipped
     * while no source exists, and the next addLayers followed by a bind draws the features.
     */
    @Override
    protected void bindContents(@NotNull MapboxMap mapboxMap, @Nullable List<? extends MapItem> contents) {
        Intrinsics.checkParameterIsNotNull(mapboxMap, "mapboxMap");
        if (contents == null) {
            contents = CollectionsKt.emptyList();
        }
        ArrayList<Feature> featureList = new ArrayList<>(contents.size());
        for (int index = 0; index < contents.size(); index++) {
            MapItem item = contents.get(index);
            Point location = MapExtensionsKt.toPoint(item.getLocation());
            JsonObject properties = new JsonObject();
            // Keeps the current selection flag across rebinds of the same list; the view clears
            // the selection before it binds a new one.
            properties.add("selected", new JsonPrimitive(this.toSelectedFlag(index == this.selectedIndex)));
            // the feature id is the item's position in the contents
            featureList.add(Feature.fromGeometry(location, properties, String.valueOf(index)));
        }

        this.features = FeatureCollection.fromFeatures(featureList);
        GeoJsonSource source = this.geoJsonSource;
        if (source != null) {
            source.setGeoJson(this.features);
        }
    }

    /**
     * Integer form of the flag, matching the integer stops in the icon-size expression.
     */
    private final int toSelectedFlag(boolean selected) {
        return selected ? 1 : 0;
    }


    /**
     * Assigning through the delegate runs its change hook, which updates the icon provider and,
     * when a map is attached, the drawn markers.
     */
    public final void setBranding(@NotNull BrandingEntity branding) {
        Intrinsics.checkParameterIsNotNull(branding, "<set-?>");
        this.branding$delegate.setValue(this, delegatedProperties2[0], branding);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
