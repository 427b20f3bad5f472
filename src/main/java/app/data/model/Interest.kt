/*
 * Maps back-end desire ids to interests and lists the interests each profile may choose.
 */
package app.data.model

/**
 * What a visitor wishes to do; the id is the desire id the back end uses for contents and
 * criteria. Only the family profile offers CHILDREN.
 */
enum class Interest(val id: Long) {
    CHILDREN(1),
    NATURE(2),
    ADRENALINE(3),
    CULTURE(4),
    SHOPPING(5),
    ZEN(6),
    EAT(7),
    DRINKS(8),
    CHAMPAGNE(9);

    /**
     * fromProfile(FAMILY) gives all nine; any other profile gives the eight from NATURE to
     * CHAMPAGNE.
     */
    companion object {
        /**
         * Throws for an id that is not one of the interests.
         */
        fun fromId(id: Long): Interest = values().first { it.id == id }

        /**
         * The interests a profile can pick, in declaration order.
         */
        fun fromProfile(profile: Profile): List<Interest> =
            if (profile == Profile.FAMILY) values().toList() else values().filter { it != CHILDREN }
    }
}
