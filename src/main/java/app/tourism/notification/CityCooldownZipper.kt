package app.tourism.notification

import app.core.resource.Optional
import app.core.util.isExpired
import io.reactivex.functions.BiFunction
import java.util.Date

// True when notifications are enabled and the last one is older than 24 hours
class CityCooldownZipper : BiFunction<Boolean, Optional<Date>, Boolean> {
    /**
     * A null date counts as expired. For example, 1000 × 60 × 60 × 24 = 86,400,000 ms, which is 24
     * hours.
     */
    override fun apply(t1: Boolean, t2: Optional<Date>): Boolean {
        return t1 && t2.orNull().isExpired(1000L * 60 * 60 * 24)
    }

}
