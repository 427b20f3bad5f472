/*
 * Maps stored criteria codes to time spans; fromValue scans the values in order, and isSet tells a
 * chosen span from the default.
 */
package app.data.model

/**
 * Time the visitor has, as chosen in the search criteria; the code is what CriteriaDB stores and
 * minutes is the time span it stands for (0 for NO_MATTER).
 */
enum class Duration(val code: Int, val minutes: Int) {
    NO_MATTER(0, 0),
    HALF_HOUR(1, 30),
    ONE_HOUR(2, 60),
    ONE_HOUR_AND_HALF(3, 90),
    TWO_HOURS(4, 120),
    THREE_HOURS(5, 180),
    /**
     * 4 * 60 is 240 minutes and 8 * 60 is 480, so ONE_DAY counts eight hours.
     */
    HALF_DAY(6, 4 * 60),
    ONE_DAY(7, 8 * 60);

    /**
     * False only for NO_MATTER.
     */
    fun isSet(): Boolean = this != NO_MATTER

    /**
     * Named factory, so Java calls Duration.factory.fromValue.
     */
    companion object factory {
        /**
         * A null or unknown code falls back to NO_MATTER.
         */
        fun fromValue(value: Int?): Duration = values().firstOrNull { it.code == value } ?: NO_MATTER
    }
}
