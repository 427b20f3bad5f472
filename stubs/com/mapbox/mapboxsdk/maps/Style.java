// Stand-in for the Mapbox Maps SDK for Android 9.x (com.mapbox.mapboxsdk.maps.Style): not the real
// library; a loaded style that keeps the images, sources and layers the app adds, with only the
// members the app calls. Nothing is drawn, and the style URI is not fetched.
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The style of a map, made by MapboxMap.setStyle. Layers are kept bottom to top.
 */
public class Style {

    private final String uri;

    private final Map<String, Bitmap> images = new HashMap<>();

    private final Map<String, Source> sources = new HashMap<>();

    private final List<Layer> layers = new ArrayList<>();

    Style(String uri) {
        this.uri = uri;
    }

    /**
     * An image added again under the same name replaces the earlier one.
     */
    public void addImage(@NonNull String name, @NonNull Bitmap image) {
        // Still works on a style that a later setStyle has replaced; Mapbox throws
        // IllegalStateException for calls on a style that is no longer the loaded one.
        images.put(name, image);
    }

    public void removeImage(@NonNull String name) {
        images.remove(name);
    }

    /**
     * @throws IllegalStateException when a source with the same id is already in the style
     */
    public void addSource(@NonNull Source source) {
        // A duplicate id gives IllegalStateException here; Mapbox throws CannotAddSourceException
        // instead.
        if (sources.containsKey(source.getId())) {
            throw new IllegalStateException("Source " + source.getId() + " already exists");
        }
        sources.put(source.getId(), source);
    }

    /**
     * @return whether a source with that id was there
     */
    public boolean removeSource(@NonNull String sourceId) {
        return sources.remove(sourceId) != null;
    }

    /**
     * Adds the layer on top of the others.
     *
     * @throws IllegalStateException when a layer with the same id is already in the style
     */
    public void addLayer(@NonNull Layer layer) {
        checkNewLayer(layer);
        layers.add(layer);
    }

    /**
     * Adds the layer just above the layer with id {@code above}, or on top when there is none.
     *
     * @throws IllegalStateException when a layer with the same id is already in the style
     */
    public void addLayerAbove(@NonNull Layer layer, @NonNull String above) {
        checkNewLayer(layer);
        int index = indexOfLayer(above);
        layers.add(index < 0 ? layers.size() : index + 1, layer);
    }

    /**
     * @return whether a layer with that id was there
     */
    public boolean removeLayer(@NonNull String layerId) {
        int index = indexOfLayer(layerId);
        if (index < 0) {
            return false;
        }
        layers.remove(index);
        return true;
    }

    @Nullable
    public Layer getLayer(@NonNull String id) {
        int index = indexOfLayer(id);
        return index < 0 ? null : layers.get(index);
    }

    private void checkNewLayer(Layer layer) {
        // A duplicate id gives IllegalStateException here; Mapbox throws CannotAddLayerException
        // instead.
        if (indexOfLayer(layer.getId()) >= 0) {
            throw new IllegalStateException("Layer " + layer.getId() + " already exists");
        }
    }

    private int indexOfLayer(String id) {
        for (int i = 0; i < layers.size(); i++) {
            if (layers.get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Called once the style given to MapboxMap.setStyle has loaded.
     */
    public interface OnStyleLoaded {

        void onStyleLoaded(@NonNull Style style);
    }
}
