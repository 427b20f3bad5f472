package app.data.service;

public interface Monitoring {

    f.b.b_2 canMonitoring(boolean enabled);

    f.b.b_2 startMonitoring();

    f.b.b_2 stopMonitoring();

    f.b.b_2 refreshMonitoring();

    public final class MonitoringDefaults {
        // applies the default argument (true) when bit 0 of the mask is set
        public static f.b.b_2 canMonitoringDefault(
                Monitoring monitoring,
                boolean isEnabled,
                int i,
                Object obj) {
            // A non-null marker means a super call, which is rejected.
            if (obj != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: canMonitoring");
            }
            // Only bit 0 is read; other bits are ignored.
            if ((i & 1) != 0) {
                isEnabled = true;
            }
            return monitoring.canMonitoring(isEnabled);
        }
    }
}
