package app.data.repository2;

import app.core.resource.Optional;

import f.b.a0;
import f.b.r;

import fr.galmezo.apptourism.domain.model.UserEntity;

public interface SettingsRepository {

    f.b.b_2 saveSession(UserEntity userEntity);

    f.b.l<UserEntity> loadSession();

    /**
     * Optional lets the stream report no session.
     */
    r<Optional<UserEntity>> observeSessions();

    /**
     * Emits a Boolean flag.
     */
    a0<Boolean> isEnabled();
}
