/*
 * A Mapbox MapView that also declares the AndroidX NestedScrollingChild interface; it only
 * forwards the two XML inflation constructors and adds no behavior of its own.
 */
package fr.galmezo.apptourism.presentation.widget.map

import android.content.Context
import android.util.AttributeSet
import com.mapbox.mapboxsdk.maps.MapView

/**
 * [MapView] meant to be used inside nested scrolling containers.
 */
class NestedScrollMapView : MapView, androidx.core.view.NestedScrollingChild {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
}
