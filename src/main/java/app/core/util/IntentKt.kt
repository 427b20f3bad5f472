/*
 * Fetches an intent's extras, throwing IllegalArgumentException when it has none.
 */
@file:JvmName("IntentKt")

package app.core.util

import android.content.Intent
import android.os.Bundle

fun requireExtras(intent: Intent): Bundle =
    intent.extras ?: throw IllegalArgumentException("No extras provided")
