/*
 * Cross-selling event with coordinates, an optional distance, a required title, an optional photo
 * and a list of openings. The schedule questions come from Openable: which opening applies on a
 * date, whether the event is open over an interval, and which start to show. Each is answered by
 * checking its arguments and then handing off to Openable.DefaultImpls, with this instance as the
 * receiver. Equality, hashing and the text form cover all seven fields, including the openings
 * list.
 */
package fr.galmezo.apptourism.domain.model.crosssell;

import fr.galmezo.apptourism.domain.model.CriteriaWhen;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.domain.model.opening.Openable;
import fr.galmezo.apptourism.domain.model.opening.OpeningEntity;

import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EventCrossSellingEntity implements CrossSellingItem, Openable {
    private final long entityId;
    private final double latitude;
    private final double longitude;

    private final Double distance;

    private final String title;

    private final MediaEntity photo;

    /**
     * May be null. It is stored as the reference passed in, and both equality and hashing treat
     * null as an ordinary value.
     */
    private final List<OpeningEntity> openings;

    public EventCrossSellingEntity(long id, double latitude, double longitude, Double distance, String title, MediaEntity photo, List<OpeningEntity> openings) {
        // Only the title is checked; a null photo, distance or openings list is accepted.
        Intrinsics.checkNotNullParameter(title, "title");
        this.entityId = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.distance = distance;
        this.title = title;
        this.photo = photo;
        this.openings = openings;
    }

    @Override
    public List<OpeningEntity> getOpenings() {
        return this.openings;
    }

    @Override
    public OpeningEntity getOpeningForDate(Date date) {
        // The date must be non-null. The lookup itself runs in Openable.DefaultImpls, which
        // receives this event as its receiver.
        Intrinsics.checkNotNullParameter(date, "date");
        return Openable.DefaultImpls.getOpeningForDate(this, date);
    }

    @Override
    public boolean isOpenBetween(Date start, Date end) {
        // Both bounds must be non-null. Nothing here checks that start comes before end; that is
        // left to the shared default implementation.
        Intrinsics.checkNotNullParameter(start, "start");
        Intrinsics.checkNotNullParameter(end, "end");
        return Openable.DefaultImpls.isOpenBetween(this, start, end);
    }

    @Override
    public CriteriaWhen eventStartToDisplay(Date date) {
        // The date must be non-null. The CriteriaWhen result is whatever the shared default logic
        // computes for this event and date.
        Intrinsics.checkNotNullParameter(date, "date");
        return Openable.DefaultImpls.eventStartToDisplay(this, date);
    }

    public final Double getDistance() {
        return this.distance;
    }

    public final long getEntityId() {
        return this.entityId;
    }

    public final MediaEntity getPhoto() {
        return this.photo;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof EventCrossSellingEntity) {
                EventCrossSellingEntity event = (EventCrossSellingEntity) other;
                // The openings are read through getOpenings() on both sides and compared with List
                // equality, which is element by element and order-sensitive. Reordering the same
                // openings therefore makes two events unequal.
                if (this.entityId == event.entityId && Double.compare(this.latitude, event.latitude) == 0 && Double.compare(this.longitude, event.longitude) == 0 && Intrinsics.areEqual(this.distance, event.distance) && Intrinsics.areEqual(this.title, event.title) && Intrinsics.areEqual(this.photo, event.photo) && Intrinsics.areEqual(getOpenings(), event.getOpenings())) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        long id = this.entityId;
        long latitudeBits = Double.doubleToLongBits(this.latitude);
        long longitudeBits = Double.doubleToLongBits(this.longitude);
        Double distance = this.distance;
        // Trace for id 1 with both coordinates 0.0 and no distance: 1*31=31, then +0 gives 31,
        // *31=961, +0 gives 961, *31=29791, +0 gives 29791, *31=923521.
        int result3 = ((((((((int) (id ^ (id >>> 32))) * 31) + ((int) (latitudeBits ^ (latitudeBits >>> 32)))) * 31) + ((int) (longitudeBits ^ (longitudeBits >>> 32)))) * 31) + (distance != null ? distance.hashCode() : 0)) * 31;
        String title = this.title;
        int result4 = (result3 + (title != null ? title.hashCode() : 0)) * 31;
        MediaEntity photo = this.photo;
        int result5 = (result4 + (photo != null ? photo.hashCode() : 0)) * 31;
        List<OpeningEntity> openings2 = getOpenings();
        // A null list adds 0. Otherwise List.hashCode mixes the hashes of the openings in order,
        // so changing any opening changes the result.
        return result5 + (openings2 != null ? openings2.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "EventCrossSellingEntity(id=" + this.entityId + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", distance=" + this.distance + ", title=" + this.title + ", photo=" + this.photo + ", openings=" + getOpenings() + ")";
    }
}
