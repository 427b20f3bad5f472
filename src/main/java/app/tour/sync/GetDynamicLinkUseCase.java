/*
 * Reads the stored link info from TrackingService and delivers it as a Single<String>.
 */
package app.tour.sync;

import app.data.service.TrackingService;

import io.reactivex.Single;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class GetDynamicLinkUseCase {
    private final TrackingService configService;

    public static final class GetDynamicLinkParams {

    }

    public GetDynamicLinkUseCase(TrackingService configService) {
        Intrinsics.checkNotNullParameter(configService, "configService");
        this.configService = configService;
    }

    public Single<String> getLastDynamicLinkInfo(GetDynamicLinkParams params) {
        Intrinsics.checkNotNullParameter(params, "params");
        // fromCallable reads lazily on each subscription. A thrown exception becomes onError, and
        // a null result is also reported as an error, since a Single cannot emit null.
        Single<String> single = Single.fromCallable(new Callable<String>() {
            @Override
            public final String call() {
                return GetDynamicLinkUseCase.getConfigService(GetDynamicLinkUseCase.this).getDynamicLinkInfo();
            }
        });
        Intrinsics.checkNotNullExpressionValue(single, "Single.fromCallable{conf\u2026getLastDynamicLinkInfo()}");
        return single;
    }

    /**
     * Static accessor the anonymous callable uses to reach the private service.
     */
    public static final TrackingService getConfigService(GetDynamicLinkUseCase useCase) {
        return useCase.configService;
    }
}
