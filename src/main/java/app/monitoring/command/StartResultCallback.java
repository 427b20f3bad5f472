/*
 * Ends one refreshRegions stream from the AckResult callback: an ack completes the emitter, and a
 * failure errors it with the received exception.
 */
package app.monitoring.command;

import messaging.callback.Callback;

import io.reactivex.CompletableEmitter;

import fr.galmezo.proxima.model.result.AckResult;

import kotlin.jvm.internal.Intrinsics;

public final class StartResultCallback implements Callback<AckResult> {
    final CompletableEmitter emitter;

    @Override
    public void onError(Exception exception) {
            Intrinsics.checkNotNullParameter(exception, "exception");
            emitter.onError((Throwable)exception);
    }

    @Override
    public void onSuccess(AckResult result) {
            // The ack's content is not read; a null result throws rather than completing.
            Intrinsics.checkNotNullParameter(result, "result");
            emitter.onComplete();
    }

    StartResultCallback(CompletableEmitter emitter) {
            this.emitter = emitter;
    }
}
