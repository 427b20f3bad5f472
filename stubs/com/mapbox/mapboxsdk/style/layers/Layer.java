// Stand-in for the Mapbox Maps SDK for Android 9.x (com.mapbox.mapboxsdk.style.layers.Layer): not the
// real library; a style layer that keeps its id and the properties set on it. getId is used by Style.
package com.mapbox.mapboxsdk.style.layers;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of the style layers. Setting a property again replaces its earlier value.
 */
public abstract class Layer {

    private final String id;

    private final Map<String, PropertyValue<?>> properties = new LinkedHashMap<>();

    protected Layer(String id) {
        this.id = id;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public void setProperties(@NonNull PropertyValue<?>... properties) {
        for (PropertyValue<?> property : properties) {
            // Values are only recorded here and never read; the library applies them to the drawn
            // layer.
            this.properties.put(property.name, property);
        }
    }
}
