// Stand-in for androidx.work.RxWorker (androidx.work:work-rxjava2): not the real library; a small
// RxJava 2 worker over the served work-runtime ListenableWorker.
package androidx.work;

import android.content.Context;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * startWork subscribes to createWork() on the background scheduler and completes its future with
 * the work's result or error; onStopped disposes the subscription.
 */
public abstract class RxWorker extends ListenableWorker {
    private volatile Disposable subscription;

    public RxWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    /**
     * Builds the work; called on the main thread, the returned Single is subscribed to on
     * {@link #getBackgroundScheduler()}.
     */
    @MainThread
    @NonNull
    public abstract Single<Result> createWork();

    /**
     * The worker's background executor as a Scheduler.
     */
    @NonNull
    protected Scheduler getBackgroundScheduler() {
        return Schedulers.from(getBackgroundExecutor());
    }

    @NonNull
    @Override
    public final ListenableFuture<Result> startWork() {
        SettableFuture<Result> future = SettableFuture.create();
        // Unlike the library, results are not observed on the task executor, and cancelling the
        // returned future disposes nothing; only onStopped disposes.
        Disposable disposable = createWork()
                .subscribeOn(getBackgroundScheduler())
                .subscribe(future::set, future::setException);
        subscription = disposable;
        // Stopped while subscribing: onStopped may have run before the field was set.
        if (isStopped()) {
            disposable.dispose();
        }
        return future;
    }

    @Override
    public void onStopped() {
        super.onStopped();
        Disposable disposable = subscription;
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
