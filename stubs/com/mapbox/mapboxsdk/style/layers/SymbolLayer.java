// Stand-in for the Mapbox Maps SDK for Android 9.x (com.mapbox.mapboxsdk.style.layers.SymbolLayer):
// not the real library; a layer of icons drawn from one source, with only the members the app calls.
package com.mapbox.mapboxsdk.style.layers;

import androidx.annotation.NonNull;

/**
 * Draws the features of the source named at construction as symbols.
 */
public class SymbolLayer extends Layer {

    private final String sourceId;

    public SymbolLayer(String layerId, String sourceId) {
        super(layerId);
        this.sourceId = sourceId;
    }

    @NonNull
    public SymbolLayer withProperties(@NonNull PropertyValue<?>... properties) {
        setProperties(properties);
        return this;
    }
}
