package app.tourism.notification

import app.core.resource.Optional
import app.core.util.isExpired
import io.reactivex.functions.BiFunction
import java.util.Date

// True when notifications are enabled and the last one is older than 20 minutes
class PoiCooldownZipper : BiFunction<Boolean, Optional<Date>, Boolean> {
    /**
     * A null date counts as expired. For example, 1000 × 60 × 20 = 1,200,000 ms, which is 20
     * minutes.
     */
    override fun apply(t1: Boolean, t2: Optional<Date>): Boolean {
        return t1 && t2.orNull().isExpired(1000L * 60 * 20)
    }

}
