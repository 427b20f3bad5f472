/*
 * Both touch entry points first refresh which part of the sheet the current gesture started on.
 * They then pass the event to the standard behavior only if the gesture started on the toggle
 * container. The decision is taken on ACTION_DOWN alone, so a drag that starts elsewhere stays
 * ignored even if it later crosses the container.
 */
package fr.galmezo.apptourism.presentation.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Bottom sheet behavior whose sheet is dragged by touch only from its toggle button container, so
 * the lists and the map inside the sheet keep their own gestures. Until a container is set, the
 * whole sheet can be dragged as with the plain behavior.
 */
class CustomBottomSheetBehavior<V : View>(context: Context, attrs: AttributeSet?) :
    BottomSheetBehavior<V>(context, attrs) {

    /**
     * Null until setToggleButtonContainer is called; while it is null, every gesture counts as on
     * the container.
     */
    private var toggleButtonContainer: View? = null

    // Whether the current gesture went down on the toggle button container; decided on each
    // ACTION_DOWN and kept until the next one.
    private var touchOnToggleButton = true

    /**
     * Sets the view, inside the sheet, from which the sheet can be dragged.
     */
    fun setToggleButtonContainer(container: View) {
        toggleButtonContainer = container
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        updateTouchTarget(parent, event)
        // The && short-circuits, so for gestures outside the container super never sees the event
        // and neither intercepts nor drags.
        return touchOnToggleButton && super.onInterceptTouchEvent(parent, child, event)
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        updateTouchTarget(parent, event)
        return touchOnToggleButton && super.onTouchEvent(parent, child, event)
    }

    private fun updateTouchTarget(parent: CoordinatorLayout, event: MotionEvent) {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            val container = toggleButtonContainer
            // Coordinates are in the parent's space, as isPointInChildBounds expects. For example,
            // with a container spanning y 0 to 120, a down at y 40 allows the drag and one at y
            // 300 blocks it.
            touchOnToggleButton = container == null ||
                    parent.isPointInChildBounds(container, event.x.toInt(), event.y.toInt())
        }
    }

    /**
     * Callback on the sheet's state changes and slides.
     */
    abstract class BottomSheetCallback : BottomSheetBehavior.BottomSheetCallback()

    companion object {

        /**
         * The behavior of a view laid out in a CoordinatorLayout with a CustomBottomSheetBehavior.
         *
         * @throws IllegalArgumentException when the view has no such behavior.
         */
        fun <V : View> from(view: V): CustomBottomSheetBehavior<V> {
            val params = view.layoutParams as? CoordinatorLayout.LayoutParams
                ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            // Generics are erased, so the cast checks only the behavior's class, not V.
            @Suppress("UNCHECKED_CAST")
            return params.behavior as? CustomBottomSheetBehavior<V>
                ?: throw IllegalArgumentException("The view is not associated with CustomBottomSheetBehavior")
        }
    }
}
