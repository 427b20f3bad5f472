/*
 * Reads stored OpinionDB rows from Realm for the OpinionSource contract. Each method wraps its
 * query in fromCallable, so the work runs only on subscription, on the subscriber's thread. A
 * Realm instance is taken from DataRefresher, queried by identifier and type, and closed in a
 * finally block. Each match is either reduced to a Date or copied out with copyFromRealm, so
 * nothing returned is tied to the closed Realm.
 */
package app.opinion.cache;

import io.reactivex.Maybe;
import io.reactivex.Single;

import app.cache.refresh.DataRefresher;

import fr.galmezo.apptourism.data.cache.model.opinion.OpinionDB;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RealmOpinionSource implements OpinionSource {
    private final DataRefresher dbService;

    public RealmOpinionSource(DataRefresher dbService) {
        this.dbService = dbService;
    }

    @NotNull
    @Override
    public Maybe<Date> findLastUpdate(final long identifier, final int type) {
        // Returning null from the callable makes the Maybe complete empty. That happens when no
        // row matches or when the first match has no lastUpdate.
        Maybe<Date> maybe = Maybe.fromCallable(new Callable<Date>() {
            @Nullable
            @Override
            public Date call() throws IOException {
            Realm realm = dbService.getRealm();
            try {
                Date date = null;
                RealmQuery<OpinionDB> query = realm.where(OpinionDB.class);
                query.equalTo("identifier", identifier);
                query.equalTo("type", type);
                // Only the first matching row is checked; other rows with the same identifier and
                // type are ignored.
                OpinionDB db = query.findFirst();
                if(db != null) {
                    Long lastUpdate = db.getLastUpdate();
                    // The stored value is read as milliseconds since the epoch, which is what
                    // Date(long) expects.
                    if(lastUpdate != null)
                        date = new Date(lastUpdate.longValue());
                }
                return date;
                } finally {
                    realm.close();
                }
            }
        });
        return maybe;
    }

    @NotNull
    @Override
    public Single<List<OpinionDB>> findOpinions(final long identifier, final int type) {
        Single<List<OpinionDB>> single = Single.fromCallable(new Callable<List<OpinionDB>>() {
            @Override
            public List<OpinionDB> call() throws IOException {
                Realm realm = dbService.getRealm();
                try {
                    List<OpinionDB> list = null;
                    RealmQuery<OpinionDB> query = realm.where(OpinionDB.class);
                    query.equalTo("identifier", identifier);
                    query.equalTo("type", type);
                    RealmResults<OpinionDB> results = query.findAll();
                    if(results != null) {
                        // Copying detaches every result from Realm; the managed RealmResults could
                        // not be used once the finally block closes the instance.
                        list = realm.copyFromRealm(results);
                    }
                    return list;
                } finally {
                    realm.close();
                }
            }
        });
        return single;
    }

    @NotNull
    @Override
    public Maybe<OpinionDB> findOpinion(final long identifier, final int type, final long userId) {
        Maybe<OpinionDB> maybe = Maybe.fromCallable(new Callable<OpinionDB>() {
            @Nullable
            @Override
            public OpinionDB call() throws IOException {
                Realm realm = dbService.getRealm();
                try {
                    OpinionDB ret = null;
                    RealmQuery<OpinionDB> query = realm.where(OpinionDB.class);
                    query.equalTo("identifier", identifier);
                    query.equalTo("type", type);
                    // The extra userId filter narrows the lookup to a single user's record for the
                    // identifier and type.
                    query.equalTo("userId", userId);
                    OpinionDB db = query.findFirst();
                    if(db != null)
                        ret = realm.copyFromRealm(db);
                    return ret;
                } finally {
                    realm.close();
                }
            }
        });
        return maybe;
    }
}
