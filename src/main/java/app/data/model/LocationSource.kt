/*
 * Maps the stored settings code to where distances are measured from.
 */
package app.data.model

/**
 * Where distances are measured from: the user's position or the location searched in the
 * criteria; the code is what the settings store.
 */
enum class LocationSource(val code: Int) {
    FROM_USER_POSITION(0),
    FROM_SEARCHED_LOCATION(1);

    /**
     * first throws NoSuchElementException on an unknown code, such as 2.
     */
    companion object {
        /**
         * Throws for a code that is not one of the two.
         */
        fun fromCode(code: Int): LocationSource = values().first { it.code == code }
    }
}
