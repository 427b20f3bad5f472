/*
 * Implements UserRepository by delegating straight to a SettingsDataSource. saveAccount writes a
 * UserContextEntity through saveSettings, and loadAccount reads it back with getSettings. No
 * mapping is done because the source already works with domain entities.
 */
package app.data.repository;

import app.cache.query.SettingsDataSource;
import app.data.repository2.UserRepository;

import io.reactivex.Completable;
import io.reactivex.Single;

import fr.galmezo.apptourism.domain.model.UserContextEntity;

public final class UserContextRepositoryImpl implements UserRepository {

    private final SettingsDataSource userContextSourceSet;

    public UserContextRepositoryImpl(SettingsDataSource userContextSourceSet) {
        this.userContextSourceSet = userContextSourceSet;
    }

    @Override
    public Completable saveAccount(UserContextEntity userContext) {
        final Completable completable = this.userContextSourceSet.saveSettings(userContext);
        return completable;
    }

    @Override
    public Single<UserContextEntity> loadAccount() {
        // No default is supplied here; whatever the source emits, or the error it fails with,
        // reaches the caller unchanged.
        final Single<UserContextEntity> settings = this.userContextSourceSet.getSettings();
        return settings;
    }

}
