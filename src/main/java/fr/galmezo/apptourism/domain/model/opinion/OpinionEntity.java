/*
 * Holds one opinion record: a rating, a date, an optional comment, a userId with its displayName,
 * and an identifier with its ItemType. Getters exist only for comment, date, displayName and
 * rating. userId, identifier and type are read only by equals, hashCode and toString. The Date is
 * stored as given, so callers should not mutate it afterwards, since equals and hashCode read it.
 */
package fr.galmezo.apptourism.domain.model.opinion;

import app.data.model.ItemType;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class OpinionEntity
{
    private final int rating;
    private final Date date;
    private final String comment;
    private final long userId;
    private final String displayName;
    private final long identifier;
    private final ItemType type;
    
    public OpinionEntity(final int rating, final Date date, final String comment, final long userId, final String displayName, final long identifier, final ItemType type) {
        // date, displayName and type fail fast with an exception when null; comment may be null,
        // and rating is stored with no range check.
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        Intrinsics.checkNotNullParameter(type, "type");
        this.rating = rating;
        this.date = date;
        this.comment = comment;
        this.userId = userId;
        this.displayName = displayName;
        this.identifier = identifier;
        this.type = type;
    }
    
    public final String getComment() {
        return this.comment;
    }
    
    public final Date getDate() {
        return this.date;
    }
    
    public final String getDisplayName() {
        return this.displayName;
    }
    
    public final int getRating() {
        return this.rating;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof OpinionEntity) {
                final OpinionEntity other = (OpinionEntity) o;
                // All seven fields must match: the primitives with ==, and the references with the
                // null-tolerant areEqual.
                if (this.rating == other.rating && Intrinsics.areEqual(this.date, other.date) && Intrinsics.areEqual(this.comment, other.comment)
                        && this.userId == other.userId && Intrinsics.areEqual(this.displayName, other.displayName)
                        && this.identifier == other.identifier && Intrinsics.areEqual(this.type, other.type)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        final int i = this.rating * 31;
        final Date date = this.date;
        final int i1 = (i + (date != null ? date.hashCode() : 0)) * 31;
        final String comment = this.comment;
        final int i2 = (i1 + (comment != null ? comment.hashCode() : 0)) * 31;
        final long userId = this.userId;
        final String displayName = this.displayName;
        // Each long is folded to an int by XORing its high 32 bits into its low ones, then added
        // to the running sum, which is multiplied by 31 before every next field.
        final int i3 = ((i2 + (int) (userId ^ userId >>> 32)) * 31 + (displayName != null ? displayName.hashCode() : 0)) * 31;
        final long identifier = this.identifier;
        final ItemType type = this.type;
        return (i3 + (int) (identifier ^ identifier >>> 32)) * 31 + (type != null ? type.hashCode() : 0);
    }
    
    @Override
    public String toString() {
        // The output includes comment and displayName verbatim, null showing as "null".
        return "OpinionEntity(rating=" + this.rating + ", date=" + this.date + ", comment=" + this.comment + ", userId=" + this.userId
                + ", displayName=" + this.displayName + ", identifier=" + this.identifier + ", type=" + this.type + ")";
    }
}
