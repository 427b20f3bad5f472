/*
 * Declares an empty marker type for a local data source with no operations.
 */
package app.cache.query;

public interface LocalDataSource {
}
