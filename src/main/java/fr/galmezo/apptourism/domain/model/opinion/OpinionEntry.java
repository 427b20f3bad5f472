/*
 * Carries an opinion to be submitted or stored: a rating, an optional comment, and an identifier
 * with its ItemType. Unlike OpinionEntity it has no date, userId or displayName. It is immutable
 * and exposes all four fields through getters.
 */
package fr.galmezo.apptourism.domain.model.opinion;

import app.data.model.ItemType;

import kotlin.jvm.internal.Intrinsics;

public final class OpinionEntry
{
    private final int rating;
    private final String comment;
    private final long identifier;
    private final ItemType type;
    
    public OpinionEntry(final int rating, final String comment, final long identifier, final ItemType type) {
        // Only type is checked for null; comment may be null, and rating is kept as given.
        Intrinsics.checkNotNullParameter(type, "type");
        this.rating = rating;
        this.comment = comment;
        this.identifier = identifier;
        this.type = type;
    }
    
    public final String getComment() {
        return this.comment;
    }
    
    public final long getIdentifier() {
        return this.identifier;
    }
    
    public final int getRating() {
        return this.rating;
    }
    
    public final ItemType getType() {
        return this.type;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof OpinionEntry) {
                final OpinionEntry other = (OpinionEntry) o;
                // Two entries are equal when rating, comment, identifier and type all match,
                // comment being compared null-safely.
                if (this.rating == other.rating && Intrinsics.areEqual(this.comment, other.comment) && this.identifier == other.identifier
                        && Intrinsics.areEqual(this.type, other.type)) {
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
        final String comment = this.comment;
        final int i1 = (i + (comment != null ? comment.hashCode() : 0)) * 31;
        final long identifier = this.identifier;
        final ItemType type = this.type;
        // The identifier is folded to an int by XOR of its two 32-bit halves before mixing; a null
        // comment contributes 0.
        return (i1 + (int) (identifier ^ identifier >>> 32)) * 31 + (type != null ? type.hashCode() : 0);
    }
    
    @Override
    public String toString() {
        return "OpinionEntry(rating=" + this.rating + ", comment=" + this.comment + ", identifier=" + this.identifier + ", type=" + this.type + ")";
    }
}
