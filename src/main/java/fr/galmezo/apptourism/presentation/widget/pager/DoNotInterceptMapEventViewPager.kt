package fr.galmezo.apptourism.presentation.widget.pager

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.mapbox.mapboxsdk.maps.MapView

/**
 * ViewPager that leaves horizontal drags over a [MapView] child to the map.
 */
class DoNotInterceptMapEventViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    /**
     * Reporting a MapView as able to scroll makes the pager leave the drag to that child instead
     * of starting a page swipe.
     */
    override fun canScroll(v: View, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean {
        if (v is MapView) {
            return true
        }
        return super.canScroll(v, checkV, dx, x, y)
    }
}
