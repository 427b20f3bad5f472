/*
 * A zero-argument function that builds 24:00, which HourMinute's shared endOfDay lazy creates on
 * first read and then caches.
 */
package fr.galmezo.apptourism.domain.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EndOfDaySupplier extends Lambda<HourMinute> implements Function0<HourMinute> {
    public final static EndOfDaySupplier instance = new EndOfDaySupplier();

    public final HourMinute invoke() {
        return new HourMinute(24, 0);
    }

    EndOfDaySupplier() {
        super(0);
    }
}
