/*
 * Reads the distance calculation policy from the tracking service lazily. The read happens on each
 * subscription to the returned Single, not when execute is called, and Params carries nothing.
 */
package app.tour.usecase;

import app.data.model.LocationSource;
import app.data.service.TrackingService;
import io.reactivex.Single;
import java.util.concurrent.Callable;

public class GetCalculationPolicy {

    private final TrackingService configService;

    public GetCalculationPolicy(final TrackingService configService) {
        this.configService = configService;
    }

    public Single<LocationSource> execute(final Params params) {
        return Single.fromCallable(new Callable<LocationSource>() {
            @Override
            public LocationSource call() throws Exception {
                // Anything thrown here reaches subscribers as an error of the Single.
                return configService.getDistanceCalculationPolicy();
            }
        });
    }

    public static class Params{}
}
