/*
 * Turns a list of Completables into one that subscribes to all together and, through
 * mergeDelayError, reports any error only after every one has finished.
 */
package app.favorite.sync;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

import java.util.List;

final class FavoriteListMerger implements Function<List<? extends Completable>, CompletableSource> {
    public static final FavoriteListMerger INSTANCE = new FavoriteListMerger();

    @Override
    public final CompletableSource apply(List<? extends Completable> it) {
        return Completable.mergeDelayError(it);
    }
}
