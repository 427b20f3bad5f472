package fr.galmezo.proxima.model.settings;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class defining all settings use during the monitoring.
 */

public class MonitoringSettings implements Parcelable {

    /** Default duration of beacon scanning during background and no macro zone. */
    private static final long DURATION_OF_SCAN_PERIOD_IN_BACKGROUND_OUT_REGION     = 10000L;
    /** Default duration between 2 periods of beacon scan during background and no macro zone. */
    private static final long DURATION_BETWEEN_SCAN_PERIOD_IN_BACKGROUND_OUT_REGION= 60000L;
    /** Default duration of beacon scanning during background and macro zone. */
    private static final long DURATION_OF_SCAN_PERIOD_IN_BACKGROUND_IN_REGION      = 2000L;
    /** Default duration between 2 periods of beacon scan during background and macro zone. */
    private static final long DURATION_BETWEEN_SCAN_PERIOD_IN_BACKGROUND_IN_REGION = 10000L;
    /** Default duration of beacon scanning during foreground and no macro zone. */
    private static final long DURATION_OF_SCAN_PERIOD_IN_FOREGROUND_OUT_REGION     = 5000L;
    /** Default duration between 2 periods of beacon scan during foreground and no macro zone. */
    private static final long DURATION_BETWEEN_SCAN_PERIOD_IN_FOREGROUND_OUT_REGION= 5000L;
    /** Default duration of beacon scanning during foreground and macro zone. */
    private static final long DURATION_OF_SCAN_PERIOD_IN_FOREGROUND_IN_REGION      = 2000L;
    /** Default duration between 2 periods of beacon scan during foreground and macro zone. */
    private static final long DURATION_BETWEEN_SCAN_PERIOD_IN_FOREGROUND_IN_REGION = 5000L;

    /** Default duration between 2 calculations of RSSI in a geofence/automatic zone. */
    private static final long DEFAULT_RSSI_FILTER_SAMPLE_DURATION = 20000;

    /** Default minimal duration before informing there is no more beacon signal. */
    private static final long MINIMUM_DELAY_BEFORE_BEACON_LOST = 30000;

    /** Default latency between 2 geofence state notifications. */
    private static final int GEOFENCE_RESPONSIVENESS = 30000;

    /** Default time that location update are requested, in milliseconds. */
    private static final long LOCATION_INTERVAL = 20000; // 20 sec

    /** The fastest rate for active location updates. Updates will never be more frequent than this value.. */
    private static final long LOCATION_FASTEST_INTERVAL = 5000; // 5 sec

    /** Define if the scan results are dispatched in real time. Default false. */
    boolean enableScanResult = false;

    /** Duration of a beacon scanning during background and macro zone. */
    long scanDurationBGFast = DURATION_OF_SCAN_PERIOD_IN_BACKGROUND_IN_REGION;
    /** Duration between 2 scan period during background and macro zone. */
    long scanDelayBGFast    = DURATION_BETWEEN_SCAN_PERIOD_IN_BACKGROUND_IN_REGION;
    /** Duration of a beacon scanning during foreground and macro zone. */
    long scanDurationFGFast = DURATION_OF_SCAN_PERIOD_IN_FOREGROUND_IN_REGION;
    /** Duration between 2 scan period during foreground and macro zone. */
    long scanDelayFGFast    = DURATION_BETWEEN_SCAN_PERIOD_IN_FOREGROUND_IN_REGION;

    /** Duration of a beacon scanning during background and no macro zone. */
    long scanDurationBGSlow = DURATION_OF_SCAN_PERIOD_IN_BACKGROUND_OUT_REGION;
    /** Duration between 2 scan period during background and no macro zone. */
    long scanDelayBGSlow    = DURATION_BETWEEN_SCAN_PERIOD_IN_BACKGROUND_OUT_REGION;
    /** Duration of a beacon scanning during foreground and no macro zone. */
    long scanDurationFGSlow = DURATION_OF_SCAN_PERIOD_IN_FOREGROUND_OUT_REGION;
    /** Duration between 2 scan period during foreground and no macro zone. */
    long scanDelayFGSlow    = DURATION_BETWEEN_SCAN_PERIOD_IN_FOREGROUND_OUT_REGION;

    /** Google geofence responsiveness. */
    int geofenceResponsiveness = GEOFENCE_RESPONSIVENESS;

    /** Time that location update are requested, in milliseconds. */
    long locationInterval = LOCATION_INTERVAL;

    /** The fastest rate for active location updates. Updates will never be more frequent than this value.. */
    long locationFastInterval = LOCATION_FASTEST_INTERVAL;

