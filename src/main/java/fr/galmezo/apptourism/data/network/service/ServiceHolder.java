package fr.galmezo.apptourism.data.network.service;

import kotlin.jvm.internal.Intrinsics;
import kotlin.e0.d.o;
import kotlin.e0.d.x;
import kotlin.f0.d_2;
import kotlin.i0.g_2;

/**
 * Holds an IdVizitService that must be set before it is read.
 */
public final class ServiceHolder {
    /**
     * Property descriptors indexed by position; PROPERTIES[0] describes "service" and both
     * accessors pass it to the delegate.
     */
    static final g_2[] PROPERTIES;

    // Property reference used by the non-null delegate of "service"
    static {
        g_2[] properties = new g_2[1];
        o property = new o(ServiceHolder.class, "service",
                "getService()Lfr/galmezo/apptourism/data/network/service/IdVizitService;", 0);
        x.d(property);
        properties[0] = property;
        PROPERTIES = properties;
    }

    /**
     * Non-null delegate: reading before setService has been called is expected to throw, not
     * return null.
     */
    private final d_2 serviceProperty = kotlin.f0.a.a.a();

    public final IdVizitService getService() {
        // The delegate returns Object, hence the cast.
        return (IdVizitService) serviceProperty.b(this, PROPERTIES[0]);
    }

    public final void setService(IdVizitService service) {
        // Rejects null at once, so the delegate never holds null.
        Intrinsics.checkNotNullParameter(service, "<set-?>");
        serviceProperty.a(this, PROPERTIES[0], service);
    }
}
