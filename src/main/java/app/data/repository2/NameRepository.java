package app.data.repository2;

import f.b.a0;

public interface NameRepository {

    /**
     * Single name for the given id.
     */
    a0<String> loadName(long id);
}
