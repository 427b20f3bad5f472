package app.data.service;

/**
 * Contract to toggle, start, stop and refresh monitoring, all as Completables. The nested holder
 * lets callers invoke canMonitoring with an omitted argument: it fills in the default value and
 * then delegates to the instance method.
 */
public interface Monitoring {

    io.reactivex.Completable canMonitoring(boolean enabled);

    io.reactivex.Completable startMonitoring();

    io.reactivex.Completable stopMonitoring();

    io.reactivex.Completable refreshMonitoring();

    public final class MonitoringDefaults {
        // applies the default argument (true) when bit 0 of the mask is set
        public static io.reactivex.Completable canMonitoringDefault(
                Monitoring monitoring,
                boolean isEnabled,
                int i,
                Object obj) {
            // A non-null obj is rejected before any default is applied, so only calls passing null
            // reach canMonitoring.
            if (obj != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: canMonitoring");
            }
            // Only bit 0 is tested. For example, i = 1 forces true even if false was passed, i = 0
            // keeps the caller's value, and i = 2 also keeps it.
            if ((i & 1) != 0) {
                isEnabled = true;
            }
            return monitoring.canMonitoring(isEnabled);
        }
    }
}
