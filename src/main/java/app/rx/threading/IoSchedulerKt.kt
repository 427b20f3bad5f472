/*
 * Subscribes a Completable or Single on RxJava's io scheduler, so results arrive there unless
 * observed elsewhere.
 */
@file:JvmName("IoSchedulerKt")

package app.rx.threading

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

fun Completable.completableOnIo(): Completable =
    subscribeOn(Schedulers.io())

fun <T> Single<T>.singleOnIo(): Single<T> =
    subscribeOn(Schedulers.io())
