package app.data.repository2;

import io.reactivex.Single;

import fr.galmezo.apptourism.domain.model.UserContextEntity;

/**
 * Contract to read and write one UserContextEntity, as a Single and a Completable.
 */
public interface UserRepository {

    Single<UserContextEntity> loadAccount();

    io.reactivex.Completable saveAccount(UserContextEntity userContextEntity);

}
