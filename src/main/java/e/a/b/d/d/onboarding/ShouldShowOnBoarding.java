package e.a.b.d.d.onboarding;

import app.data.service.TrackingService;

import io.reactivex.Single;

import java.util.concurrent.Callable;

/**
 * Use case deciding whether onboarding should be shown.
 */
public final class ShouldShowOnBoarding {
    private final TrackingService configService;

    public ShouldShowOnBoarding(TrackingService configService) {
        this.configService = configService;
    }

    public final TrackingService getConfigService() {
        return this.configService;
    }

    public Single<Boolean> execute(ShouldShowOnBoardingParams params) {
        Single<Boolean> single = Single.fromCallable(new Callable<Boolean>() {
            @Override
            public final Boolean call() {
                // Onboarding is shown exactly when it was never completed; the flag is read at
                // subscription time, not when execute is called.
                return !ShouldShowOnBoarding.this.getConfigService().isOnBoardingComplete();
            }
        });
        return single;
    }

    public static final class ShouldShowOnBoardingParams {
    }
}
