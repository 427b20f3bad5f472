/*
 * Maps a cached taxonomy term to a domain taxonomy entry; list and optional forms delegate to the
 * shared Mapper defaults.
 */
package app.data.mapper;

import fr.galmezo.apptourism.data.cache.model.TaxonomyDB;
import fr.galmezo.apptourism.domain.model.TaxonomyEntity;
import app.core.resource.Optional;
import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Objects;

public final class TaxonomyMapper implements Mapper<TaxonomyDB, TaxonomyEntity> {

    @Override
    public List<TaxonomyEntity> mapList(@NotNull List<? extends TaxonomyDB> objects) {
        return Mapper.MapperDefaults.mapList(this, objects);
    }

    @Override
    public Optional<TaxonomyEntity> mapOptional(@NotNull Optional<TaxonomyDB> optional) {
        return Mapper.MapperDefaults.mapOptional(this, optional);
    }

    @NotNull
    @Override
    public TaxonomyEntity map(@NotNull TaxonomyDB o) {
        // The tid and label are required and throw NullPointerException when missing, while the
        // description is passed through unchecked.
        return new TaxonomyEntity(
                Objects.requireNonNull(o.getTid()),
                Objects.requireNonNull(o.getLabel()),
                o.getDescription()
        );
    }
}
