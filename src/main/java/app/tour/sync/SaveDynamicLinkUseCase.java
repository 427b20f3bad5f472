/*
 * Stores a piece of link info through TrackingService.setDynamicLinkInfo, wrapped in a Completable
 * so the write happens as a step of a reactive chain.
 */
package app.tour.sync;

import app.data.service.TrackingService;

import io.reactivex.Completable;
import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class SaveDynamicLinkUseCase {
    private final TrackingService configService;

    public static final class SaveDynamicLinkParams {
        private final String linkInfo;

        public SaveDynamicLinkParams(String linkInfo) {
            // A null linkInfo is rejected at construction, so the write below receives a non-null
            // string.
            Intrinsics.checkNotNullParameter(linkInfo, "linkInfo");
            this.linkInfo = linkInfo;
        }

        public final String getLinkInfo() {
            return this.linkInfo;
        }
    }

    public SaveDynamicLinkUseCase(TrackingService configService) {
        Intrinsics.checkNotNullParameter(configService, "configService");
        this.configService = configService;
    }

    public Completable saveLastDynamicLinkInfo(SaveDynamicLinkParams params) {
        Intrinsics.checkNotNullParameter(params, "params");
        // The write is deferred until subscription and repeats on every subscribe, using the
        // string captured in params. Service exceptions arrive as onError.
        Completable completable = Completable.fromAction(new Action() {
            @Override
            public final void run() {
                SaveDynamicLinkUseCase.getConfigService(SaveDynamicLinkUseCase.this).setDynamicLinkInfo(params.getLinkInfo());
            }
        });
        Intrinsics.checkNotNullExpressionValue(completable, "Completable.fromAction{ \u2026inkInfo(params.linkInfo)}");
        return completable;
    }

    /**
     * Static accessor the anonymous action uses to reach the private field.
     */
    public static final TrackingService getConfigService(SaveDynamicLinkUseCase useCase) {
        return useCase.configService;
    }
}
