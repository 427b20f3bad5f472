/*
 * Holds the summary of one tour: identity, position, title, optional distance and duration,
 * display flags, a photo, an ActionType describing the item's content, and a pending flag with an
 * optional ItemAction. Every field is set once in the constructor, and equals, hashCode and
 * toString cover all twelve of them. The location served through HasLocation is derived from
 * latitude and longitude and is built only when first asked for.
 */
package fr.galmezo.apptourism.domain.model.tour;

import app.data.model.ItemAction;
import fr.galmezo.apptourism.domain.model.DealMarker;
import fr.galmezo.apptourism.domain.model.HasLocation;
import fr.galmezo.apptourism.domain.model.LocationEntity;
import fr.galmezo.apptourism.domain.model.MediaEntity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class TourResumeEntity implements DealMarker, HasLocation {
    private final long id;
    private final boolean isInProgress;
    private final double latitude;
    private final double longitude;
    private final String title;
    private final Double distance;
    private final Integer duration;
    private final boolean highlighted;
    private final MediaEntity photo;
    private final ActionType content;
    /**
     * Not final, but nothing here changes it. It feeds equals and hashCode, so altering it while
     * the object sits in a hash set or map would break lookups.
     */
    private boolean pending;
    private ItemAction actionType;
    // built lazily from latitude and longitude on first access
    private final Lazy location;

    /**
     * Describes the tour item's content as either the shared SingletonAction.INSTANCE or an
     * IndexedAction carrying an int index. Neither subclass overrides equals, so two IndexedAction
     * objects with the same index are unequal. TourResumeEntity.equals inherits that identity
     * comparison through its content field.
     */
    public abstract static class ActionType {
        public static final class SingletonAction extends ActionType {
            public static final SingletonAction INSTANCE = new SingletonAction();

            private SingletonAction() {
                super(null);
            }
        }

        public static final class IndexedAction extends ActionType {
            private final int index;

            public IndexedAction(int index) {
                super(null);
                this.index = index;
            }

            public final int getIndex() {
                return this.index;
            }
        }

        /**
         * The nested subclasses reach this private constructor through the public marker
         * constructor below. They pass null as the marker, which is ignored.
         */
        private ActionType() {
        }

        public ActionType(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Rejects a null title or content before assigning anything. The other reference arguments
     * (distance, duration, photo, actionType) may be null.
     */
    public TourResumeEntity(long id, boolean isInProgress, double latitude, double longitude, String title, Double distance, Integer duration, boolean highlighted, MediaEntity photo, ActionType content, boolean pending, ItemAction actionType) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(content, "content");
        this.id = id;
        this.isInProgress = isInProgress;
        this.latitude = latitude;
        this.longitude = longitude;
        this.title = title;
        this.distance = distance;
        this.duration = duration;
        this.highlighted = highlighted;
        this.photo = photo;
        this.content = content;
        this.pending = pending;
        this.actionType = actionType;
        // Local supplier for the lazy location. It reads the coordinates through the getters when
        // first run, not at construction.
        final class LocationProvider extends Lambda<LocationEntity> implements Function0<LocationEntity> {
            @Override // kotlin.jvm.functions.Function0
            public final LocationEntity invoke() {
                return new LocationEntity(TourResumeEntity.this.getLatitude(), TourResumeEntity.this.getLongitude());
            }

            LocationProvider() {
                super(0);
            }
        }
        // LazyKt.lazy runs the supplier on the first getLocation() call and returns the same
        // LocationEntity afterwards, so repeated calls do not allocate.
        this.location = LazyKt.lazy(new LocationProvider());
    }

    /**
     * Fills defaults from the mask. Bit 1024 replaces pending with false and bit 2048 replaces
     * actionType with null, whatever was passed, and the marker is unused. Example: mask 3072 with
     * pending true yields pending false and actionType null.
     */
    public TourResumeEntity(long id, boolean isInProgress, double latitude, double longitude, String title, Double distance, Integer duration, boolean highlighted, MediaEntity photo, ActionType content, boolean pending, ItemAction actionType, int mask, DefaultConstructorMarker marker) {
        this(id, isInProgress, latitude, longitude, title, distance, duration, highlighted, photo, content, (mask & 1024) != 0 ? false : pending, (mask & 2048) != 0 ? null : actionType);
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

    public final String getTitle() {
        return this.title;
    }

    public final Double getDistance() {
        return this.distance;
    }

    public final Integer getDuration() {
        return this.duration;
    }

    public final MediaEntity getPhoto() {
        return this.photo;
    }

    public final ActionType getContent() {
        return this.content;
    }

    public boolean isPending() {
        return this.pending;
    }

    public ItemAction getActionType() {
        return this.actionType;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof TourResumeEntity)) {
                return false;
            }
            TourResumeEntity tourResumeEntity = (TourResumeEntity) other;
            // Coordinates use Double.compare, so two NaN values count as equal and 0.0 differs
            // from -0.0, matching the bit-based hashing in hashCode. Nullable fields go through
            // Intrinsics.areEqual, which treats two nulls as equal.
            if (this.id != tourResumeEntity.id || this.isInProgress != tourResumeEntity.isInProgress || Double.compare(this.latitude, tourResumeEntity.latitude) != 0 || Double.compare(this.longitude, tourResumeEntity.longitude) != 0 || !Intrinsics.areEqual(this.title, tourResumeEntity.title) || !Intrinsics.areEqual(this.distance, tourResumeEntity.distance) || !Intrinsics.areEqual(this.duration, tourResumeEntity.duration) || this.highlighted != tourResumeEntity.highlighted || !Intrinsics.areEqual(this.photo, tourResumeEntity.photo) || !Intrinsics.areEqual(this.content, tourResumeEntity.content) || isPending() != tourResumeEntity.isPending() || !Intrinsics.areEqual(getActionType(), tourResumeEntity.getActionType())) {
                return false;
            }
        }
        return true;
    }

    @Override // fr.galmezo.apptourism.domain.model.HasLocation
    public LocationEntity getLocation() {
        // The raw Lazy holds an Object, hence the cast. The value cannot be null because the
        // supplier always constructs one.
        return (LocationEntity) this.location.getValue();
    }

    @Override
    public int hashCode() {
        long id = this.id;
        // Each long is folded to an int by XOR of its high and low halves. For id 5 and
        // isInProgress true, 5 * 31 + 1 gives 156 before latitude is mixed in.
        int result = ((int) (id ^ (id >>> 32))) * 31 + (this.isInProgress ? 1 : 0);
        // doubleToLongBits keeps hashing consistent with Double.compare in equals, including for
        // NaN.
        long latitudeBits = Double.doubleToLongBits(this.latitude);
        result = result * 31 + (int) (latitudeBits ^ (latitudeBits >>> 32));
        long longitudeBits = Double.doubleToLongBits(this.longitude);
        result = result * 31 + (int) (longitudeBits ^ (longitudeBits >>> 32));
        result = result * 31 + (this.title != null ? this.title.hashCode() : 0);
        result = result * 31 + (this.distance != null ? this.distance.hashCode() : 0);
        result = result * 31 + (this.duration != null ? this.duration.hashCode() : 0);
        result = result * 31 + (this.highlighted ? 1 : 0);
        result = result * 31 + (this.photo != null ? this.photo.hashCode() : 0);
        result = result * 31 + (this.content != null ? this.content.hashCode() : 0);
        result = result * 31 + (isPending() ? 1 : 0);
        ItemAction action = getActionType();
        return result * 31 + (action != null ? action.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Like equals and hashCode, this reads pending and actionType through their getters.
        return "TourResumeEntity(id=" + this.id + ", isInProgress=" + this.isInProgress + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", title=" + this.title + ", distance=" + this.distance + ", duration=" + this.duration + ", highlighted=" + this.highlighted + ", photo=" + this.photo + ", content=" + this.content + ", pending=" + isPending() + ", actionType=" + getActionType() + ")";
    }
}
