package app.rx.threading;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class ThreadSwitchKt {
    /**
     * Switch from bg thread to UI thread
     */
    public static final Completable completableFromBgToUI(Completable $this$fromBgToUI) {
        // subscribeOn puts the upstream work on the io pool; observeOn then hands completion and
        // errors to the main thread, so callers may touch views in their handlers.
        Completable result = $this$fromBgToUI.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return result;
    }

    /**
     * Switch from bg thread to UI thread
     */
    public static final <T> Observable<T> observableFromBgToUI(Observable<T> $this$fromBgToUI) {
        // Moving observeOn before subscribeOn would not change where the source runs, only where
        // items are delivered.
        return $this$fromBgToUI.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Switch from bg thread to UI thread
     */
    public static final <T> Single<T> singleFromBgToUI(Single<T> $this$fromBgToUI) {
        // The success value and any error arrive on the main thread.
        Single<T> result = $this$fromBgToUI.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return result;
    }
}
