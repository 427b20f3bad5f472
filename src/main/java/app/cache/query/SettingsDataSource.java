/*
 * Declares reading the user context settings once or as a stream, and saving new settings.
 */
package app.cache.query;

import io.reactivex.Completable;
import io.reactivex.Single;

import fr.galmezo.apptourism.domain.model.UserContextEntity;

public interface SettingsDataSource {
    Single<UserContextEntity> getSettings();
    io.reactivex.Observable<UserContextEntity> observeSettings();
    Completable saveSettings(UserContextEntity settings);
}
