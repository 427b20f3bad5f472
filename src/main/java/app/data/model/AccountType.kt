/*
 * Kind of account by stored code; fromId scans the three values in declaration order for the
 * matching code.
 */
package app.data.model

/**
 * Kind of account a user signs up with; the code is what the back end stores.
 */
enum class AccountType(val code: Int) {
    NORMAL(0),
    FACEBOOK(1),
    GOOGLE(2);

    companion object {
        /**
         * Throws for a code that is not one of the three.
         */
        @JvmStatic
        fun fromId(id: Int): AccountType = values().first { it.code == id }
    }
}
