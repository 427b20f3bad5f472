/*
 * Each corner is a distinct power of two, so any set of corners fits in one Int with one bit per
 * corner, and DEFAULT carries ALL.
 */
package fr.galmezo.apptourism.presentation.widget.image

private const val TOP_LEFT = 1
private const val TOP_RIGHT = 2
private const val BOTTOM_LEFT = 4
private const val BOTTOM_RIGHT = 8
/**
 * 1 or 2 or 4 or 8 gives 15, all four bits set.
 */
private const val ALL = TOP_LEFT or TOP_RIGHT or BOTTOM_LEFT or BOTTOM_RIGHT

/**
 * Corners of a [RoundedCornersImageView] to round, as bit flags that combine with `or`.
 */
enum class CornerType(val value: Int) {
    /**
     * Every corner rounded.
     */
    DEFAULT(ALL);

    companion object {
        val topLeft = TOP_LEFT
        val topRight = TOP_RIGHT
        val bottomLeft = BOTTOM_LEFT
        val bottomRight = BOTTOM_RIGHT
        val all = ALL
    }
}
