package app.core.resource;

import android.content.BroadcastReceiver;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RxPendingResultKt {

    private static final Function1<Object, Unit> noOpConsumer = NoOpConsumer.INSTANCE;

    private static final Function1<Throwable, Unit> noOpErrorHandler = NoOpErrorHandler.INSTANCE;

    private static final Function0<Unit> noOpCompletion = NoOpCompletion.INSTANCE;

    /**
     * Lets a broadcast receiver keep running after onReceive returns, and calls finish on the
     * pending result once the Completable ends. The callback runs before finish, so it still has
     * time to do its work first.
     */
    public static final Disposable subscribeByAsync(Completable receiver, final BroadcastReceiver.PendingResult pendingResult, final Function1<? super Throwable, Unit> onError, final Function0<Unit> onComplete) {
        // finish is called on both the error and the complete path. The system keeps the broadcast
        // open until one of them runs.
        Disposable subscribeBy = SubscribersKt.subscribeBy(receiver, throwable -> {
            onError.invoke(throwable);
            pendingResult.finish();
            return Unit.INSTANCE;
        }, () -> {
            onComplete.invoke();
            pendingResult.finish();
            return Unit.INSTANCE;
        });
        return subscribeBy;
    }

    /**
     * Same as subscribeByAsync, but for a Single: the value is handed to onSuccess before the
     * pending result is finished.
     */
    public static final <T> Disposable subscribeSingleByAsync(Single<T> receiver, final BroadcastReceiver.PendingResult pendingResult, final Function1<? super Throwable, Unit> onError, final Function1<? super T, Unit> onSuccess) {
        Disposable subscribeBy = SubscribersKt.subscribeBy(receiver, throwable -> {
            onError.invoke(throwable);
            pendingResult.finish();
            return Unit.INSTANCE;
        }, value -> {
            onSuccess.invoke(value);
            pendingResult.finish();
            return Unit.INSTANCE;
        });
        return subscribeBy;
    }

    // Default-argument entry point: bit 2 selects the no-op error handler, bit 4 the no-op completion.
    public static Disposable subscribeByAsync$default(Completable receiver, BroadcastReceiver.PendingResult pendingResult, Function1 onError, Function0 onComplete, int mask, Object marker) {
        // Passing the no-op handler still routes errors through subscribeBy's error path, so a
        // failure also ends in finish.
        return subscribeByAsync(receiver, pendingResult, (mask & 2) != 0 ? noOpErrorHandler : onError, (mask & 4) != 0 ? noOpCompletion : onComplete);
    }

    // Default-argument entry point: bit 2 selects the no-op error handler, bit 4 the no-op success callback.
    public static Disposable subscribeSingleByAsync$default(Single receiver, BroadcastReceiver.PendingResult pendingResult, Function1 onError, Function1 onSuccess, int mask, Object marker) {
        return subscribeSingleByAsync(receiver, pendingResult, (mask & 2) != 0 ? noOpErrorHandler : onError, (mask & 4) != 0 ? noOpConsumer : onSuccess);
    }
}
