/*
 * Key for a favorite: an item type paired with a numeric item id. Two keys are equal only when
 * both parts match, so the same number under POI and under TOUR gives distinct keys. The nested
 * factory, reached through the static FACTORY instance, builds keys for those two types.
 */
package fr.galmezo.apptourism.domain.model.favorite;

import app.core.data.db.model.FavoriteType;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteId {
    /**
     * The factory's private constructor makes this the only factory instance.
     */
    public static final Factory FACTORY = new Factory();

    private final FavoriteType type;

    private final long itemId;

    public static final class Factory {
        private Factory() {
        }

        public final FavoriteId ofPoi(long itemId) {
            return new FavoriteId(FavoriteType.POI, itemId);
        }

        public final FavoriteId ofTour(long itemId) {
            return new FavoriteId(FavoriteType.TOUR, itemId);
        }
    }

    /**
     * The type must be non-null; any long is accepted as the item id, including zero and
     * negatives.
     */
    public FavoriteId(FavoriteType type, long itemId) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.itemId = itemId;
    }

    public final long getItemId() {
        return this.itemId;
    }

    public final FavoriteType getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FavoriteId) {
                FavoriteId id = (FavoriteId) other;
                // The type is compared with areEqual, which for enum constants amounts to
                // identity.
                if (Intrinsics.areEqual(this.type, id.type) && this.itemId == id.itemId) {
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
        FavoriteType type = this.type;
        int result2 = (type != null ? type.hashCode() : 0) * 31;
        long itemId = this.itemId;
        // The long id is folded by XORing its halves; for itemId 7 this adds 7 after the type hash
        // is multiplied by 31.
        return result2 + (int) (itemId ^ (itemId >>> 32));
    }

    @Override
    public String toString() {
        return "FavoriteId(type=" + this.type + ", itemId=" + this.itemId + ")";
    }
}
