/*
 * Builds a location stream that starts with the service's current position, when it has one, and
 * then carries every later arrival callback. Each subscription registers its own listener and
 * removes it on disposal. The listener only emits next items, so the live part never completes;
 * disposing the stream is what detaches it.
 */
package app.location2;

import app.data.service.NavigationService;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

import fr.galmezo.apptourism.domain.model.LocationEntity;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class LocationUpdatesUseCase {
    private final NavigationService locationService;

    public static final class LocationUpdatesParams {

    }

    public LocationUpdatesUseCase(NavigationService locationService) {
        Intrinsics.checkNotNullParameter(locationService, "locationService");
        this.locationService = locationService;
    }

    /**
     * Cold: nothing is registered until subscription, and each subscriber gets a separate
     * LocationUpdateListener.
     */
    private final Observable<LocationEntity> createLocationStream() {
        Observable<LocationEntity> create = Observable.create(new ObservableOnSubscribe<LocationEntity>() {
            @Override
            public final void subscribe(ObservableEmitter<LocationEntity> emitter) {
                Intrinsics.checkNotNullParameter(emitter, "emitter");
                final LocationUpdateListener locationUpdateListener = new LocationUpdateListener(emitter);
                LocationUpdatesUseCase.getLocationService(LocationUpdatesUseCase.this).addArrivalListener(locationUpdateListener);
                // The cancellable removes exactly the listener added above, so repeated
                // subscriptions do not leave listeners behind.
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public final void cancel() {
                        LocationUpdatesUseCase.getLocationService(LocationUpdatesUseCase.this).removeArrivalListener(locationUpdateListener);
                    }
                });
            }
        });
        Intrinsics.checkNotNullExpressionValue(create, "Observable.create { emit\u2026ner(listener) }\n        }");
        return create;
    }

    public Observable<LocationEntity> observeLocation(LocationUpdatesParams params) {
        Intrinsics.checkNotNullParameter(params, "params");
        // merge subscribes to both sources at once. The Maybe emits the current location when
        // getCurrentLocation returns non-null and just completes on null, leaving only the
        // arrivals. An exception from getCurrentLocation ends the merged stream with an error.
        Observable<LocationEntity> observable = Observable.merge(Maybe.fromCallable(new Callable<LocationEntity>() {
            @Override
            public final LocationEntity call() {
                return LocationUpdatesUseCase.getLocationService(LocationUpdatesUseCase.this).getCurrentLocation();
            }
        }).toObservable(), createLocationStream());
        Intrinsics.checkNotNullExpressionValue(observable, "Observable.merge(\n      \u2026serveLocation()\n        )");
        return observable;
    }

    public static final NavigationService getLocationService(LocationUpdatesUseCase useCase) {
        return useCase.locationService;
    }
}
