/*
 * Obtains item scores for one item through the route service's estimateRoute. It first builds a
 * scoring context with GetScoringParams, then passes the context and the item identifier on. The
 * context's Maybe is turned into a Single with toSingle, so if no context is produced the returned
 * Single fails with a NoSuchElementException rather than emitting.
 */
package e.a.b.d.d.scoring;

import app.data.service.RouteService;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import fr.galmezo.apptourism.domain.model.scoring.ItemScores;
import fr.galmezo.apptourism.domain.model.scoring.ScoringContext;

public final class FetchDebugScoringAlt {
    private final RouteService debugScoringService;
    private final GetScoringParams getScoringParams;

    public static final class FetchDebugScoringAltParams {
        private final long identifier;

        public FetchDebugScoringAltParams(long identifier) {
            this.identifier = identifier;
        }

        public final long getIdentifier() {
            return this.identifier;
        }
    }

    public FetchDebugScoringAlt(RouteService debugScoringService, GetScoringParams getScoringParams) {
        this.debugScoringService = debugScoringService;
        this.getScoringParams = getScoringParams;
    }

    public Single<ItemScores> execute(final FetchDebugScoringAltParams params) {
        // A new empty input object is passed on each call, and the scoring context is rebuilt on
        // every subscription.
        Single result = getScoringParams.execute(new GetScoringParams.GetScoringParamsInput()).toSingle().flatMap(new Function<ScoringContext, SingleSource<? extends ItemScores>>() {
            @Override
            public final SingleSource<? extends ItemScores> apply(ScoringContext scoringParams) {
                return debugScoringService.estimateRoute(params.getIdentifier(), scoringParams);
            }
        });
        return result;
    }
}
