/*
 * Pairs a region id with a long time value as a value object that cannot change after
 * construction; equality and hashing use both fields.
 */
package app.region.entity;

import java.util.Objects;

public final class EventTimeEntity {

    private final String regionId;

    private final long time;

    /**
     * Neither argument is checked, so a null regionId is accepted and handled by equals and
     * hashCode.
     */
    public EventTimeEntity(String regionId, long time) {
        this.regionId = regionId;
        this.time = time;
    }

    public final String getRegionId() {
        return this.regionId;
    }

    public final long getTime() {
        return this.time;
    }

    @Override
    public String toString() {
        return "EventTimeEntity(regionId=" + this.regionId + ", time=" + this.time + ")";
    }

    @Override
    public int hashCode() {
        // Example: regionId null and time 5 gives 0*31+0 = 0, then 0*31+5 = 5, since Long.hashCode
        // of 5 is 5.
        int result = 0;
        result = result * 31 + (this.regionId == null ? 0 : this.regionId.hashCode());
        result = result * 31 + Long.valueOf(this.time).hashCode();
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof EventTimeEntity)) {
            return false;
        } else if (!Objects.equals(this.regionId, ((EventTimeEntity) other).regionId)) {
            return false;
        } else {
            return this.time == ((EventTimeEntity) other).time;
        }
    }
}
