/*
 * Turns a Maybe into Singles that emit whether or not the Maybe held a value.
 */
@file:JvmName("RxExtensionsKt")

package app.core.util

import app.core.resource.Optional
import io.reactivex.Maybe
import io.reactivex.Single


fun <T> Maybe<T>.isNotEmpty(): Single<Boolean> =
    this.isEmpty.map(Boolean::not)

/**
 * An empty Maybe becomes Optional.empty(), and a value is wrapped with Optional.of.
 */
fun <T> Maybe<T>.toSingleOptional(): Single<Optional<T>> =
    this.map<Optional<T>> { Optional.of(it) }.toSingle(Optional.empty())
