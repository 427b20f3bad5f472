package app.rx.threading;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;

public final class SubscribeDefaultKt {
    /**
     * Subscribes with the default error and completion handlers.
     */
    public static final Disposable subscribeWithDefaults(Completable $this$subscribeOnly) {
        // The mask 3 selects the library's default error and completion handlers, so the
        // subscription needs no callbacks.
        return SubscribersKt.subscribeBy$default($this$subscribeOnly, null, null, 3, null);
    }

}
