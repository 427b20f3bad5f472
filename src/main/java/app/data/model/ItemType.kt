/*
 * Maps the Int opinion item code to POI or TOUR.
 */
package app.data.model

/**
 * Kind of item an opinion is about; the code is the type the opinion endpoints and the opinion
 * cache use.
 */
enum class ItemType(val code: Int) {
    POI(1),
    TOUR(2);

    /**
     * first throws NoSuchElementException on an unknown code.
     */
    companion object {
        /**
         * Throws for a code that is not one of the two.
         */
        fun fromValue(value: Int): ItemType = values().first { it.code == value }
    }
}
