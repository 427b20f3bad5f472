/*
 * Bridges the service's arrival callbacks into an Observable emitter, forwarding each non-null
 * location as a next item.
 */
package app.location2;

import app.data.service.NavigationService;

import io.reactivex.ObservableEmitter;

import fr.galmezo.apptourism.domain.model.LocationEntity;

public final class LocationUpdateListener implements NavigationService.ArrivalListener {
    final ObservableEmitter emitter;

    LocationUpdateListener(ObservableEmitter<? super LocationEntity> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onArrival(LocationEntity locationEntity) {
        // Null arrivals are dropped because RxJava emitters reject null items.
        if (locationEntity != null) {
            this.emitter.onNext(locationEntity);
        }
    }
}
