package fr.galmezo.apptourism.presentation.mvp.ludictour.puzzle.image;

import android.graphics.Bitmap;

import app.data.model.Size;

import io.reactivex.Single;

import java.util.List;

/**
 * Loads the photo of a puzzle step and cuts it into the pieces of the board.
 */
public interface PuzzleImageLoader {
    /**
     * Loads the image at url and cuts its centred square into size.baseUnits rows of
     * size.baseUnits pieces. Piece i belongs at board position i, row by row: on a 3 x 3 board,
     * piece 5 is the last one of the middle row.
     */
    Single<List<Bitmap>> loadPieces(String url, Size size);
}
