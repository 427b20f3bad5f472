/*
 * Builds a TrackingEvent by running the init function on a fresh EventParams, then wrapping the
 * resulting Bundle under the given name.
 */
package e.a.b.f.tracking;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TrackingEventKt {

    public static final TrackingEvent trackingEvent(String name, Function1<? super EventParams, Unit> init) {
        EventParams builder = new EventParams();
        init.invoke(builder);
        return new TrackingEvent(name, builder.getBundle());
    }
}
