/*
 * Converts a cached opinion into the domain opinion. It requires every field except the comment
 * and turns the stored type value into an item type.
 */
package app.mapper.opinion;

import app.data.mapper.Mapper;
import app.data.model.ItemType;

import fr.galmezo.apptourism.data.cache.model.opinion.OpinionDB;
import fr.galmezo.apptourism.domain.model.opinion.OpinionEntity;

import java.util.Objects;

public final class OpinionMapper implements Mapper<OpinionDB, OpinionEntity> {
    @Override
    public OpinionEntity map(OpinionDB o) {
        // Rating, date, user id, display name, identifier and type each throw NullPointerException
        // when null. They are checked in argument order, so a record missing several fails on the
        // first one. Only the comment may be null.
        return new OpinionEntity(
                Objects.requireNonNull(o.getRating()),
                Objects.requireNonNull(o.getDate()),
                o.getComment(),
                Objects.requireNonNull(o.getUserId()),
                Objects.requireNonNull(o.getDisplayName()),
                Objects.requireNonNull(o.getIdentifier()),
                ItemType.Companion.fromValue(Objects.requireNonNull(o.getType())));
    }
}
