/*
 * Converts a cached user record into a user entity; list and optional forms use the shared Mapper
 * defaults.
 */
package app.data.mapper;

import app.core.resource.Optional;
import fr.galmezo.apptourism.data.cache.model.UserDB;
import fr.galmezo.apptourism.domain.model.UserEntity;

import java.util.List;

public final class UserMapper implements Mapper<UserDB, UserEntity> {
    @Override
    public List<UserEntity> mapList(List<? extends UserDB> objects) {
        return Mapper.MapperDefaults.mapList(this, objects);
    }

    @Override
    public Optional<UserEntity> mapOptional(Optional<UserDB> optional) {
        return Mapper.MapperDefaults.mapOptional(this, optional);
    }

    @Override
    public UserEntity map(UserDB o) {
        // Copies the id, email, first and last names, the reachable-for-commercial flag and the
        // sync flag one to one, with no defaulting, so any null value in the record stays null.
        return new UserEntity(
                o.getId(),
                o.getEmail(),
                o.getFirstname(),
                o.getLastname(),
                o.getReachableForCommercial(),
                o.getToSync()
        );
    }
}
