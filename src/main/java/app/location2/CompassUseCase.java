/*
 * Exposes the float readings of the injected SignalService as an Observable. The use case adds no
 * logic of its own, so subscription, threading and completion all follow readSignal.
 */
package app.location2;

import app.data.service.SignalService;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class CompassUseCase {
    private final SignalService compassService;

    public static final class CompassParams {

    }

    public CompassUseCase(SignalService compassService) {
        Intrinsics.checkNotNullParameter(compassService, "compassService");
        this.compassService = compassService;
    }

    public Observable<Float> observeCompass(CompassParams params) {
        Intrinsics.checkNotNullParameter(params, "params");
        return this.compassService.readSignal();
    }
}
