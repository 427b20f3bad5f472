// Stand-in for the Mapbox Maps SDK for Android 9.x (com.mapbox.mapboxsdk.style.sources.Source): not
// the real library; a style source that keeps its id. getId is used by Style.
package com.mapbox.mapboxsdk.style.sources;

import androidx.annotation.NonNull;

/**
 * Base of the style sources.
 */
public abstract class Source {

    private final String id;

    protected Source(String id) {
        this.id = id;
    }

    @NonNull
    public String getId() {
        return id;
    }
}
