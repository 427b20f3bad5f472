/*
 * Exposes the repository's stream of the current user session as an Optional, which is empty when
 * the repository reports no user.
 */
package app.user.session;

import app.core.resource.Optional;
import app.data.repository2.SettingsRepository;

import io.reactivex.Observable;

import fr.galmezo.apptourism.domain.model.UserEntity;

import kotlin.jvm.internal.Intrinsics;

public final class CurrentUserObserver {
    private final SettingsRepository repository;

    public CurrentUserObserver(SettingsRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public Observable<Optional<UserEntity>> observe(ObserveParams observeParams) {
        Intrinsics.checkNotNullParameter(observeParams, "params");
        // The params are only null-checked; every call returns the repository's session stream.
        return repository.observeSessions();
    }

    /**
     * Carries no data; it exists so observe has the same one-params shape as the other session
     * actions.
     */
    public static final class ObserveParams {
        public ObserveParams() {
        }
    }
}
