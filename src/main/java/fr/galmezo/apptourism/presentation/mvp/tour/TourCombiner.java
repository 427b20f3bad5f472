/*
 * Pairs a tour with criteria for Rx combining operators: apply casts its two arguments to
 * TourEntity and CriteriaEntity and wraps them in one TourWithCriteria.
 */
package fr.galmezo.apptourism.presentation.mvp.tour;

import fr.galmezo.apptourism.domain.model.CriteriaEntity;
import fr.galmezo.apptourism.domain.model.tour.TourEntity;

import io.reactivex.functions.BiFunction;

/** Simple [Tour] + [Criteria] function. */
public final class TourCombiner<T1, T2, R> implements BiFunction<T1, T2, R> {

    @SuppressWarnings("unchecked")
    @Override
    public final R apply(T1 t1, T2 t2) {
        // Each cast throws ClassCastException when an argument is of another type.
        CriteriaEntity criteriaEntity = (CriteriaEntity) t2;
        TourEntity tour = (TourEntity) t1;
        return (R) new TourWithCriteria(tour, criteriaEntity);
    }
}
