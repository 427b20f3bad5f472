/*
 * Each instance is built around one subscription's emitter, so a single acknowledgement or failure
 * ends exactly that updateToolbar stream and no other.
 */
package app.monitoring.command;

import messaging.callback.Callback;

import io.reactivex.CompletableEmitter;

import fr.galmezo.proxima.model.result.AckResult;

import kotlin.jvm.internal.Intrinsics;

/**
 * Completes the updateToolbar stream on acknowledgement, and errors it with the failure exception.
 */
public final class UnbindToolbarResultCallback implements Callback<AckResult> {
    final CompletableEmitter emitter;

    @Override
    public void onError(Exception exception) {
            Intrinsics.checkNotNullParameter(exception, "exception");
            emitter.onError((Throwable)exception);
    }

    @Override
    public void onSuccess(AckResult result) {
            Intrinsics.checkNotNullParameter(result, "result");
            // The AckResult is not inspected; a null one throws before onComplete is reached.
            emitter.onComplete();
    }

    UnbindToolbarResultCallback(CompletableEmitter emitter) {
            this.emitter = emitter;
    }
}
