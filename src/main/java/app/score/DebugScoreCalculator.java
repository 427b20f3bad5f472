/*
 * Implements RouteService without computing anything: calculateRoute and estimateRoute both return
 * a Single that fails with an IllegalStateException, ignoring the item id and the scoring context.
 */
package app.score;

import app.data.service.RouteService;

import io.reactivex.Single;

import fr.galmezo.apptourism.domain.model.scoring.ItemScores;
import fr.galmezo.apptourism.domain.model.scoring.ScoringContext;

import org.jetbrains.annotations.NotNull;

public final class DebugScoreCalculator implements RouteService {
    @NotNull
    @Override
    public Single<ItemScores> calculateRoute(long itemId, @NotNull ScoringContext params) {
        // The error is created when the method is called, so every subscriber to this Single
        // receives the same exception instance.
        Single<ItemScores> single = Single.error(new IllegalStateException("Not in debug"));
        return single;
    }

    @NotNull
    @Override
    public Single<ItemScores> estimateRoute(long itemId, @NotNull ScoringContext params) {
        Single<ItemScores> single = Single.error(new IllegalStateException("Not in debug"));
        return single;
    }
}
