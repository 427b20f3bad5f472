/*
 * Sets the tracking service's showcase-profile flag to true inside a Completable; the params class
 * is empty and execute ignores it.
 */
package e.a.b.d.d.onboarding;

import app.data.service.TrackingService;

import io.reactivex.Completable;
import io.reactivex.functions.Action;

public final class SetProfileComplete {
    private final TrackingService configService;

    public SetProfileComplete(TrackingService configService) {
        this.configService = configService;
    }

    public Completable execute(SetProfileCompleteParams params) {
        // Deferred through fromAction, so the flag is set only when subscribed, once per
        // subscription, and an exception thrown by the service reaches the subscriber as an error.
        Completable completable = Completable.fromAction(new Action() {
            @Override
            public final void run() {
                configService.setShowcaseProfile(true);
            }
        });
        return completable;
    }

    public static final class SetProfileCompleteParams {
    }
}
