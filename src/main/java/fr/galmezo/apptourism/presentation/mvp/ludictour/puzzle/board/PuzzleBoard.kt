/*
 * Builds a square grid of puzzle tiles and keeps each tile showing the bitmap of the piece placed
 * at its position. The constructor sizes the grid and adds one image view per tile. Assigning a
 * new bitmaps or pieces list redraws every tile through updateTiles, and missing entries show an
 * empty drawable.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.puzzle.board

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import androidx.gridlayout.widget.GridLayout
import app.core.util.getSimpleDrawable
import app.data.model.Size
import fr.galmezo.apptourism.R
import kotlin.properties.Delegates

class PuzzleBoard(
    context: Context,
    private val grid: GridLayout,
    size: Size
) {

    /**
     * Equal lists are ignored, so reassigning the same contents causes no redraw.
     */
    var bitmaps: List<Bitmap> by Delegates.observable(emptyList()) { _, oldValue, newValue ->
        if (oldValue != newValue) updateTiles()
    }
    var pieces: List<Int> by Delegates.observable(emptyList()) { _, oldValue, newValue ->
        if (oldValue != newValue) updateTiles()
    }
    private val views: Array<PieceView>

    init {
        grid.rowCount = size.baseUnits
        grid.columnCount = size.baseUnits
        // The tile count comes from area, while placement uses baseUnits: index 5 with 3 columns
        // lands at row 1, column 2.
        views = Array(size = size.area,
            init = { index -> createTile(context, index, size.baseUnits) })
        // Draws the initial empty state, since the observers fire only on later assignments.
        updateTiles()
    }

    private fun createTile(context: Context, index: Int, columns: Int): PieceView {
        val imageView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
        }

        val layoutParams = GridLayout.LayoutParams(
            GridLayout.spec(index / columns, 1, 1f),
            GridLayout.spec(index % columns, 1, 1f)
        ).apply {
            // Zero size with weight 1 lets the grid split its space evenly among cells.
            width = 0
            height = 0
        }
        grid.addView(imageView, layoutParams)

        return PieceView(imageView, index)
    }

    // Each tile shows the bitmap of the piece placed at its position, or the empty drawable.
    private fun updateTiles() {
        views.forEach {
            // pieces maps tile position to piece index: with pieces [2, 0], tile 0 shows
            // bitmaps[2], and any out-of-range value falls back to empty.
            val index = pieces.getOrNull(it.index)
            val bitmap = index?.let { bitmaps.getOrNull(index) }
            it.setBitmap(bitmap)
        }
    }

    class PieceView(private val view: View, val index: Int) {

        private val imageView = view as ImageView
        /**
         * Loaded once per tile, on first need.
         */
        private val emptyDrawable by lazy(LazyThreadSafetyMode.NONE) {
            view.context.getSimpleDrawable(R.drawable.ludic_step_puzzle_board_empty)
        }

        fun setBitmap(bitmap: Bitmap?) {
            when {
                bitmap != null -> imageView.setImageBitmap(bitmap)
                else -> imageView.setImageDrawable(emptyDrawable)
            }
        }

    }

}
