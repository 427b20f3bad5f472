/*
 * Favorite record made of an identity (type plus item id), an optional last update date and an
 * optional pending update. Equality, hashing and the text form all cover the three fields. The
 * toString labels are "update" and "pending" rather than the field names.
 */
package fr.galmezo.apptourism.domain.model.favorite;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteEntity {

    private final FavoriteId id;

    /**
     * May be null.
     */
    private final Date updatedAt;

    /**
     * May be null. When present, it carries its own local timestamp and action.
     */
    private final FavoritePendingUpdate pendingUpdate;

    public FavoriteEntity(FavoriteId favoriteId, Date date, FavoritePendingUpdate favoritePendingUpdate) {
        // The id is the only required part, and a null id throws.
        Intrinsics.checkNotNullParameter(favoriteId, "id");
        this.id = favoriteId;
        this.updatedAt = date;
        this.pendingUpdate = favoritePendingUpdate;
    }

    public final FavoriteId getId() {
        return this.id;
    }

    public final FavoritePendingUpdate getPendingUpdate() {
        return this.pendingUpdate;
    }

    public final Date getUpdatedAt() {
        return this.updatedAt;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FavoriteEntity) {
                FavoriteEntity entity = (FavoriteEntity) other;
                // All three fields must match. The Date comparison uses Date.equals, which
                // compares the millisecond instant.
                if (Intrinsics.areEqual(this.id, entity.id) && Intrinsics.areEqual(this.updatedAt, entity.updatedAt) && Intrinsics.areEqual(this.pendingUpdate, entity.pendingUpdate)) {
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
        FavoriteId favoriteId = this.id;
        // The id cannot be null after construction, so the 0 branch is never taken for it. The
        // other two fields may still fall back to 0.
        int result = (favoriteId != null ? favoriteId.hashCode() : 0) * 31;
        Date date = this.updatedAt;
        int result2 = (result + (date != null ? date.hashCode() : 0)) * 31;
        FavoritePendingUpdate favoritePendingUpdate = this.pendingUpdate;
        return result2 + (favoritePendingUpdate != null ? favoritePendingUpdate.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "FavoriteEntity(id=" + this.id + ", update=" + this.updatedAt + ", pending=" + this.pendingUpdate + ")";
    }
}
