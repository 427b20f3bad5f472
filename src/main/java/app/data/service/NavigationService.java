package app.data.service;

import app.core.resource.Optional;

import io.reactivex.Single;

import fr.galmezo.apptourism.domain.model.LocationEntity;

/**
 * Navigation contract. It provides a synchronous current-location read and a one-shot Optional
 * location result, registers and removes arrival listeners, and has start, stop and guidance
 * switches. Nested callback interfaces define arrival, departure and time-change notifications.
 */
public interface NavigationService {

    LocationEntity getCurrentLocation();

    /**
     * A Single that always emits an Optional, so "no location" arrives as an empty value rather
     * than an error.
     */
    Single<Optional<LocationEntity>> getLocationUpdates();

    void addArrivalListener(ArrivalListener arrivalListener);

    /**
     * Removes the listener added with addArrivalListener.
     */
    void removeArrivalListener(ArrivalListener listener);

    void startNavigation();

    void stopNavigation();

    void setGuidanceEnabled(boolean enabled);

    public interface ArrivalListener {
        void onArrival(LocationEntity locationEntity);
    }

    public interface DepartureListener {
        void onDeparture(LocationEntity locationEntity);
    }

    /**
     * Package-private, unlike the two listener interfaces above, so it is visible only within this
     * package.
     */
    interface LocationCallback {
        void onTimeChanged(Long value);
    }
}
