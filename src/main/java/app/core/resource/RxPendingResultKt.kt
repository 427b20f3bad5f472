/*
 * Bridges RxJava streams to a broadcast receiver's pending result. The async subscribe helpers run
 * the caller's callback and then finish the pending result on either terminal event. Omitted
 * callbacks fall back to shared no-op functions defined once at file level.
 */
@file:JvmName("RxPendingResultKt")

package app.core.resource

import android.content.BroadcastReceiver
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

// The shared no-op callbacks are raw Function types on the Java side.
@Suppress("UNCHECKED_CAST")
private val noOpConsumer = NoOpConsumer.INSTANCE as (Any?) -> Unit

@Suppress("UNCHECKED_CAST")
private val noOpErrorHandler = NoOpErrorHandler.INSTANCE as (Throwable) -> Unit

@Suppress("UNCHECKED_CAST")
private val noOpCompletion = NoOpCompletion.INSTANCE as () -> Unit

/**
 * Lets a broadcast receiver keep running after onReceive returns, and calls finish on the
 * pending result once the Completable ends. The callback runs before finish, so it still has
 * time to do its work first.
 */
fun Completable.subscribeByAsync(pendingResult: BroadcastReceiver.PendingResult,
                                 onError: (Throwable) -> Unit = noOpErrorHandler,
                                 onComplete: () -> Unit = noOpCompletion): Disposable =
    // finish is called on both the error and the complete path. The system keeps the broadcast
    // open until one of them runs.
    subscribeBy({
        // The error is passed on first and the broadcast released after it. A Completable ends
        // with either an error or completion, never both, so each subscription finishes the
        // pending result once.
        onError(it)
        pendingResult.finish()
    }, {
        onComplete()
        pendingResult.finish()
    })

/**
 * Same as subscribeByAsync, but for a Single: the value is handed to onSuccess before the
 * pending result is finished.
 */
fun <T : Any> Single<T>.subscribeSingleByAsync(pendingResult: BroadcastReceiver.PendingResult,
                                               onError: (Throwable) -> Unit = noOpErrorHandler,
                                               onSuccess: (T) -> Unit = noOpConsumer): Disposable =
    subscribeBy({
        // A Single signals either success or error, never both, so finish runs once per
        // subscription.
        onError(it)
        pendingResult.finish()
    }, {
        onSuccess(it)
        pendingResult.finish()
    })
