package app.data.repository2;

import app.core.resource.Optional;

import io.reactivex.Single;
import io.reactivex.Observable;

import fr.galmezo.apptourism.domain.model.UserEntity;

/**
 * Contract for storing and reading a UserEntity session, and for reading a Boolean setting.
 */
public interface SettingsRepository {

    io.reactivex.Completable saveSession(UserEntity userEntity);

    io.reactivex.Maybe<UserEntity> loadSession();

    /**
     * An empty Optional signals that no session is present, without ending the stream.
     */
    Observable<Optional<UserEntity>> observeSessions();

    Single<Boolean> isEnabled();
}
