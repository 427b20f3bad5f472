/*
 * Holds one IdVizitService behind a Kotlin not-null delegate. getService throws
 * IllegalStateException until setService has stored a value, so setService must be called first.
 */
package fr.galmezo.apptourism.data.network.service;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class ServiceHolder {
    /**
     * This property reference is passed to the delegate on every get and set, and the delegate
     * uses it to name the property in its error.
     */
    static final KProperty[] PROPERTIES;

    // Property reference used by the non-null delegate of "service"
    static {
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl property = new MutablePropertyReference1Impl(ServiceHolder.class, "service",
                "getService()Lfr/galmezo/apptourism/data/network/service/IdVizitService;", 0);
        Reflection.mutableProperty1(property);
        properties[0] = property;
        PROPERTIES = properties;
    }

    private final ReadWriteProperty serviceProperty = Delegates.INSTANCE.notNull();

    public final IdVizitService getService() {
        return (IdVizitService) serviceProperty.getValue(this, PROPERTIES[0]);
    }

    public final void setService(IdVizitService service) {
        // Rejects null, so the delegate never holds null once it is set.
        Intrinsics.checkNotNullParameter(service, "<set-?>");
        serviceProperty.setValue(this, PROPERTIES[0], service);
    }
}
