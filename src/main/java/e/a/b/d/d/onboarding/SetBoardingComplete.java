/*
 * Marks onboarding as complete in the tracking service, wrapped in a Completable; the params class
 * carries no data and execute ignores it.
 */
package e.a.b.d.d.onboarding;

import app.data.service.TrackingService;

import io.reactivex.Completable;
import io.reactivex.functions.Action;

public final class SetBoardingComplete {
    private final TrackingService configService;

    public SetBoardingComplete(TrackingService configService) {
        this.configService = configService;
    }

    public Completable execute(SetBoardingCompleteParams params) {
        // fromAction defers the write, so nothing is stored until subscription, and each
        // subscription writes the flag again.
        Completable completable = Completable.fromAction(new Action() {
            @Override
            public final void run() {
                configService.setOnBoardingComplete(true);
            }
        });
        return completable;
    }

    public static final class SetBoardingCompleteParams {
    }
}
