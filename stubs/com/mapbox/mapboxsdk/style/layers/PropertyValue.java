// Stand-in for the Mapbox Maps SDK for Android 9.x (com.mapbox.mapboxsdk.style.layers.PropertyValue):
// not the real library; a named layer property value, made by PropertyFactory.
package com.mapbox.mapboxsdk.style.layers;

/**
 * One layout or paint property of a layer: its style-spec name and its value (a constant or an
 * Expression).
 */
public class PropertyValue<T> {

    public final String name;

    public final T value;

    public PropertyValue(String name, T value) {
        this.name = name;
        this.value = value;
    }
}
