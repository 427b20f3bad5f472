/*
 * Maps a stored Short code to the pending action on a favorite.
 */
package app.data.model

/**
 * Change to a favorite that still has to be sent to the server; the code is what FavoriteDB
 * stores in its actionType column.
 */
enum class ItemAction(val code: Short) {
    ADD(0),
    DELETE(1);

    /**
     * A null code equals no Short value, so it falls through to null.
     */
    companion object {
        /**
         * A null or unknown code means no pending action and gives null.
         */
        fun fromCode(code: Short?): ItemAction? = values().firstOrNull { it.code == code }
    }
}