    /** Duration between 2 calculations of RSSI in a geofence/automatic zone. */
    long rssiFilterDuration = DEFAULT_RSSI_FILTER_SAMPLE_DURATION;

    /** Minimum delay before informing there is no more beacon signal. */
    long minDelayBeforeBeaconLost = MINIMUM_DELAY_BEFORE_BEACON_LOST;

    /**
     * Protected, so outside this package and its subclasses instances come from Builder or the
     * Parcel CREATOR; every field starts at its default above.
     */
    protected MonitoringSettings() {

    }

    public int getGeofenceResponsiveness() {
        return geofenceResponsiveness;
    }

    public long getLocationFastInterval() {
        return locationFastInterval;
    }

    public long getLocationInterval() {
        return locationInterval;
    }

    public long getMinDelayBeforeBeaconLost() {
        return minDelayBeforeBeaconLost;
    }

    public long getRssiFilterDuration() {
        return rssiFilterDuration;
    }

    public long getScanDelayBGFast() {
        return scanDelayBGFast;
    }

    public long getScanDelayBGSlow() {
        return scanDelayBGSlow;
    }

    public long getScanDelayFGFast() {
        return scanDelayFGFast;
    }

    public long getScanDelayFGSlow() {
        return scanDelayFGSlow;
    }

    public long getScanDurationBGFast() {
        return scanDurationBGFast;
    }

    public long getScanDurationBGSlow() {
        return scanDurationBGSlow;
    }

    public long getScanDurationFGFast() {
        return scanDurationFGFast;
    }

    public long getScanDurationFGSlow() {
        return scanDurationFGSlow;
    }

    public boolean scanResultDispatchIsEnabled() {

        return enableScanResult;
    }

    /**
     * Rebuilds settings through the Parcel constructor, whose read order must mirror writeToParcel
     * exactly.
     */
    public static final Creator<MonitoringSettings> CREATOR = new Creator<MonitoringSettings>() {

        @Override
         public MonitoringSettings createFromParcel(Parcel in) {

            return new MonitoringSettings(in);
        }

        @Override
         public MonitoringSettings[] newArray(int size) {

            return new MonitoringSettings[size];
        }
    };

    @Override
    public int describeContents() {

        return 0;
    }

    /**
     * The write order (eight scan values, RSSI duration, beacon-lost delay, responsiveness as int,
     * two location intervals, flag byte) is the format read back by the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeLong(scanDurationBGFast);

        dest.writeLong(scanDelayBGFast);

        dest.writeLong(scanDurationFGFast);

        dest.writeLong(scanDelayFGFast);

        dest.writeLong(scanDurationBGSlow);

        dest.writeLong(scanDelayBGSlow);

        dest.writeLong(scanDurationFGSlow);

        dest.writeLong(scanDelayFGSlow);

        dest.writeLong(rssiFilterDuration);

        dest.writeLong(minDelayBeforeBeaconLost);

        // Written as an int, unlike the neighbouring longs; the reader must use readInt here or
        // every later field shifts.
        dest.writeInt(geofenceResponsiveness);

        dest.writeLong(locationInterval);

        dest.writeLong(locationFastInterval);

        // Parcel has no boolean write here, so the flag is stored as a byte: 1 for true, 0 for
        // false.
        dest.writeByte((byte) (enableScanResult ? 1 : 0));
    }

    /**
     * Any reordering or added field must be made in writeToParcel at the same spot, otherwise
     * values land in the wrong fields.
     */
    protected MonitoringSettings(Parcel in) {

        scanDurationBGFast = in.readLong();
        scanDelayBGFast = in.readLong();
        scanDurationFGFast = in.readLong();
        scanDelayFGFast = in.readLong();

        scanDurationBGSlow = in.readLong();
        scanDelayBGSlow = in.readLong();
        scanDurationFGSlow = in.readLong();
        scanDelayFGSlow = in.readLong();

        rssiFilterDuration = in.readLong();
        minDelayBeforeBeaconLost = in.readLong();
        geofenceResponsiveness = in.readInt();

        locationInterval = in.readLong();
        locationFastInterval = in.readLong();

        // Any nonzero byte reads back as true.
        enableScanResult = in.readByte() != 0;
    }

    /**
     * Each setter writes straight into one shared instance, so build() returns that same object
     * and later Builder calls still change it.
     */
    public static class Builder {

        private final MonitoringSettings settings;

        /**
         * The new settings start with every default, so only the values that are set differ from
         * them.
         */
        public Builder() {
            settings = new MonitoringSettings();
        }

        /**
         * No checks are made, so zero or negative durations and a fast location interval above the
         * normal one are passed through unchanged.
         */
        public MonitoringSettings build() {

            return settings;
        }

