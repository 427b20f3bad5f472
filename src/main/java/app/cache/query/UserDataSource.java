/*
 * Declares the cached user store: observe the user as an Optional so absence can be emitted, check
 * login state, and read, clear or save the user.
 */
package app.cache.query;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import fr.galmezo.apptourism.data.cache.model.UserDB;
import fr.galmezo.apptourism.domain.model.UserEntity;

import app.core.resource.Optional;

public interface UserDataSource {
    io.reactivex.Observable<Optional<UserDB>> observeUser();

    Single<Boolean> isLoggedIn();

    Maybe<UserDB> getUser();

    Completable clearUser();

    Completable saveUser(UserEntity user);
}
