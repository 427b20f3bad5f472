/*
 * Wraps a value that may be null; a null held value counts as absent everywhere, so empty(),
 * ofNullable(null) and a map whose block returns null all yield equal instances.
 */
package app.core.resource

/**
 * Holds a value that may be absent.
 */
public class Optional<T> private constructor(private val value: T?) {
    /**
     * Throws NullPointerException through !! when empty, so check isPresent first or use orElse or
     * orNull.
     */
    public fun getValue(): T =
        value!!

    public fun isPresent(): Boolean =
        value != null

    /**
     * When empty, block is never called; when block returns null, the result holds null and so
     * reports isPresent false.
     */
    public fun <R> map(block: (T) -> R): Optional<R> {
        return if (value != null) {
            Optional(block(value))
        } else {
            empty()
        }
    }

    public fun orElse(value: T): T {
        return this.value ?: value
    }

    public fun orNull(): T? = value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as Optional<*>

        // Equality compares only the held values, so any two empty instances are equal and share
        // hash 0.
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }

    public companion object {
        public fun <T> ofNullable(value: T?): Optional<T> =
            if(value != null) {
                of(value)
            } else {
                empty()
            }

        public fun <T> of(value: T): Optional<T> =
            Optional(value)

        public fun <T> empty(): Optional<T> =
            Optional(null)
    }
}