        /**
         * Scan result dispatch can only be switched on here; no setter turns it back off.
         */
        public MonitoringSettings.Builder enableRealTimeScanResult() {

            settings.enableScanResult = true;
            return this;
        }

        public MonitoringSettings.Builder geofenceResponsiveness(final int geofenceResponsiveness) {

            settings.geofenceResponsiveness = geofenceResponsiveness;
            return this;
        }

        public MonitoringSettings.Builder locationFastInterval(final long locationFastInterval) {

            settings.locationFastInterval = locationFastInterval;
            return this;
        }

        public MonitoringSettings.Builder locationInterval(final long locationInterval) {

            settings.locationInterval = locationInterval;
            return this;
        }

        public MonitoringSettings.Builder minDelayBeforeBeaconLost(final long minDelayBeforeBeaconLost) {

            settings.minDelayBeforeBeaconLost = minDelayBeforeBeaconLost;
            return this;
        }

        public MonitoringSettings.Builder rssiFilterDuration(final long rssiFilterDuration) {

            settings.rssiFilterDuration = rssiFilterDuration;
            return this;
        }

        /**
         * Sets the delay for all four foreground and background, in and out of region cases; a
         * later more specific setter overrides just its own case.
         */
        public MonitoringSettings.Builder scanDelay(final long delayBetweenScan) {

            settings.scanDelayBGFast = delayBetweenScan;
            settings.scanDelayBGSlow = delayBetweenScan;

            settings.scanDelayFGFast = delayBetweenScan;
            settings.scanDelayFGSlow = delayBetweenScan;
            return this;
        }

        /**
         * Sets both background delays, in and out of region, leaving the foreground ones
         * untouched.
         */
        public MonitoringSettings.Builder scanDelayBG(final long delayBetweenScan) {

            settings.scanDelayBGFast = delayBetweenScan;
            settings.scanDelayBGSlow = delayBetweenScan;
            return this;
        }

        public MonitoringSettings.Builder scanDelayBGFast(final long delayBetweenScan) {

            settings.scanDelayBGFast = delayBetweenScan;
            return this;
        }

        public MonitoringSettings.Builder scanDelayBGSlow(final long delayBetweenScan) {

            settings.scanDelayBGSlow = delayBetweenScan;
            return this;
        }

        /**
         * Sets both foreground delays, in and out of region, leaving the background ones
         * untouched.
         */
        public MonitoringSettings.Builder scanDelayFG(final long delayBetweenScan) {

            settings.scanDelayFGFast = delayBetweenScan;
            settings.scanDelayFGSlow = delayBetweenScan;
            return this;
        }

        public MonitoringSettings.Builder scanDelayFGFast(final long delayBetweenScan) {

            settings.scanDelayFGFast = delayBetweenScan;
            return this;
        }

        public MonitoringSettings.Builder scanDelayFGSlow(final long delayBetweenScan) {

            settings.scanDelayFGSlow = delayBetweenScan;
            return this;
        }

        /**
         * Sets the scan duration for all four cases; call order decides the result, for example
         * scanDuration(3000) then scanDurationBGFast(1000) leaves BGFast at 1000 and the others at
         * 3000.
         */
        public MonitoringSettings.Builder scanDuration(final long durationOfScan) {

            settings.scanDurationBGFast = durationOfScan;
            settings.scanDurationBGSlow = durationOfScan;

            settings.scanDurationFGFast = durationOfScan;
            settings.scanDurationFGSlow = durationOfScan;
            return this;
        }

        /**
         * Sets both background scan durations, in and out of region.
         */
        public MonitoringSettings.Builder scanDurationBG(final long durationOfScan) {

            settings.scanDurationBGFast = durationOfScan;
            settings.scanDurationBGSlow = durationOfScan;
            return this;
        }

        public MonitoringSettings.Builder scanDurationBGFast(final long durationOfScan) {

            settings.scanDurationBGFast = durationOfScan;
            return this;
        }

        public MonitoringSettings.Builder scanDurationBGSlow(final long durationOfScan) {

            settings.scanDurationBGSlow = durationOfScan;
            return this;
        }

        /**
         * Sets both foreground scan durations, in and out of region.
         */
        public MonitoringSettings.Builder scanDurationFG(final long durationOfScan) {

            settings.scanDurationFGFast = durationOfScan;
            settings.scanDurationFGSlow = durationOfScan;
            return this;
        }

        public MonitoringSettings.Builder scanDurationFGFast(final long durationOfScan) {

            settings.scanDurationFGFast = durationOfScan;
            return this;
        }

        public MonitoringSettings.Builder scanDurationFGSlow(final long durationOfScan) {

            settings.scanDurationFGSlow = durationOfScan;
            return this;
        }
    }
}
