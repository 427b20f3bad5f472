/*
 * A zero-argument function that builds 00:00, which HourMinute's shared startOfDay lazy creates
 * once and then caches.
 */
package fr.galmezo.apptourism.domain.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StartOfDaySupplier extends Lambda<HourMinute> implements Function0<HourMinute> {
    public static final StartOfDaySupplier instance = new StartOfDaySupplier();

    public final HourMinute invoke() {
        return new HourMinute(0, 0);
    }

    StartOfDaySupplier() {
        super(0);
    }
}
