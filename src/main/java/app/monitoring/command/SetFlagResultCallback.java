package app.monitoring.command;

import messaging.callback.Callback;

import f.b.c_2;

import fr.galmezo.proxima.model.result.AckResult;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps the command acknowledgement onto the emitter: success completes, failure errors.
 */
public final class SetFlagResultCallback implements Callback<AckResult> {
    final c_2 emitter;

    @Override
    public void onFailure(Exception exception) {
            Intrinsics.checkNotNullParameter(exception, "exception");
            // A null exception throws in the check instead of reaching the emitter.
            emitter.onError((Throwable)exception);
    }

    @Override
    public void onSuccess(AckResult result) {
            Intrinsics.checkNotNullParameter(result, "result");
            emitter.onComplete();
    }

    SetFlagResultCallback(c_2 emitter) {
            this.emitter = emitter;
    }
}
