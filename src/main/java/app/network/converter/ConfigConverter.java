package app.network.converter;

import fr.galmezo.apptourism.data.network.model.ConfigModel;
import fr.galmezo.apptourism.domain.model.ConfigEntity;

import java.util.Date;

import kotlin.e0.d.k;

public final class ConfigConverter implements ModelConverter<ConfigModel, ConfigEntity> {
    /**
     * Returns null when the model fails the validity check instead of converting it.
     */
    public ConfigEntity convertOrNull(final ConfigModel model) {
        return ModelConverter.ModelConverterHelper.convertIfValid(this, model);
    }

    @Override
    public ConfigEntity convert(final ConfigModel model) {
        k.g(model, "o");

        // All three fields are required; a null one fails the non-null check and throws instead of
        // producing a partial entity.
        final Date areasUpdate = model.getAreasUpdate();
        k.e(areasUpdate);
        final Date taxonomyUpdate = model.getTaxonomyUpdate();
        k.e(taxonomyUpdate);
        final String versionAndroid = model.getVersionAndroid();
        k.e(versionAndroid);

        return new ConfigEntity(areasUpdate, taxonomyUpdate, versionAndroid);
    }
}
