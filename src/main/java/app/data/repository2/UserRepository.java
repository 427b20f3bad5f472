package app.data.repository2;

import f.b.a0;

import fr.galmezo.apptourism.domain.model.UserContextEntity;

public interface UserRepository {

    /**
     * Single of the current user context.
     */
    a0<UserContextEntity> loadAccount();

    f.b.b_2 saveAccount(UserContextEntity userContextEntity);

}
