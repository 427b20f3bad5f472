/*
 * Stops an AnimatorSet's animations at their end values, choosing by API level between ending the
 * whole set and ending each child.
 */
@file:JvmName("AnimatorExtensionsKt")

package app.core.util

import android.animation.AnimatorSet
import android.os.Build

/**
 * Ends every running animation in the set.
 */
fun AnimatorSet.endAllAnimations() {
    // From API 26 end() on the set is used as is; on older levels each child is ended one by
    // one.
    if (Build.VERSION.SDK_INT >= 26) {
        end()
    } else {
        // A set with no children is left as it is.
        childAnimations?.forEach { it.end() }
    }
}
