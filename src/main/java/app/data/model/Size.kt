/*
 * Wraps a board side in pieces; area squares it, so baseUnits 4 gives 16 pieces.
 */
package app.data.model

/**
 * Side of a square puzzle board, counted in pieces; area is the number of pieces.
 */
data class Size(val baseUnits: Int) {

    val area: Int
        get() = baseUnits * baseUnits

    /**
     * Java calls Size.factory.from.
     */
    companion object factory {
        /**
         * The stored size is the number of pieces on a side: 3 gives a 3 x 3 board.
         */
        fun from(value: Int): Size = Size(value)
    }
}
