/*
 * Base for map overlays that ties a set of style layers to whichever MapboxMap is attached and
 * redraws them when the contents change. Assigning a map removes the layers from the old map, adds
 * them to the new one and binds the contents already held; assigning contents binds them to the
 * attached map. The onReady callback fires on the first bind after contents have been assigned at
 * least once, and fires again only after the map is set to null and another map is attached.
 * Subclasses supply addLayers, removeLayers and bindContents.
 */
package fr.galmezo.apptourism.presentation.adapter.map;

import com.mapbox.mapboxsdk.maps.MapboxMap;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class MapLayerAdapter<T> {
    /**
     * Set true on each contents assignment, and nothing in this class clears it; it holds back
     * onReady until contents have been given once.
     */
    private boolean mapReady;
    /**
     * True once onReady has run for the current map; it is set false only when the map is set to
     * null.
     */
    private boolean initialized;
    /**
     * Its Boolean result is not read.
     */
    private Function2<? super MapboxMap, ? super T, Boolean> onReady;
    private final ReadWriteProperty<Object, MapboxMap> mapboxMap$delegate;
    private final ReadWriteProperty<Object, T> contents$delegate;
    static private final KProperty[] delegatedProperties;

    static {
        KProperty[] properties = new KProperty[2];

        properties[0] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(MapLayerAdapter.class, "mapboxMap", "getMapboxMap()Lcom/mapbox/mapboxsdk/maps/MapboxMap;", 0));

        properties[1] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(MapLayerAdapter.class, "contents", "getContents()Ljava/lang/Object;", 0));

        delegatedProperties = properties;
    }

    public MapLayerAdapter() {
        this.mapboxMap$delegate = new ObservableProperty<MapboxMap>(null) {
            @Override
            protected void afterChange(@NotNull KProperty<?> property, @Nullable MapboxMap oldMapboxMap, @Nullable MapboxMap newMapboxMap) {
                Intrinsics.checkParameterIsNotNull(property, "property");

                // Assigning the same map does nothing; otherwise the old layers are removed before
                // the new ones are added, and the new map is bound with the contents already held.
                if (!Intrinsics.areEqual(oldMapboxMap, newMapboxMap)) {
                    if (oldMapboxMap != null) {
                        removeLayers(oldMapboxMap);
                    }

                    if (newMapboxMap != null) {

                        addLayers(newMapboxMap);
                        notifyReady(MapLayerAdapter.this, newMapboxMap, getContents());
                    } else {
                        setInitialized(MapLayerAdapter.this, false);
                    }

                }

            }
        };
        this.contents$delegate = new ObservableProperty<T>(null) {
            @Override
            protected void afterChange(@NotNull KProperty<?> property, @Nullable T oldValue, @Nullable T newValue) {
                Intrinsics.checkParameterIsNotNull(property, "property");
                // Runs even when the value is unchanged, so assigning the same contents still
                // allows onReady to fire at the next map attachment.
                setMapReady(MapLayerAdapter.this, true);
                // Contents that are equal by equals() are not bound again.
                if (!Intrinsics.areEqual(oldValue, newValue)) {
                    MapboxMap mapboxMap = getMapboxMap();
                    if (mapboxMap != null) {
                        notifyReady(MapLayerAdapter.this, mapboxMap, newValue);
                    }
                }

            }
        };
    }

    public static final void setMapReady(@NotNull MapLayerAdapter adapter, boolean mapReady) {
        adapter.mapReady = mapReady;
    }

    public static final void setInitialized(@NotNull MapLayerAdapter adapter, boolean initialized) {
        adapter.initialized = initialized;
    }

    public static final void notifyReady(@NotNull MapLayerAdapter adapter, MapboxMap mapboxMap, Object content) {
        adapter.dispatch(mapboxMap, content);
    }

    // Binds the contents; the ready callback fires once, after contents have been assigned.
    private final void dispatch(MapboxMap mapboxMap, T content) {
        this.bindContents(mapboxMap, content);
        // Both flags must allow it, so onReady waits for contents and does not repeat until
        // initialized is reset; bindContents itself runs on every dispatch.
        if (!this.initialized && this.mapReady) {
            Function2<? super MapboxMap, ? super T, Boolean> onReady = this.onReady;
            if (onReady != null) {
                onReady.invoke(mapboxMap, content);
            }

            this.initialized = true;
        }

    }

    /**
     * Detaches first, which removes the layers from the map and resets initialized, then clears
     * the contents; with no map attached, the second step binds nothing.
     */
    public void reset() {
        this.setMapboxMap(null);
        this.setContents(null);
    }

    /**
     * Rebuilds the layers on the attached map and binds the contents again without touching the
     * ready flags, so onReady does not fire; with no map it does nothing.
     */
    public final void refresh() {
        MapboxMap mapboxMap = getMapboxMap();
        if (mapboxMap != null) {
            this.removeLayers(mapboxMap);
            this.addLayers(mapboxMap);
            this.bindContents(mapboxMap, getContents());
        }
    }

    public final void setOnReady(@Nullable Function2<? super MapboxMap, ? super T, Boolean> onReady) {
        this.onReady = onReady;
    }

    protected abstract void addLayers(@NotNull MapboxMap mapboxMap);

    protected abstract void removeLayers(@NotNull MapboxMap mapboxMap);

    protected abstract void bindContents(@NotNull MapboxMap mapboxMap, T contents);

    public final T getContents() {
        return this.contents$delegate.getValue(this, delegatedProperties[1]);

    }

    public final MapboxMap getMapboxMap() {
        return this.mapboxMap$delegate.getValue(this, delegatedProperties[0]);

    }

    public final void setContents(T contents) {
        this.contents$delegate.setValue(this, delegatedProperties[1], contents);
    }

    public final void setMapboxMap(@Nullable MapboxMap mapboxMap) {
        this.mapboxMap$delegate.setValue(this, delegatedProperties[0], mapboxMap);
    }
}
