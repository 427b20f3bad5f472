/*
 * Immutable search criteria: a profile, chosen desire ids, a location and city, a weather flag, a
 * duration, a time of day, a transport mode and an optional end time. Desires, duration, time of
 * day and transport must be non-null; the other fields may be null. Instances come from the full
 * constructor, from the no-argument constructor, or from copy and copy$default. The no-argument
 * constructor fills every parameter with its default through the masked constructor. copy$default
 * keeps each field whose mask bit is set. Equality and hashing cover all nine fields.
 */
package fr.galmezo.apptourism.domain.model;

import app.data.model.DayPeriod;
import app.data.model.Duration;
import app.data.model.Profile;
import app.data.model.Transport;
import java.util.Date;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CriteriaEntity {

    private final Duration criteriaDuration;
    private final DayPeriod criteriaWhen;
    /**
     * Keeps the caller's list reference as given, with no copy made here.
     */
    private final List<Long> desires;
    private final LocationEntity location;
    private final String locationCity;
    private final Profile profile;
    private final Date timeParamEnd;
    private final Transport transport;
    private final boolean weather;

    public CriteriaEntity(Profile profile, List<Long> desires, LocationEntity location, String locationCity, boolean weather, Duration criteriaDuration, DayPeriod criteriaWhen, Transport transport, Date timeParamEnd) {
        // These four arguments are checked at run time, and a null among them throws before any
        // field is assigned. Profile, location, locationCity and timeParamEnd may be null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(desires, "desires");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(criteriaDuration, "criteriaDuration");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(criteriaWhen, "criteriaWhen");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(transport, "transport");
        this.profile = profile;
        this.desires = desires;
        this.location = location;
        this.locationCity = locationCity;
        this.weather = weather;
        this.criteriaDuration = criteriaDuration;
        this.criteriaWhen = criteriaWhen;
        this.transport = transport;
        this.timeParamEnd = timeParamEnd;
    }

    public final Duration getCriteriaDuration() {
        return this.criteriaDuration;
    }

    public final DayPeriod getCriteriaWhen() {
        return this.criteriaWhen;
    }

    public final List<Long> getDesires() {
        return this.desires;
    }

    public final LocationEntity getLocation() {
        return this.location;
    }

    public final String getLocationCity() {
        return this.locationCity;
    }

    public final Profile getProfile() {
        return this.profile;
    }

    public final Date getTimeParamEnd() {
        return this.timeParamEnd;
    }

    public final Transport getTransport() {
        return this.transport;
    }

    public final boolean getWeather() {
        return this.weather;
    }

    // Each set bit of the mask selects the default value of the matching parameter.
    public CriteriaEntity(Profile profile, List desires, LocationEntity location, String locationCity, boolean weather, Duration criteriaDuration, DayPeriod criteriaWhen, Transport transport, Date timeParamEnd, int mask, DefaultConstructorMarker marker) {
        // Bits follow the parameter order: 1 profile, 2 desires, 4 location, 8 locationCity, 0x10
        // weather, 0x20 duration, 0x40 time of day, 0x80 transport, 0x100 timeParamEnd. The
        // defaults are null, an empty list, false, the two NO_MATTER constants and CAR. For
        // example, mask 0x80 keeps every given argument except transport, which becomes CAR. The
        // last test is written with == 0 and swapped branches, but it has the same effect as the
        // others.
        this((mask & 1) != 0 ? null : profile, (mask & 2) != 0 ? CollectionsKt.emptyList() : desires, (mask & 4) != 0 ? null : location,
                (mask & 8) != 0 ? null : locationCity, (mask & 0x10) != 0 ? false : weather, (mask & 0x20) != 0 ? Duration.NO_MATTER : criteriaDuration,
                (mask & 0x40) != 0 ? DayPeriod.NO_MATTER : criteriaWhen, (mask & 0x80) != 0 ? Transport.CAR : transport,
                (mask & 0x100) == 0 ? timeParamEnd : null);
    }

    public CriteriaEntity() {
        // 511 is 0x1FF, which sets all nine bits, so every null and false passed here is dropped
        // for its default. Desires therefore ends up as an empty list, not null, and the non-null
        // checks pass.
        this(null, null, null, null, false, null, null, null, null, 511, null);
    }

    // Each set bit of the mask keeps the current value of the matching field.
    public static CriteriaEntity copy$default(CriteriaEntity entity, Profile profile, List desires, LocationEntity location, String locationCity, boolean weather, Duration criteriaDuration,
            DayPeriod criteriaWhen, Transport transport, Date timeParamEnd, int mask, Object marker) {
        // Uses the same bit layout as the masked constructor. For example, mask 0x1EF sets every
        // bit except 0x10, so only weather takes the passed value and the other eight fields come
        // from entity. The marker argument is never read.
        return entity.copy((mask & 1) != 0 ? entity.profile : profile, (mask & 2) != 0 ? entity.desires : desires, (mask & 4) != 0 ? entity.location : location,
                (mask & 8) != 0 ? entity.locationCity : locationCity, (mask & 0x10) != 0 ? entity.weather : weather, (mask & 0x20) != 0 ? entity.criteriaDuration : criteriaDuration,
                (mask & 0x40) != 0 ? entity.criteriaWhen : criteriaWhen, (mask & 0x80) != 0 ? entity.transport : transport, (mask & 0x100) != 0 ? entity.timeParamEnd : timeParamEnd);
    }

    /**
     * Returns a new instance and leaves this one unchanged. The required arguments are checked
     * here and again in the constructor it calls.
     */
    public final CriteriaEntity copy(Profile profile, List<Long> desires, LocationEntity location, String locationCity, boolean weather, Duration criteriaDuration,
            DayPeriod criteriaWhen, Transport transport, Date timeParamEnd) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(desires, "desires");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(criteriaDuration, "criteriaDuration");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(criteriaWhen, "criteriaWhen");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(transport, "transport");
        return new CriteriaEntity(profile, desires, location, locationCity, weather, criteriaDuration, criteriaWhen, transport, timeParamEnd);
    }

    @Override public String toString()
    {
        return "CriteriaEntity(profile=" + this.profile + ", desires=" + this.desires + ", location=" + this.location + ", locationCity=" + this.locationCity + ", weather=" + this.weather + ", criteriaDuration=" + this.criteriaDuration + ", criteriaWhen=" + this.criteriaWhen + ", transport=" + this.transport + ", timeParamEnd=" + this.timeParamEnd + ")";
    }

    @Override public int hashCode()
    {
        // Folds the nine fields in parameter order into a 31-multiplier chain. A null field adds 0
        // and weather adds 1 or 0, which keeps the hash in step with equals.
        Profile profile = this.profile;
        int timeParamEndHash = 0;
        int result;
        if (profile != null) {
            result = profile.hashCode();
        } else {
            result = 0;
        }

        int fieldHash;
        result *= 31;
        List<Long> desires = this.desires;
        if (desires != null) {
            fieldHash = desires.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        LocationEntity location = this.location;
        if (location != null) {
            fieldHash = location.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        String locationCity = this.locationCity;
        if (locationCity != null) {
            fieldHash = locationCity.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        boolean weather = this.weather;
        int weatherHash = 1;
        if (!weather) {
            weatherHash = 0;
        }

        result += weatherHash;
        result *= 31;
        Duration criteriaDuration = this.criteriaDuration;
        if (criteriaDuration != null) {
            fieldHash = criteriaDuration.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        DayPeriod criteriaWhen = this.criteriaWhen;
        if (criteriaWhen != null) {
            fieldHash = criteriaWhen.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        Transport transport = this.transport;
        if (transport != null) {
            fieldHash = transport.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        Date timeParamEnd = this.timeParamEnd;
        if (timeParamEnd != null) {
            timeParamEndHash = timeParamEnd.hashCode();
        }

        return result + timeParamEndHash;
    }

    @Override public boolean equals(Object other)
    {
        if (this != other) {
            if (other instanceof CriteriaEntity) {
                CriteriaEntity that = (CriteriaEntity)other;
                // weather is compared with ==. The other eight fields go through the null-aware
                // Intrinsics.areEqual, so desires compare by list contents and order through
                // List.equals.
                if (Intrinsics.areEqual(this.profile, that.profile) && Intrinsics.areEqual(this.desires, that.desires) && Intrinsics.areEqual(this.location, that.location) && Intrinsics.areEqual(this.locationCity, that.locationCity) && this.weather == that.weather && Intrinsics.areEqual(this.criteriaDuration, that.criteriaDuration) && Intrinsics.areEqual(this.criteriaWhen, that.criteriaWhen) && Intrinsics.areEqual(this.transport, that.transport) && Intrinsics.areEqual(this.timeParamEnd, that.timeParamEnd)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
