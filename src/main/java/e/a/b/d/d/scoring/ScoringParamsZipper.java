/*
 * Zip function for GetScoringParams: it combines the criteria captured at construction with a
 * resolved location and a location count to form a ScoringContext.
 */
package e.a.b.d.d.scoring;

import io.reactivex.functions.BiFunction;

import fr.galmezo.apptourism.domain.model.CriteriaEntity;
import fr.galmezo.apptourism.domain.model.LocationEntity;
import fr.galmezo.apptourism.domain.model.scoring.ScoringContext;

public final class ScoringParamsZipper<T1, T2, R> implements BiFunction<LocationEntity, Long, ScoringContext> {
    final CriteriaEntity criteria;

    public ScoringParamsZipper(CriteriaEntity criteriaEntity) {
        this.criteria = criteriaEntity;
    }

    @Override
    public final ScoringContext apply(LocationEntity locationEntity, Long u) {
        CriteriaEntity criteriaEntity = this.criteria;
        // The count arrives boxed and is unboxed into the context's long field.
        return new ScoringContext(criteriaEntity, locationEntity, u.longValue());
    }
}
