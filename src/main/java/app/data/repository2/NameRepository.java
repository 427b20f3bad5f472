package app.data.repository2;

import io.reactivex.Single;

/**
 * Looks up one String by a long id, emitted once.
 */
public interface NameRepository {

    Single<String> loadName(long id);
}
