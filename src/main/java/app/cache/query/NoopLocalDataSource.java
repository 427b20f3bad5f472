/*
 * Implements the empty local data source; the refresher argument is ignored.
 */
package app.cache.query;

import app.cache.refresh.DataRefresher;

public final class NoopLocalDataSource implements LocalDataSource {
    public NoopLocalDataSource(DataRefresher dbService) {
    }
}
