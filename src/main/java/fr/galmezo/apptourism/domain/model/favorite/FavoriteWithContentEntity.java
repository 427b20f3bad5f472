/*
 * Favorite key joined with its DealMarker content, plus an optional update date and an optional
 * pending update. Only the id and content are required. Equality, hashing and the text form cover
 * all four fields, so a change in the content alone makes two entries unequal even when their ids
 * match. Only the content has a getter here.
 */
package fr.galmezo.apptourism.domain.model.favorite;

import fr.galmezo.apptourism.domain.model.DealMarker;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteWithContentEntity {

    private final FavoriteId id;

    private final DealMarker content;

    /**
     * May be null.
     */
    private final Date updatedAt;

    /**
     * May be null. It has the same structure as the pending update held by FavoriteEntity.
     */
    private final FavoritePendingUpdate pendingUpdate;

    public FavoriteWithContentEntity(FavoriteId favoriteId, DealMarker dealMarker, Date date, FavoritePendingUpdate favoritePendingUpdate) {
        // The id is checked before the content, so when both are null the error names the id.
        Intrinsics.checkNotNullParameter(favoriteId, "id");
        Intrinsics.checkNotNullParameter(dealMarker, "content");
        this.id = favoriteId;
        this.content = dealMarker;
        this.updatedAt = date;
        this.pendingUpdate = favoritePendingUpdate;
    }

    public final DealMarker getContent() {
        return this.content;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FavoriteWithContentEntity) {
                FavoriteWithContentEntity contentEntity = (FavoriteWithContentEntity) other;
                // Fields are compared in declaration order and the check stops at the first
                // mismatch. The content comparison relies on DealMarker's own equals.
                if (Intrinsics.areEqual(this.id, contentEntity.id) && Intrinsics.areEqual(this.content, contentEntity.content) && Intrinsics.areEqual(this.updatedAt, contentEntity.updatedAt) && Intrinsics.areEqual(this.pendingUpdate, contentEntity.pendingUpdate)) {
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
        int result2 = (favoriteId != null ? favoriteId.hashCode() : 0) * 31;
        DealMarker dealMarker = this.content;
        // The content hash is mixed in second, after the id, matching the field order used in
        // equals.
        int result3 = (result2 + (dealMarker != null ? dealMarker.hashCode() : 0)) * 31;
        Date date = this.updatedAt;
        int result4 = (result3 + (date != null ? date.hashCode() : 0)) * 31;
        FavoritePendingUpdate favoritePendingUpdate = this.pendingUpdate;
        return result4 + (favoritePendingUpdate != null ? favoritePendingUpdate.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "FavoriteWithContentEntity(id=" + this.id + ", content=" + this.content + ", update=" + this.updatedAt + ", pending=" + this.pendingUpdate + ")";
    }
}
