package app.cache.refresh;

import app.data.service.CriteriaService;
import app.tour.usecase.GetAllItemsUseCase;

import f.b.n0.e_2;
import f.b.r;

import fr.galmezo.apptourism.domain.model.CriteriaEntity;
import fr.galmezo.apptourism.domain.model.LocationEntity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.x;

/**
 * Keeps the location of the last saved criteria, for use as the CriteriaService.
 */
public final class LocationHolder implements CriteriaService {
  private LocationEntity location;

  @Override public LocationEntity getLocation() {
    return location;
  }

  public LocationHolder(GetAllItemsUseCase getRefreshableSavedCriteria) {
    Intrinsics.checkNotNullParameter(getRefreshableSavedCriteria, "getRefreshableSavedCriteria");

    // Subscribes at construction, so location stays null until the first criteria arrive.
    r<CriteriaEntity> criteriaSource = getRefreshableSavedCriteria.execute(new GetAllItemsUseCase.NoParams());
    // Default-argument call: mask 2 leaves the completion callback at its default
    e_2.h(criteriaSource,
        onError -> {
          // An error resets location to null instead of keeping a stale value.
          location = null;
          return x.a;
        },
        null,
        onSuccess -> {
          location = ((CriteriaEntity) onSuccess).getLocation();
          return x.a;
        },
        2,
        null);
  }
}
