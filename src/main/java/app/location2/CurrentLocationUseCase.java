/*
 * Resolves one current position as an Optional. It first asks the navigation service for a
 * location and, only when that comes back empty, switches guidance on and waits for the next
 * arrival callback. The caller's timeout bounds that wait, which falls back to an empty Optional,
 * and guidance is switched off again however the wait ends. Listener registration and removal
 * follow the subscription, so no listener stays registered after the Single finishes or is
 * disposed.
 */
package app.location2;

import app.core.resource.Optional;
import app.data.service.NavigationService;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Function;

import fr.galmezo.apptourism.domain.model.LocationEntity;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class CurrentLocationUseCase {
    private final NavigationService locationService;

    public static final class CurrentLocationParams {
        /**
         * Upper bound in milliseconds on the fallback wait for a fresh arrival; the first lookup
         * is not bounded by it.
         */
        private final long timeoutMillis;

        public CurrentLocationParams(long timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
        }

        public final long getTimeoutMillis() {
            return this.timeoutMillis;
        }
    }

    public CurrentLocationUseCase(NavigationService locationService) {
        Intrinsics.checkNotNullParameter(locationService, "locationService");
        this.locationService = locationService;
    }

    private final Single<Optional<LocationEntity>> getCurrentLocation2() {
        return locationService.getLocationUpdates();
    }

    private final Single<Optional<LocationEntity>> requestLocationFastMode(long timeoutMillis) {
        // Guidance is enabled lazily on each subscription. andThen subscribes to the one-shot
        // request only after this completes, so the listener is attached with guidance already on.
        Single<Optional<LocationEntity>> single = Completable.fromAction(new Action() {
            @Override
            public final void run() {
                CurrentLocationUseCase.getLocationService(CurrentLocationUseCase.this).setGuidanceEnabled(true);
            }
        }).andThen(requestLocationOnce(timeoutMillis)).doFinally(new Action() {
            @Override
            public final void run() {
                CurrentLocationUseCase.getLocationService(CurrentLocationUseCase.this).setGuidanceEnabled(false);
            }
        });
        Intrinsics.checkNotNullExpressionValue(single, "Completable.fromAction {\u2026vice.setFastMode(false) }");
        return single;
    }

    private final Single<Optional<LocationEntity>> requestLocationOnce(long timeoutMillis) {
        // If no arrival comes within timeoutMillis, the timeout disposes this source, which
        // removes the listener, and emits Optional.empty() instead. For example, 3000 with no
        // callback in 3 s yields empty rather than an error.
        Single<Optional<LocationEntity>> single = Single.create(new SingleOnSubscribe<Optional<LocationEntity>>() {
            @Override
            public final void subscribe(SingleEmitter<Optional<LocationEntity>> subscriber) {
                Intrinsics.checkNotNullParameter(subscriber, "subscriber");
                final SingleLocationListener singleLocationListener = new SingleLocationListener(subscriber);
                CurrentLocationUseCase.getLocationService(CurrentLocationUseCase.this).addArrivalListener(singleLocationListener);
                // Removing the listener on cancel stops the service from holding it once the
                // Single succeeds, times out or is disposed.
                subscriber.setCancellable(new Cancellable() {
                    @Override
                    public final void cancel() {
                        CurrentLocationUseCase.getLocationService(CurrentLocationUseCase.this).removeArrivalListener(singleLocationListener);
                    }
                });
            }
        }).timeout(timeoutMillis, TimeUnit.MILLISECONDS, Single.just(Optional.Companion.empty()));
        Intrinsics.checkNotNullExpressionValue(single, "Single.create<Optional<L\u2026e.just(Optional.empty()))");
        return single;
    }

    public Single<Optional<LocationEntity>> getCurrentLocation(CurrentLocationParams params) {
        Intrinsics.checkNotNullParameter(params, "params");
        Single<Optional<LocationEntity>> single = getCurrentLocation2().flatMap(new Function<Optional<LocationEntity>, SingleSource<? extends Optional<LocationEntity>>>() {
            @Override
            public final SingleSource<? extends Optional<LocationEntity>> apply(Optional<LocationEntity> location) {
                Intrinsics.checkNotNullParameter(location, "location");
                // A present Optional passes through unchanged; an empty one triggers the guided
                // wait. For example, a caller with timeoutMillis 5000 gets either the next arrival
                // or empty after 5 s.
                return location.isPresent() ? Single.just(location) : CurrentLocationUseCase.fetchLocationFast(CurrentLocationUseCase.this, params.getTimeoutMillis());
            }
        });
        Intrinsics.checkNotNullExpressionValue(single, "getCurrentLocation()\n   \u2026          }\n            }");
        return single;
    }

    public static final Single fetchLocationFast(CurrentLocationUseCase useCase, long timeoutMillis) {
        return useCase.requestLocationFastMode(timeoutMillis);
    }

    /**
     * Static accessor the anonymous callbacks use to reach the private service field.
     */
    public static final NavigationService getLocationService(CurrentLocationUseCase useCase) {
        return useCase.locationService;
    }
}
