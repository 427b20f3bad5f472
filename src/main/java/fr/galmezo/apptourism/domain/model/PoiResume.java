/*
 * Holds one point of interest's summary as a value object: position, texts, duration, distance,
 * price, photos and opening periods, plus a pending flag and an ItemAction. Its opening queries
 * pass this object to Openable.DefaultImpls, which works on the list that getOpenings returns. A
 * LocationEntity is built from latitude and longitude on the first getLocation call and then
 * reused. equals, hashCode and toString cover all seventeen constructor values and never the
 * derived location, which stays consistent because it depends only on the coordinates.
 */
package fr.galmezo.apptourism.domain.model;

import app.data.model.ItemAction;
import fr.galmezo.apptourism.domain.model.opening.Openable;
import fr.galmezo.apptourism.domain.model.opening.OpeningEntity;
import java.util.Date;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * The shown members expose opening queries, a location, a pending flag and an action type; the
 * four interfaces fix which of them are overrides.
 */
public final class PoiResume
    implements DealMarker, Openable, HasLocation, Marker2 {
    private final long id;
    private final double latitude;
    private final double longitude;
    private final String title;
    private final String access;
    private final String description;
    private final String anecdote;
    private final Integer duration;
    private final Double distance;
    private final boolean highlighted;
    private final boolean isEvent;
    private final Float price;
    private final String priceInfo;
    private final List<MediaEntity> photos;
    private final List<OpeningEntity> openings;
    /**
     * pending and actionType are the only non-final fields, yet they still take part in equals and
     * hashCode, so changing either while the object sits in a HashSet or HashMap would lose it
     * there.
     */
    private boolean pending;
    private ItemAction actionType;
    /**
     * Holds a Kotlin Lazy rather than a LocationEntity, so the object is created only when
     * getLocation is first called.
     */
    private final Lazy location;

    public PoiResume(long id, double latitude, double longitude, String title, String access, String description, String anecdote, Integer duration, Double distance, boolean highlighted, boolean isEvent, Float price, String priceInfo, List<MediaEntity> photos, List<OpeningEntity> openings, boolean pending, ItemAction actionType) {
        // Only title is checked here; every other reference parameter may be null, and equals,
        // hashCode and toString handle that.
        Intrinsics.checkNotNullParameter(title, "title");
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.title = title;
        this.access = access;
        this.description = description;
        this.anecdote = anecdote;
        this.duration = duration;
        this.distance = distance;
        this.highlighted = highlighted;
        this.isEvent = isEvent;
        this.price = price;
        this.priceInfo = priceInfo;
        this.photos = photos;
        this.openings = openings;
        this.pending = pending;
        this.actionType = actionType;

        // Reads the coordinates through the getters when invoked, so it must not run before the
        // fields above are set; the lazy wrapper ensures it runs only on first access.
        class PoiResume$location$LambdaClass extends Lambda<LocationEntity> implements Function0<LocationEntity> {
            PoiResume$location$LambdaClass() {
                super(0);
            }

            @Override
            public final LocationEntity invoke() {
                return new LocationEntity(PoiResume.this.getLatitude(), PoiResume.this.getLongitude());
            }
        }

        // The one-argument LazyKt.lazy uses synchronized initialization, so concurrent first calls
        // to getLocation still share a single LocationEntity.
        this.location = LazyKt.lazy(new PoiResume$location$LambdaClass());
    }

    @Override
    public List<OpeningEntity> getOpenings() {
        return this.openings;
    }

    @Override
    public OpeningEntity getOpeningForDate(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        // Passes this object to the shared Openable logic, so the result depends only on the list
        // from getOpenings; a null date is rejected before delegating.
        return Openable.DefaultImpls.getOpeningForDate(this, date);
    }

    @Override
    public boolean isOpenBetween(Date start, Date end) {
        Intrinsics.checkNotNullParameter(start, "start");
        Intrinsics.checkNotNullParameter(end, "end");
        // Both bounds must be non-null; the interval logic itself comes from
        // Openable.DefaultImpls.
        return Openable.DefaultImpls.isOpenBetween(this, start, end);
    }

    @Override
    public CriteriaWhen eventStartToDisplay(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        return Openable.DefaultImpls.eventStartToDisplay(this, date);
    }

    public ItemAction getActionType() {
        return this.actionType;
    }

    public final Double getDistance() {
        return this.distance;
    }

    public final long getId() {
        return this.id;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public boolean isPending() {
        return this.pending;
    }

    public final List<MediaEntity> getPhotos() {
        return this.photos;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isEvent() {
        return this.isEvent;
    }

    // Default-arguments constructor: bit 0x8000 of mask defaults pending, bit 0x10000 defaults actionType.
    public PoiResume(long id, double latitude, double longitude, String title, String access, String description, String anecdote, Integer duration, Double distance, boolean highlighted, boolean isEvent, Float price, String priceInfo, List photos, List openings, boolean pending, ItemAction actionType, int mask, DefaultConstructorMarker marker) {
        // Example: mask 0x18000 (98304) sets both bits, so pending becomes false and actionType
        // null whatever was passed; mask 0 keeps both arguments as given.
        this(id, latitude, longitude, title, access, description, anecdote, duration, distance, highlighted, isEvent, price, priceInfo, photos, openings, (mask & 32768) != 0 ? false : pending, (mask & 65536) != 0 ? (ItemAction) null : actionType);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PoiResume) {
            PoiResume other = (PoiResume) obj;
            // Coordinates are compared with Double.compare, not ==, so NaN equals NaN while 0.0
            // and -0.0 differ; this matches the doubleToLongBits values hashCode uses, which keeps
            // equal objects hashing alike.
            return (this.id == other.id) && Double.compare(this.latitude, other.latitude) == 0 && Double.compare(this.longitude, other.longitude) == 0 && Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.access, other.access) && Intrinsics.areEqual(this.description, other.description) && Intrinsics.areEqual(this.anecdote, other.anecdote) && Intrinsics.areEqual(this.duration, other.duration) && Intrinsics.areEqual(this.distance, other.distance) && this.highlighted == other.highlighted && this.isEvent == other.isEvent && Intrinsics.areEqual(this.price, other.price) && Intrinsics.areEqual(this.priceInfo, other.priceInfo) && Intrinsics.areEqual(this.photos, other.photos) && Intrinsics.areEqual(getOpenings(), other.getOpenings()) && isPending() == other.isPending() && Intrinsics.areEqual(getActionType(), other.getActionType());
        }
        return false;
    }

    @Override
    public LocationEntity getLocation() {
        // The first call runs the lambda and caches the result; later calls return that same
        // instance.
        return (LocationEntity) this.location.getValue();
    }

    @Override
    public int hashCode() {
        long id = this.id;
        long latitudeBits = Double.doubleToLongBits(this.latitude);
        long longitudeBits = Double.doubleToLongBits(this.longitude);
        String title = this.title;
        // Each long is folded to an int by XORing its high and low 32 bits; for example, id 1
        // gives (int)(1 ^ 0) = 1, and each step multiplies the running total by 31 before the next
        // field is added.
        int result = ((((int) (id ^ (id >>> 32))) * 31 + ((int) (latitudeBits ^ (latitudeBits >>> 32)))) * 31 + ((int) (longitudeBits ^ (longitudeBits >>> 32)))) * 31;
        result = (result + (title != null ? title.hashCode() : 0)) * 31;
        String access = this.access;
        result = (result + (access != null ? access.hashCode() : 0)) * 31;
        String description = this.description;
        result = (result + (description != null ? description.hashCode() : 0)) * 31;
        String anecdote = this.anecdote;
        result = (result + (anecdote != null ? anecdote.hashCode() : 0)) * 31;
        Integer duration = this.duration;
        result = (result + (duration != null ? duration.hashCode() : 0)) * 31;
        Double distance = this.distance;
        result = (result + (distance != null ? distance.hashCode() : 0)) * 31;
        result = (result + (this.highlighted ? 1 : 0)) * 31;
        result = (result + (this.isEvent ? 1 : 0)) * 31;
        Float price = this.price;
        result = (result + (price != null ? price.hashCode() : 0)) * 31;
        String priceInfo = this.priceInfo;
        result = (result + (priceInfo != null ? priceInfo.hashCode() : 0)) * 31;
        List<MediaEntity> photos = this.photos;
        result = (result + (photos != null ? photos.hashCode() : 0)) * 31;
        List<OpeningEntity> openings = getOpenings();
        result = (result + (openings != null ? openings.hashCode() : 0)) * 31;
        result = (result + (isPending() ? 1 : 0)) * 31;
        ItemAction actionType = getActionType();
        return result + (actionType != null ? actionType.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The output starts with "PoiResumeEntity(", which is the prefix to search logs for, not
        // the class name.
        return "PoiResumeEntity(id=" + this.id + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", title=" + this.title + ", access=" + this.access + ", description=" + this.description + ", anecdote=" + this.anecdote + ", duration=" + this.duration + ", distance=" + this.distance + ", highlighted=" + this.highlighted + ", isEvent=" + this.isEvent + ", price=" + this.price + ", priceInfo=" + this.priceInfo + ", photos=" + this.photos + ", openings=" + getOpenings() + ", pending=" + isPending() + ", actionType=" + getActionType() + ")";
    }
}
