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
            // Pieces are matched by their value, which no two pieces of a deck share.
            return oldItem.getValue() == newItem.getValue();
        }

        @Override
        public boolean areContentsTheSame(PuzzleState.Solving.DeckPiece oldItem, PuzzleState.Solving.DeckPiece newItem) {
            // The same piece is redrawn when it is shown or hidden.
            return oldItem.getShown() == newItem.getShown();
        }
    }

}
