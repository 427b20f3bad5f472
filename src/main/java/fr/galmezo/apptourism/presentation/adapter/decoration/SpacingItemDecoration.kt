/*
 * Pads every item by one amount on the left and right and by another on the top and bottom.
 */
package fr.galmezo.apptourism.presentation.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item spacing decoration.
 */
class SpacingItemDecoration(private val horizontalSpacing: Int, private val verticalSpacing: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View,
                                parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.right = horizontalSpacing
        // Both sides share one value, so 8 px gives a 16 px gap between two adjacent items.
        outRect.left = outRect.right
        outRect.bottom = verticalSpacing
        outRect.top = outRect.bottom
    }
}
