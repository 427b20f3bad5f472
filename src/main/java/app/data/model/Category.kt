/*
 * Maps saved codes to step kinds; from scans the six values for the first matching code.
 */
package app.data.model

/**
 * Kind of a ludic tour step (challenge); the code is what a step's saved progress stores.
 */
enum class Category(val code: Int) {
    INFO(0),
    PUZZLE(1),
    QUIZ(2),
    QUESTION(3),
    RACE(4),
    TRIP(5);

    /**
     * Named factory, so Java calls Category.factory.from(code).
     */
    companion object factory {
        /**
         * An unknown code gives null.
         */
        fun from(code: Int): Category? = values().firstOrNull { it.code == code }
    }
}
