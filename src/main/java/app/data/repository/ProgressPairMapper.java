/*
 * Runs the caller's update on each LudicTourInProgress and tags the result with that tour's id.
 * The next step in filterItems then knows which tour to save progress for.
 */
package app.data.repository;

import io.reactivex.functions.Function;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function1;

import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicTourInProgress;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicTourProgress;

// Pairs the tour id with the progress produced by the update function.
final class ProgressPairMapper<T, R> implements Function<LudicTourInProgress, Pair<? extends Long, ? extends LudicTourProgress>> {

    /**
     * Supplied per call of filterItems.
     */
    final Function1<? super LudicTourInProgress, LudicTourProgress> update;

    @Override
    public final Pair<Long, LudicTourProgress> apply(LudicTourInProgress it) {
        // The update may return null. The pair keeps that null, and filterItems turns it into
        // false without saving.
        return TuplesKt.to(it.getId(), this.update.invoke(it));
    }

    ProgressPairMapper(Function1<? super LudicTourInProgress, LudicTourProgress> update) {
        this.update = update;
    }

}
