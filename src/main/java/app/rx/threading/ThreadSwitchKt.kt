@file:JvmName("ThreadSwitchKt")

package app.rx.threading

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Switch from bg thread to UI thread
 */
fun Completable.completableFromBgToUI(): Completable {
    // subscribeOn puts the upstream work on the io pool; observeOn then hands completion and
    // errors to the main thread, so callers may touch views in their handlers.
    return subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

/**
 * Switch from bg thread to UI thread
 */
fun <T> Observable<T>.observableFromBgToUI(): Observable<T> {
    // Moving observeOn before subscribeOn would not change where the source runs, only where
    // items are delivered.
    return subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

/**
 * Switch from bg thread to UI thread
 */
fun <T> Single<T>.singleFromBgToUI(): Single<T> {
    // The success value and any error arrive on the main thread.
    return subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
