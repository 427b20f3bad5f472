/*
 * Maps a loaded criteria entity to true when it carries a location and to false when its location
 * is null.
 */
package app.favorite.sync;

import io.reactivex.functions.Function;

import fr.galmezo.apptourism.domain.model.CriteriaEntity;

final class CriteriaPresentMapper implements Function<CriteriaEntity, Boolean> {
    public static final CriteriaPresentMapper INSTANCE = new CriteriaPresentMapper();

    @Override
    public Boolean apply(CriteriaEntity it) {
        return it.getLocation() != null;
    }
}
