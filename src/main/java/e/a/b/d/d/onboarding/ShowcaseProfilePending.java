/*
 * Emits the negation of the tracking service's onboarding-complete flag as a Single of Boolean, so
 * it is true while onboarding is unfinished; params is ignored.
 */
package e.a.b.d.d.onboarding;

import app.data.service.TrackingService;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class ShowcaseProfilePending {
    private final TrackingService configService;

    public ShowcaseProfilePending(TrackingService configService) {
        this.configService = configService;
    }

    public Single<Boolean> execute(ShowcaseProfilePendingParams params) {
        // fromCallable reads the flag at subscription time, so each subscriber sees the current
        // value rather than one captured when execute ran.
        Single<Boolean> single = Single.fromCallable(new Callable<Boolean>() {
            @Override
            public final Boolean call() {
                return !configService.isOnBoardingComplete();
            }
        });
        return single;
    }

    public static final class ShowcaseProfilePendingParams {
    }
}
