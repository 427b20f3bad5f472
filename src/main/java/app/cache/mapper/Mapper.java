/*
 * Defines the contract for turning a network model into a Realm object, plus the shared helpers
 * that every mapper's public map methods call. A mapping always runs create, which finds or adds
 * the row, and then update, which copies the model into it.
 */
package app.cache.mapper;

import fr.galmezo.apptourism.data.network.model.INetworkModel;

import app.core.util.NetworkModelKt;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Iterator;
import java.util.List;

public interface Mapper<T extends INetworkModel, V extends RealmObject> {
    V create(T t);

    V map2(T t);

    V update(V v, T t);

    public final class MapperDefaults {

        /**
         * A null list gives an empty list. Items for which map2 returns null, such as invalid
         * models, are skipped, so the output can be shorter than the input.
         */
        public static <T extends INetworkModel, V extends RealmObject> RealmList<V> mapAll(Mapper<? super T, V> mapper, List<? extends T> list) {
            RealmList<V> output = new RealmList<>();
            if (list != null) {
                Iterator<? extends T> it = list.iterator();
                while (it.hasNext()) {
                    V item = mapper.map2(it.next());
                    if (item != null) {
                        output.add(item);
                    }
                }
            }
            return output;
        }

        /**
         * Returns null when isValidModel rejects the model; in that case create is never called,
         * so no row is added.
         */
        public static <T extends INetworkModel, V extends RealmObject> V mapOne(Mapper<? super T, V> mapper, T o) {
            V v = null;
            if (NetworkModelKt.isValidModel(o)) {
                v = mapper.update(mapper.create(o), o);
            }
            return v;
        }
    }
}
