/*
 * Shows one location as a Mapbox marker annotation instead of a style layer, so its layer hooks do
 * nothing and bindContents alone creates, moves or removes the marker.
 */
package fr.galmezo.apptourism.presentation.adapter.map;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import app.core.util.MapExtensionsKt;

import fr.galmezo.apptourism.domain.model.LocationEntity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SingleMarkerAdapter extends MapLayerAdapter<LocationEntity> {
    /**
     * The annotation on the map, or null while no location is shown.
     */
    @Nullable private Marker marker;

    /**
     * A null location removes the marker. A location moves the existing marker in place, and
     * addMarker creates a new one only when none exists.
     */
    @Override
    protected void bindContents(@NotNull MapboxMap mapboxMap, @Nullable LocationEntity contents) {
        Intrinsics.checkParameterIsNotNull(mapboxMap, "mapboxMap");
            if (contents == null) {
                if (this.marker != null) {
                    mapboxMap.removeMarker(this.marker);
                }

                this.marker = null;
            } else {
                LatLng position = MapExtensionsKt.toLatLng(contents);
                if (this.marker != null) {
                    Marker currentMarker = this.marker;
                    if (currentMarker != null) {
                        currentMarker.setPosition(position);
                    }
                } else {
                    MarkerOptions options = new MarkerOptions();
                    options.position(position);
                    this.marker = mapboxMap.addMarker(options);
                }
            }

    }

    /**
     * There are no style objects to manage; the marker is handled entirely in bindContents.
     */
    @Override
    protected void addLayers(@NotNull MapboxMap mapboxMap) {
        Intrinsics.checkParameterIsNotNull(mapboxMap, "mapboxMap");
    }

    @Override
    protected void removeLayers(@NotNull MapboxMap mapboxMap) {
        Intrinsics.checkParameterIsNotNull(mapboxMap, "mapboxMap");
    }
}
