package app.rx.threading;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;

public final class SubscribeDefaultKt {
    /**
     * Subscribes with the default error and completion handlers.
     */
    public static final Disposable subscribeWithDefaults(Completable $this$subscribeOnly) {
        // The library's default error and completion handlers, so the subscription needs no
        // callbacks.
        return SubscribersKt.subscribeBy($this$subscribeOnly, error -> {
            RxJavaPlugins.onError(new OnErrorNotImplementedException(error));
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE);
    }

}
