@file:JvmName("OneShotExtensionsKt")

package app.core.util

import io.reactivex.disposables.Disposable

// Returns the receiver unchanged.
fun Disposable.asOneShot(): Disposable = this
