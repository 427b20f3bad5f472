/*
 * Maps a ConfigModel from the network into a ConfigEntity holding the areas and taxonomy update
 * dates and the Android version string.
 */
package app.network.converter;

import fr.galmezo.apptourism.data.network.model.ConfigModel;
import fr.galmezo.apptourism.domain.model.ConfigEntity;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigConverter implements ModelConverter<ConfigModel, ConfigEntity> {
    /**
     * Returns null instead of converting when isValidModel rejects the model.
     */
    public ConfigEntity convertOrNull(final ConfigModel model) {
        return ModelConverter.ModelConverterHelper.convertIfValid(this, model);
    }

    @Override
    public ConfigEntity convert(final ConfigModel model) {
        Intrinsics.checkNotNullParameter(model, "o");

        // All three fields are required, and checkNotNull throws a NullPointerException on the
        // first one that is missing.
        final Date areasUpdate = model.getAreasUpdate();
        Intrinsics.checkNotNull(areasUpdate);
        final Date taxonomyUpdate = model.getTaxonomyUpdate();
        Intrinsics.checkNotNull(taxonomyUpdate);
        final String versionAndroid = model.getVersionAndroid();
        Intrinsics.checkNotNull(versionAndroid);

        return new ConfigEntity(areasUpdate, taxonomyUpdate, versionAndroid);
    }
}
