/*
 * Wraps TrackingService.clearDynamicLinkInfo in a Completable so the stored link info is cleared
 * as a step of a reactive chain.
 */
package app.tour.sync;

import app.data.service.TrackingService;

import io.reactivex.Completable;
import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class ClearDynamicLinkUseCase {
    private final TrackingService configService;

    public static final class ClearDynamicLinkParams {

    }

    public ClearDynamicLinkUseCase(TrackingService configService) {
        Intrinsics.checkNotNullParameter(configService, "configService");
        this.configService = configService;
    }

    public Completable clearLastDynamicLinkInfo(ClearDynamicLinkParams params) {
        Intrinsics.checkNotNullParameter(params, "params");
        // fromAction defers the call until subscription and runs it again on each subscribe. An
        // exception from the service surfaces as onError rather than being thrown to the caller.
        Completable completable = Completable.fromAction(new Action() {
            @Override
            public final void run() {
                ClearDynamicLinkUseCase.getConfigService(ClearDynamicLinkUseCase.this).clearDynamicLinkInfo();
            }
        });
        Intrinsics.checkNotNullExpressionValue(completable, "Completable.fromAction{ \u2026arLastDynamicLinkInfo() }");
        return completable;
    }

    /**
     * Static accessor through which the anonymous action reads the private field.
     */
    public static final TrackingService getConfigService(ClearDynamicLinkUseCase useCase) {
        return useCase.configService;
    }
}
