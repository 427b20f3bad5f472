/*
 * Fetches a photo as a bitmap through Glide and slices its centred square into a grid of equal
 * square pieces, listed row by row. loadPieces wraps Glide's blocking future in a Single and maps
 * the loaded bitmap through cut, so nothing is fetched until subscription.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.puzzle.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

import app.data.model.Size;
import app.media.files.MediaFiles;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Default implementation of {@link PuzzleImageLoader}, loading the photo through Glide.
 */
public final class PuzzleImageLoaderImpl implements PuzzleImageLoader {
    private final Context context;

    public PuzzleImageLoaderImpl(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * The image is fetched when the Single is subscribed; the Glide future blocks, so it must be
     * subscribed off the main thread.
     */
    @Override
    public Single<List<Bitmap>> loadPieces(String url, Size size) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(size, "size");
        // The url is first resolved through MediaFiles.getUriOrRemote; a failed Glide load ends
        // the Single with an error instead of a list.
        return Single.fromFuture(Glide.with(context)
                        .asBitmap()
                        .load(MediaFiles.INSTANCE.getUriOrRemote(context, url))
                        .submit())
                .map(image -> cut(image, size.getBaseUnits()));
    }

    /**
     * The side of a piece is the shorter side of the image divided by the number of pieces per
     * side, rounded down; the margins left over are dropped evenly on both ends.
     */
    private static List<Bitmap> cut(Bitmap image, int baseUnits) {
        // Example: a 1000 x 750 image on a 4-piece side gives pieces of 750 / 4 = 187 px; the grid
        // covers 748 px, so left = (1000 - 748) / 2 = 126 and top = (750 - 748) / 2 = 1. A zero
        // baseUnits throws ArithmeticException here.
        int pieceSize = Math.min(image.getWidth(), image.getHeight()) / baseUnits;
        int left = (image.getWidth() - pieceSize * baseUnits) / 2;
        int top = (image.getHeight() - pieceSize * baseUnits) / 2;
        List<Bitmap> pieces = new ArrayList<>(baseUnits * baseUnits);
        for (int row = 0; row < baseUnits; row++) {
            for (int column = 0; column < baseUnits; column++) {
                // Row sets the y offset and column the x offset, so the list index row * baseUnits
                // + column matches the board position.
                pieces.add(Bitmap.createBitmap(image, left + column * pieceSize, top + row * pieceSize, pieceSize, pieceSize));
            }
        }
        return pieces;
    }
}
