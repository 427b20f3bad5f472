/*
 * Adapts an arrival callback into a Single result by wrapping the location in an Optional and
 * signalling success.
 */
package app.location2;

import app.core.resource.Optional;
import app.data.service.NavigationService;

import io.reactivex.SingleEmitter;

import fr.galmezo.apptourism.domain.model.LocationEntity;

public final class SingleLocationListener implements NavigationService.ArrivalListener {
    final SingleEmitter subscriber;

    SingleLocationListener(SingleEmitter<? super Optional<LocationEntity>> subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onArrival(LocationEntity locationEntity) {
        // After the first success the emitter ignores further signals, so only the first arrival
        // counts.
        this.subscriber.onSuccess(Optional.Companion.of(locationEntity));
    }
}
