package app.cache.query;

import f.b.Completable;
import f.b.Single;

import fr.galmezo.apptourism.domain.model.UserContextEntity;

/**
 * User settings, read once, observed, or saved.
 */
public interface SettingsDataSource {
    Single<UserContextEntity> getSettings();
    f.b.r<UserContextEntity> observeSettings();
    Completable saveSettings(UserContextEntity settings);
}
