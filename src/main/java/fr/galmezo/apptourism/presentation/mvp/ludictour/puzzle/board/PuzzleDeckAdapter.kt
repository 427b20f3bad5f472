/*
 * Shows the deck pieces as fixed-size square image views, each drawing the bitmap at the piece's
 * value in a shared bitmap list. Items arrive through the list adapter and are diffed with
 * PuzzleDiff. Bitmaps are set apart through setBitmaps, which rebinds everything because the item
 * diff cannot see a new bitmap list.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.puzzle.board

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.util.getDimensionPixelSize
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.presentation.mvp.ludictour.puzzle.PuzzleState

/**
 * Horizontal deck of the puzzle pieces not yet on the board. Each item shows the bitmap of its
 * piece; a piece that is not shown (being moved) keeps its slot empty.
 */
class PuzzleDeckAdapter(context: Context) :
        ListAdapter<PuzzleState.Solving.DeckPiece, PuzzleDeckAdapter.PieceHolder>(PuzzleDiff.getCallback()) {

    /**
     * Used as both width and height of every item, so each slot is square.
     */
    private val pieceSize = context.getDimensionPixelSize(R.dimen.ludic_puzzle_deck_size)

    private var bitmaps: List<Bitmap> = emptyList()

    /**
     * Rebinds every item only when the bitmaps change.
     */
    fun setBitmaps(bitmaps: List<Bitmap>) {
        // List inequality compares element by element, so passing an equal list again skips the
        // full rebind.
        if (this.bitmaps != bitmaps) {
            this.bitmaps = bitmaps
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PieceHolder {
        val imageView = ImageView(parent.context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = RecyclerView.LayoutParams(pieceSize, pieceSize)
        }
        return PieceHolder(imageView)
    }

    override fun onBindViewHolder(holder: PieceHolder, position: Int) {
        val piece = getItem(position)
        // A value with no bitmap, such as before setBitmaps is first called, binds a null image
        // instead of throwing.
        holder.bind(bitmaps.getOrNull(piece.value), piece.shown)
    }

    class PieceHolder(private val imageView: ImageView) : RecyclerView.ViewHolder(imageView) {
        fun bind(bitmap: Bitmap?, shown: Boolean) {
            imageView.setImageBitmap(bitmap)
            imageView.visibility = if (shown) View.VISIBLE else View.INVISIBLE
        }
    }
}
