/*
 * Maps back-end Long profile ids to who the visitor travels with.
 */
package app.data.model

/**
 * Who the visitor travels with; the code is the profile id the back end uses for contents and
 * criteria.
 */
enum class Profile(val code: Long) {
    FAMILY(1),
    COUPLE(2),
    FRIENDS(3),
    SOLO(4);

    /**
     * first throws NoSuchElementException for a code such as 0 or 5.
     */
    companion object {
        /**
         * Throws for a code that is not one of the four.
         */
        fun fromCode(code: Long): Profile = values().first { it.code == code }
    }
}
