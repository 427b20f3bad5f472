/*
 * Maps stored criteria codes to how the visitor gets around.
 */
package app.data.model

/**
 * How the visitor gets around, as chosen in the search criteria; the code is what CriteriaDB
 * stores.
 */
enum class Transport(val code: Int) {
    CAR(0),
    BICYCLE(1),
    ON_FOOT(2);

    /**
     * Named factory, so Java calls Transport.factory.fromValue.
     */
    companion object factory {
        /**
         * A null or unknown code falls back to CAR, the criteria default.
         */
        fun fromValue(value: Int?): Transport = values().firstOrNull { it.code == value } ?: CAR
    }
}
