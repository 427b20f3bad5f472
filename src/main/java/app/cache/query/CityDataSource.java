/*
 * Declares fetching a city's name by its numeric id as a Single.
 */
package app.cache.query;

import io.reactivex.Single;

public interface CityDataSource {
    Single<String> getCityName(long id);
}
