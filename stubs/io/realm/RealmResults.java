// Stand-in for Realm Java (io.realm:realm-android-library): not the real library; the live list of
// the objects a query matches in the in-memory store.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * The results follow the store: inside a write transaction they are evaluated again on every
 * access (so deleted or changed objects drop out at once), outside one after every commit.
 * Iterators walk a snapshot taken when they are created, as Realm's do. The results cannot be
 * changed as a list, and are unusable once their Realm is closed.
 */
public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final RealmQuery<E> query;
    private List<E> rows;
    private long rowsVersion;

    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return snapshot().iterator();
    }

    @Override
    public ListIterator<E> listIterator(int location) {
        return snapshot().listIterator(location);
    }

    /** Deletes every matching object from the Realm; false when there was none. */
    public boolean deleteAllFromRealm() {
        realm.checkOpen();
        realm.checkInTransaction();
        List<E> victims = new ArrayList<>(rows());
        InMemoryStore store = realm.store;
        store.lock();
        try {
            store.deleteObjects(victims);
        } finally {
            store.unlock();
        }
        return !victims.isEmpty();
    }

    private List<E> snapshot() {
        return Collections.unmodifiableList(new ArrayList<>(rows()));
    }

    private List<E> rows() {
        realm.checkOpen();
        InMemoryStore store = realm.store;
        store.lock();
        try {
            if (rows == null || realm.inTransaction || rowsVersion != store.version()) {
                rows = query.run();
                rowsVersion = store.version();
            }
            return rows;
        } finally {
            store.unlock();
        }
    }
}
