/*
 * Keeps the location from the most recently emitted saved criteria so it can be read synchronously
 * through CriteriaService. The constructor subscribes at once to the criteria stream from the use
 * case. Each emission replaces the held location, an error clears it to null, and the value is
 * null until the first emission arrives.
 */
package app.cache.refresh;

import app.data.service.CriteriaService;
import app.tour.usecase.GetAllItemsUseCase;

import io.reactivex.Observable;
import io.reactivex.rxkotlin.SubscribersKt;

import fr.galmezo.apptourism.domain.model.CriteriaEntity;
import fr.galmezo.apptourism.domain.model.LocationEntity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class LocationHolder implements CriteriaService {
  private LocationEntity location;

  @Override public LocationEntity getLocation() {
    return location;
  }

  /**
   * Subscribing here means the holder starts tracking as soon as it is built, and the subscription
   * is never disposed by this class.
   */
  public LocationHolder(GetAllItemsUseCase getRefreshableSavedCriteria) {
    Intrinsics.checkNotNullParameter(getRefreshableSavedCriteria, "getRefreshableSavedCriteria");

    Observable<CriteriaEntity> criteriaSource = getRefreshableSavedCriteria.execute(new GetAllItemsUseCase.NoParams());
    // The completion callback does nothing, like the default one
    SubscribersKt.subscribeBy(criteriaSource,
        onError -> {
          // On error the held location is cleared, so readers see null instead of a value that may
          // be out of date.
          location = null;
          return Unit.INSTANCE;
        },
        () -> Unit.INSTANCE,
        onSuccess -> {
          location = ((CriteriaEntity) onSuccess).getLocation();
          return Unit.INSTANCE;
        });
  }
}
