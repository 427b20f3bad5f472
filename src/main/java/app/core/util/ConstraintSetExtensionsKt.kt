/*
 * Visibility shortcuts for a ConstraintSet: each one records a visibility for one view id in the
 * set, which takes effect once the set is applied to a layout.
 */
@file:JvmName("ConstraintSetExtensionsKt")

package app.core.util

import androidx.constraintlayout.widget.ConstraintSet

fun ConstraintSet.setVisible(viewId: Int, visible: Boolean) {
    // Values 0 and 8 are View.VISIBLE and View.GONE.
    setVisibility(viewId, if (visible) 0 else 8)
}

fun ConstraintSet.hide(viewId: Int) {
    setVisibility(viewId, 8)
}

fun ConstraintSet.show(viewId: Int) {
    setVisibility(viewId, 0)
}

fun ConstraintSet.makeInvisible(viewId: Int) {
    // Value 4 is View.INVISIBLE, which keeps the view's space in the layout.
    setVisibility(viewId, 4)
}
