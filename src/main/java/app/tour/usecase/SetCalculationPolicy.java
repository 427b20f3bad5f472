/*
 * Writes a distance calculation policy to the tracking service only when the returned Completable
 * is subscribed, not when execute is called. An exception from the write becomes an error of the
 * Completable. getConfigService returns the same service instance that was passed to the
 * constructor.
 */
package app.tour.usecase;

import app.data.model.LocationSource;
import app.data.service.TrackingService;
import io.reactivex.Completable;
import io.reactivex.functions.Action;

public class SetCalculationPolicy {

    private final TrackingService configService;

    public SetCalculationPolicy(final TrackingService configService) {
        this.configService = configService;
    }

    public static class Params {
        private final LocationSource policy;

        public Params(LocationSource policy) {
            this.policy = policy;
        }

        public LocationSource getPolicy() {
            return policy;
        }
    }

    public Completable execute(final Params params) {
        return Completable.fromAction(new Action() {
            @Override
            public void run() {
                configService.setDistanceCalculationPolicy(params.getPolicy());
            }
        });
    }

    public TrackingService getConfigService() {
        return configService;
    }
}
