/*
 * Implements SettingsRepository over a UserDataSource, converting stored UserDB rows to UserEntity
 * with an injected Mapper. Reads come as a login flag, a one-shot Maybe, or a continuous
 * Observable of Optional. Writes go through saveSession, which either saves the user or clears it.
 */
package app.data.repository;

import app.core.resource.Optional;
import app.data.mapper.Mapper;
import app.cache.query.UserDataSource;
import app.data.repository2.SettingsRepository;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import fr.galmezo.apptourism.data.cache.model.UserDB;
import fr.galmezo.apptourism.domain.model.UserEntity;

public final class UserRepositoryImpl implements SettingsRepository {

    private final UserDataSource userSourceSet;
    private final Mapper<UserDB, UserEntity> userMapper;

    public UserRepositoryImpl(UserDataSource sourceSet, Mapper<UserDB, UserEntity> userMapper) {
        this.userSourceSet = sourceSet;
        this.userMapper = userMapper;
    }

    @Override
    public Single<Boolean> isEnabled() {
        // The login flag comes from the source directly and is not derived from loadSession.
        final Single<Boolean> isLoggedIn = this.userSourceSet.isLoggedIn();
        return isLoggedIn;
    }

    @Override
    public Observable<Optional<UserEntity>> observeSessions() {
        // Absent users stay as empty Optionals after mapOptional, so subscribers also see when no
        // user is stored.
        final Observable m = this.userSourceSet.observeUser()
                .map(new Function<Optional<UserDB>, Optional<UserEntity>>() {
                    @Override
                    public final Optional<UserEntity> apply(Optional<UserDB> it) {
                        return userMapper.mapOptional(it);
                    }

                });
        return m;
    }

    @Override
    public Maybe<UserEntity> loadSession() {
        // Completes empty when the source holds no user; the mapper runs only for a found one.
        final Maybe m = this.userSourceSet.getUser()
                .map(new Function<UserDB, UserEntity>() {
                    @Override
                    public final UserEntity apply(UserDB it) {
                        return userMapper.map(it);
                    }

                });
        return m;
    }

    // A null user clears the stored one.
    @Override
    public Completable saveSession(UserEntity user) {
        // A non-null user goes to saveUser as the UserEntity itself, without userMapper, which
        // only converts from UserDB to UserEntity.
        if (user != null) {
            return this.userSourceSet.saveUser(user);
        }
        return this.userSourceSet.clearUser();
    }

}
