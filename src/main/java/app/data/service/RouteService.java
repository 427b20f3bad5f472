package app.data.service;

import io.reactivex.Single;

import fr.galmezo.apptourism.domain.model.scoring.ItemScores;
import fr.galmezo.apptourism.domain.model.scoring.ScoringContext;

/**
 * Two routines that each produce ItemScores for a route id in a given ScoringContext.
 */
public interface RouteService {

    Single<ItemScores> estimateRoute(long routeId, ScoringContext context);

    Single<ItemScores> calculateRoute(long routeId, ScoringContext context);
}
