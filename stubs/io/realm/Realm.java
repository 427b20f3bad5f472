// Stand-in for Realm Java (io.realm:realm-android-library): not the real library; an in-memory
// object store with the Realm API the app calls. Instances of one configuration share one store,
// kept per configuration name for the life of the process; nothing is written to disk.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * As with Realm, an instance belongs to the thread that opened it: opening the same configuration
 * again on that thread gives the same instance, and each open needs its own close. Objects handed
 * out are the stored ("managed") objects themselves; changing them, creating, copying in and
 * deleting need a write transaction.
 */
public class Realm implements Closeable {
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    final InMemoryStore store;
    final Thread thread;
    private final RealmConfiguration configuration;
    private int references = 1;
    private boolean closed;
    boolean inTransaction;

    Realm(InMemoryStore store, RealmConfiguration configuration, Thread thread) {
        this.store = store;
        this.configuration = configuration;
        this.thread = thread;
    }

    /** Must be called once before any configuration is built; it also sets a default configuration. */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (applicationContext != app) {
            // Another Application is another start of the app with its own files (Robolectric's
            // next test): it finds nothing stored.
            InMemoryStore.clear();
            applicationContext = app;
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    static synchronized boolean isInitialized() {
        return applicationContext != null;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return InMemoryStore.openInstance(configuration);
    }

    /**
     * Drops everything stored under the configuration's name; objects from it become invalid.
     * Every instance of it must be closed first.
     */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return InMemoryStore.delete(configuration);
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    /**
     * Runs the transaction and commits it; if it throws, every change it made is rolled back and
     * the exception is rethrown as is.
     */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            if (inTransaction) {
                commitTransaction();
            }
        } catch (Throwable e) {
            if (inTransaction) {
                cancelTransaction();
            }
            throw Realm.<RuntimeException>rethrow(e);
        }
    }

    /**
     * Transactions can only be begun, committed or cancelled from this package in the stub, unlike
     * Realm, whose beginTransaction, commitTransaction and cancelTransaction are public, so app
     * code here must use executeTransaction.
     */
    void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction in "
                    + configuration.getName() + ". Nested transactions are not allowed.");
        }
        store.beginWrite();
        inTransaction = true;
    }

    void commitTransaction() {
        checkOpen();
        checkInTransaction();
        try {
            store.commitWrite();
        } catch (RuntimeException | Error e) {
            store.cancelWrite();
            throw e;
        } finally {
            inTransaction = false;
        }
    }

    void cancelTransaction() {
        checkInTransaction();
        inTransaction = false;
        store.cancelWrite();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        if (clazz == null) {
            throw new IllegalArgumentException("A non-null class must be provided");
        }
        return new RealmQuery<>(this, clazz);
    }

    /** Creates and stores a new object of a class that has no primary key. */
    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkOpen();
        checkInTransaction();
        return clazz.cast(store.createObject(clazz, false, null));
    }

    /** Creates and stores a new object with the given primary key value, which must be unused. */
    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkOpen();
        checkInTransaction();
        return clazz.cast(store.createObject(clazz, true, primaryKeyValue));
    }

    /**
     * Stores a copy of an unmanaged object and everything it references, and returns the stored
     * copy. A stored object with the same primary key is updated in place rather than duplicated;
     * an object already stored is returned as is, with any unmanaged object it references copied in.
     */
    public <E extends RealmModel> E copyToRealm(E object) {
        checkOpen();
        checkInTransaction();
        // This is the same copyIn call, with the same arguments, as copyToRealmOrUpdate. So an
        // existing primary key is updated in place, unlike Realm, whose copyToRealm throws
        // RealmPrimaryKeyConstraintException for a primary key already stored.
        return copyIn(object, new InMemoryStore.CopyContext());
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        checkOpen();
        checkInTransaction();
        List<E> stored = new ArrayList<>();
        if (objects == null) {
            return stored;
        }
        InMemoryStore.CopyContext context = new InMemoryStore.CopyContext();
        for (E object : objects) {
            stored.add(copyIn(object, context));
        }
        return stored;
    }

    /** As copyToRealm, for a class with a primary key. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkOpen();
        checkInTransaction();
        checkHasPrimaryKey(object);
        return copyIn(object, new InMemoryStore.CopyContext());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        checkOpen();
        checkInTransaction();
        List<E> stored = new ArrayList<>();
        if (objects == null) {
            return stored;
        }
        InMemoryStore.CopyContext context = new InMemoryStore.CopyContext();
        for (E object : objects) {
            checkHasPrimaryKey(object);
            stored.add(copyIn(object, context));
        }
        return stored;
    }

    /** As copyToRealmOrUpdate, without returning the stored object; a class without key is inserted. */
    public void insertOrUpdate(RealmModel object) {
        checkOpen();
        checkInTransaction();
        copyIn(object, new InMemoryStore.CopyContext());
    }

    /** A deep copy of a stored object that is not managed: later changes to either stay apart. */
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkOpen();
        store.lock();
        try {
            checkValidForDetach(realmObject);
            @SuppressWarnings("unchecked")
            E copy = (E) store.detach(realmObject, new IdentityHashMap<>());
            return copy;
        } finally {
            store.unlock();
        }
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkOpen();
        List<E> copies = new ArrayList<>();
        if (realmObjects == null) {
            return copies;
        }
        store.lock();
        try {
            Map<Object, Object> done = new IdentityHashMap<>();
            for (E object : realmObjects) {
                checkValidForDetach(object);
                @SuppressWarnings("unchecked")
                E copy = (E) store.detach(object, done);
                copies.add(copy);
            }
            return copies;
        } finally {
            store.unlock();
        }
    }

    /** Deletes every stored object of the class. */
    public void delete(Class<? extends RealmModel> clazz) {
        checkOpen();
        checkInTransaction();
        store.deleteObjects(new ArrayList<>(store.rows(clazz)));
    }

    /**
     * Releases this instance; the last close on the thread closes it (cancelling a transaction
     * left open). Closing an already closed instance does nothing.
     */
    @Override
    public void close() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm instance can only be closed on the thread it was created.");
        }
        if (closed) {
            return;
        }
        references--;
        if (references > 0) {
            return;
        }
        try {
            if (inTransaction) {
                cancelTransaction();
            }
        } finally {
            closed = true;
            store.released(this);
        }
    }

    // ---- internals -------------------------------------------------------------------------------

    void retain() {
        references++;
    }

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
        }
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private <E> E copyIn(E object, InMemoryStore.CopyContext context) {
        @SuppressWarnings("unchecked")
        E stored = (E) store.copyToStore(object, context);
        return stored;
    }

    private static void checkHasPrimaryKey(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        ModelInfo info = ModelInfo.of(object.getClass());
        if (info.primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
    }

    private void checkValidForDetach(Object object) {
        if (object == null || !store.holdsValid(object)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable e) throws T {
        throw (T) e;
    }
}
