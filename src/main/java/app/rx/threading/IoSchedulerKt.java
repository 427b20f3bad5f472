package app.rx.threading;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public final class IoSchedulerKt {
    /**
     * Only the subscription moves to the io pool; downstream callbacks stay on whatever thread
     * emits.
     */
    public static final Completable completableOnIo(Completable $this$subscribeOnIO) {
        Completable result = $this$subscribeOnIO.subscribeOn(Schedulers.io());
        return result;
    }

    /**
     * Emits on an io thread, so observers must switch threads themselves before touching views.
     */
    public static final <T> Single<T> singleOnIo(Single<T> $this$subscribeOnIO) {
        Single<T> result = $this$subscribeOnIO.subscribeOn(Schedulers.io());
        return result;
    }
}
