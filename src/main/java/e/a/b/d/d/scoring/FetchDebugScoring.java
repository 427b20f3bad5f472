/*
 * Computes item scores for one item in two steps. It first builds a scoring context through
 * GetScoringParams, then passes that context, with the item identifier, to the route service's
 * calculateRoute. The Maybe from GetScoringParams is converted with toSingle, so when no context
 * can be built the chain fails with a NoSuchElementException instead of completing empty.
 */
package e.a.b.d.d.scoring;

import app.data.service.RouteService;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import fr.galmezo.apptourism.domain.model.scoring.ItemScores;
import fr.galmezo.apptourism.domain.model.scoring.ScoringContext;

public final class FetchDebugScoring {
    private final RouteService debugScoringService;
    private final GetScoringParams getScoringParams;

    public static final class FetchDebugScoringParams {
        private final long identifier;

        public FetchDebugScoringParams(long identifier) {
            this.identifier = identifier;
        }

        public final long getIdentifier() {
            return this.identifier;
        }
    }

    public FetchDebugScoring(RouteService debugScoringService, GetScoringParams getScoringParams) {
        this.debugScoringService = debugScoringService;
        this.getScoringParams = getScoringParams;
    }

    public Single<ItemScores> execute(final FetchDebugScoringParams params) {
        // A fresh empty input is created on each call; GetScoringParams does not read its
        // contents.
        Single result = getScoringParams.execute(new GetScoringParams.GetScoringParamsInput()).toSingle().flatMap(new Function<ScoringContext, SingleSource<? extends ItemScores>>() {
            @Override
            public final SingleSource<? extends ItemScores> apply(ScoringContext scoringParams) {
                return debugScoringService.calculateRoute(params.getIdentifier(), scoringParams);
            }
        });
        return result;
    }
}
