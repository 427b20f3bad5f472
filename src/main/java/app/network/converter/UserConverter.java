/*
 * Maps a UserModel into a UserEntity; convertOrNull returns null for models that fail
 * isValidModel.
 */
package app.network.converter;

import fr.galmezo.apptourism.data.network.model.UserModel;
import fr.galmezo.apptourism.domain.model.UserEntity;

import kotlin.jvm.internal.Intrinsics;

public final class UserConverter implements ModelConverter<UserModel, UserEntity> {
    public UserEntity convertOrNull(final UserModel model) {
        return ModelConverter.ModelConverterHelper.convertIfValid(this, model);
    }

    @Override
    public UserEntity convert(final UserModel model) {
        Intrinsics.checkNotNullParameter(model, "o");

        final Long id = model.getId();
        Intrinsics.checkNotNull(id);
        final String email = model.getEmail();
        Intrinsics.checkNotNull(email);
        // First and last name may be null and pass through unchecked, while id, email and
        // reachableForCommercial are required.
        final String firstName = model.getFirstName();
        final String lastName = model.getLastName();
        final Boolean reachableForCommercial = model.getReachableForCommercial();
        Intrinsics.checkNotNull(reachableForCommercial);

        // The last constructor argument is always false here, whatever the model holds.
        return new UserEntity(id, email, firstName, lastName, reachableForCommercial, false);
    }
}
