package fr.galmezo.apptourism.presentation.mvp.ludictour.puzzle.board;

import androidx.recyclerview.widget.DiffUtil;

import fr.galmezo.apptourism.presentation.mvp.ludictour.puzzle.PuzzleState;

/**
 * Supplies a shared DiffUtil item callback for lists of puzzle deck pieces.
 */
public final class PuzzleDiff {

    // DiffUtils Configuration
    private static final DiffUtil.ItemCallback<PuzzleState.Solving.DeckPiece> callback = new PuzzleDiffCallback();

    public static final DiffUtil.ItemCallback<PuzzleState.Solving.DeckPiece> getCallback() {
        return callback;
    }

    private static final class PuzzleDiffCallback extends DiffUtil.ItemCallback<PuzzleState.Solving.DeckPiece> {
        @Override
        public boolean areItemsTheSame(PuzzleState.Solving.DeckPiece oldItem, PuzzleState.Solving.DeckPiece newItem) {
            // Pieces are matched by their shown value; two pieces with the same shown value count
            // as one item.
            return oldItem.getShown() == newItem.getShown();
        }

        @Override
        public boolean areContentsTheSame(PuzzleState.Solving.DeckPiece oldItem, PuzzleState.Solving.DeckPiece newItem) {
            // Only the value is compared, so a change in any other field gives no rebind.
            return oldItem.getValue() == newItem.getValue();
        }
    }

}
