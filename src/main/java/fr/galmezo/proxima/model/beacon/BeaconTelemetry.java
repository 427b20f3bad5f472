/*
 * Immutable holder of four telemetry values for a beacon: telemetry version, battery millivolts,
 * PDU count and uptime. All are longs set once in the constructor and exposed unchanged through
 * getters.
 */
package fr.galmezo.proxima.model.beacon;

public class BeaconTelemetry {
    private final long mTelemetryVersion;
    private final long mBatteryMilliVolts;
    private final long mPduCount;
    private final long mUptime;

    public BeaconTelemetry(long telemetryVersion, long batteryMilliVolts, long pduCount, long uptime) {
        mTelemetryVersion = telemetryVersion;
        mBatteryMilliVolts = batteryMilliVolts;
        mPduCount = pduCount;
        mUptime = uptime;
    }

    public long getBatteryMilliVolts() {
        return mBatteryMilliVolts;
    }

    public long getPduCount() {
        return mPduCount;
    }

    public long getTelemetryVersion() {
        return mTelemetryVersion;
    }

    public long getUptime() {
        return mUptime;
    }
}
