/*
 * Defines a one-way conversion between two types, with list and optional forms built on the
 * single-item map. The static helpers hold that logic so that classes overriding the defaults can
 * still share it.
 */
package app.data.mapper;

import app.core.resource.Optional;

import java.util.ArrayList;
import java.util.List;

public interface Mapper<T, V> {
    default List<V> mapList(List<? extends T> objects) { return MapperDefaults.mapList(this, objects); }

    default Optional<V> mapOptional(Optional<T> optional) { return MapperDefaults.mapOptional(this, optional); }

    V map(T db);

    final class MapperDefaults {
        public static <T, V> Optional<V> mapOptional(Mapper<T, V> mapper, Optional<T> optional) {
            T db = optional.orNull();
            return db != null ? Optional.Companion.of(mapper.map(db)) : Optional.Companion.empty();
        }

        public static <T, V> List<V> mapList(Mapper<T, V> mapper, List<? extends T> objects) {
            ArrayList<V> result = new ArrayList<>();
            for (T object : objects) {
                V item = mapper.map(object);
                // A null result from map is skipped, so the output list can be shorter than the
                // input.
                if (item != null) result.add(item);
            }
            return result;
        }
    }
}
