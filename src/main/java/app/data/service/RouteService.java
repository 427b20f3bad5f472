package app.data.service;

import f.b.a0;

import fr.galmezo.apptourism.domain.model.scoring.ItemScores;
import fr.galmezo.apptourism.domain.model.scoring.ScoringContext;

public interface RouteService {

    /**
     * Estimate and calculate share one signature and emit item scores.
     */
    a0<ItemScores> estimateRoute(long routeId, ScoringContext context);

    a0<ItemScores> calculateRoute(long routeId, ScoringContext context);
}
