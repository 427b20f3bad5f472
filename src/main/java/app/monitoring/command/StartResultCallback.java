package app.monitoring.command;

import messaging.callback.Callback;

import f.b.c_2;

import fr.galmezo.proxima.model.result.AckResult;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps an acknowledgement to completion and a failure exception to an error on the emitter.
 */
public final class StartResultCallback implements Callback<AckResult> {
    final c_2 emitter;

    @Override
    public void onFailure(Exception exception) {
            Intrinsics.checkNotNullParameter(exception, "exception");
            emitter.onError((Throwable)exception);
    }

    @Override
    public void onSuccess(AckResult result) {
            Intrinsics.checkNotNullParameter(result, "result");
            emitter.onComplete();
    }

    StartResultCallback(c_2 emitter) {
            this.emitter = emitter;
    }
}
