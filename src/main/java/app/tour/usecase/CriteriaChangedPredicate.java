/*
 * Maps a previously stored criteria, if any, to whether its location differs from that of a given
 * new criteria. SaveSearchCriteria uses the result as its location-changed flag.
 */
package app.tour.usecase;

import app.core.resource.Optional;
import fr.galmezo.apptourism.domain.model.CriteriaEntity;
import io.reactivex.functions.Function;
import java.util.Objects;

final class CriteriaChangedPredicate<T, R> implements Function<Optional<CriteriaEntity>, Boolean> {

  /**
   * The new criteria that every stored value is compared against.
   */
  final CriteriaEntity criteria;

  CriteriaChangedPredicate(CriteriaEntity criteria) {
    this.criteria = criteria;
  }

  // True when no criteria was saved before or its location differs
  @Override public Boolean apply(Optional<CriteriaEntity> oldCriteriaOptional) {
    // Objects.equals treats two null locations as equal, so going from null to null counts as
    // unchanged.
    return oldCriteriaOptional.isPresent() ? !Objects.equals(
        (oldCriteriaOptional.getValue().getLocation()), criteria.getLocation()) : true;
  }
}
