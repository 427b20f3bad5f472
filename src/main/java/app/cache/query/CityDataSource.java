package app.cache.query;

import f.b.Single;

/**
 * Resolves a cached city id to its name.
 */
public interface CityDataSource {
    Single<String> getCityName(long id);
}
