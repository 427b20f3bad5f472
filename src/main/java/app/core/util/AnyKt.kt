/*
 * Pass-through helpers: identity and exhaustive both return their input unchanged and do nothing
 * else.
 */
@file:JvmName("AnyKt")

package app.core.util

/**
 * Returns its argument unchanged, for use where a function value is expected.
 */
fun <T> identity(t: T): T = t

/**
 * Returns its receiver unchanged; read after a `when` it makes that `when` an expression, so the
 * compiler requires it to be exhaustive.
 */
val <T> T.exhaustive: T
    @JvmName("exhaustive") get() = this
