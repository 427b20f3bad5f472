/*
 * Records a local change to a favorite: the time it was made and the ItemAction it represents.
 * Both parts are required. Equality and hashing use both, so two records with the same timestamp
 * but different actions differ.
 */
package fr.galmezo.apptourism.domain.model.favorite;

import app.data.model.ItemAction;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class FavoritePendingUpdate {

    private final Date localUpdate;

    private final ItemAction actionType;

    public FavoritePendingUpdate(Date localUpdate, ItemAction actionType) {
        // Both arguments are checked for null before assignment, so neither getter ever returns
        // null.
        Intrinsics.checkNotNullParameter(localUpdate, "localUpdate");
        Intrinsics.checkNotNullParameter(actionType, "actionType");
        this.localUpdate = localUpdate;
        this.actionType = actionType;
    }

    public final ItemAction getActionType() {
        return this.actionType;
    }

    public final Date getLocalUpdate() {
        return this.localUpdate;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FavoritePendingUpdate) {
                FavoritePendingUpdate update = (FavoritePendingUpdate) other;
                // The Date is compared by millisecond instant through Date.equals, and the action
                // by ItemAction's equals.
                if (Intrinsics.areEqual(this.localUpdate, update.localUpdate) && Intrinsics.areEqual(this.actionType, update.actionType)) {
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
        Date date = this.localUpdate;
        // The null branches cannot trigger, since the constructor rejects null. The hash is 31
        // times the date hash plus the action hash.
        int i2 = (date != null ? date.hashCode() : 0) * 31;
        ItemAction actionType = this.actionType;
        return i2 + (actionType != null ? actionType.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "FavoritePendingUpdate(localUpdate=" + this.localUpdate + ", actionType=" + this.actionType + ")";
    }
}
