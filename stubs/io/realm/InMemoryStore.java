// Stand-in for Realm Java (io.realm:realm-android-library): not the real library; the in-memory
// engine behind Realm, RealmQuery, RealmResults and RealmList. One store per configuration name,
// kept for the life of the Application; nothing is written to disk and no native code is loaded.
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The stored ("managed") objects are the model instances themselves, kept per class in insertion
 * order; queries hand them out, and setters on them change the store directly. A write
 * transaction holds the store's lock, and a snapshot of every stored field taken when it begins
 * lets a cancel put everything back. Reads take the same lock, so they wait for a running write.
 */
final class InMemoryStore {

    /** The managed state of one object: the store holding it, and whether it was deleted. */
    static final class ManagedState {
        final InMemoryStore store;
        boolean deleted;

        ManagedState(InMemoryStore store) {
            this.store = store;
        }
    }

    /** What one copy into the store has done: sources already copied, managed objects already walked. */
    static final class CopyContext {
        final Map<Object, Object> copies = new IdentityHashMap<>();
        final Set<Object> checked = Collections.newSetFromMap(new IdentityHashMap<>());
    }

    private static final class Snapshot {
        final Map<Class<?>, ArrayList<Object>> tables = new LinkedHashMap<>();
        final Map<Object, Object[]> values = new IdentityHashMap<>();
        final Map<RealmList<?>, Object[]> lists = new IdentityHashMap<>();
    }

    private static final Map<String, InMemoryStore> STORES = new HashMap<>();
    /** States of models that implement RealmModel without extending RealmObject. */
    private static final Map<Object, ManagedState> OTHER_STATES = new IdentityHashMap<>();

    private final String name;
    private final ReentrantLock lock = new ReentrantLock();
    /** One Realm instance per thread, as Realm caches them; guarded by STORES. */
    private final Map<Thread, Realm> instances = new HashMap<>();
    private Map<Class<?>, ArrayList<Object>> tables = new LinkedHashMap<>();
    private long version;
    private volatile Thread writer;
    private Snapshot snapshot;

    private InMemoryStore(String name) {
        this.name = name;
    }

    // ---- registry and instances ------------------------------------------------------------

    static Realm openInstance(RealmConfiguration configuration) {
        synchronized (STORES) {
            // Stores are keyed by configuration name only, so configurations with the same name in
            // different directories share one store; Realm keys its instances by the full file
            // path.
            InMemoryStore store = STORES.get(configuration.getName());
            if (store == null) {
                store = new InMemoryStore(configuration.getName());
                STORES.put(configuration.getName(), store);
            }
            Thread thread = Thread.currentThread();
            Realm realm = store.instances.get(thread);
            if (realm == null) {
                realm = new Realm(store, configuration, thread);
                store.instances.put(thread, realm);
            } else {
                realm.retain();
            }
            return realm;
        }
    }

    static boolean delete(RealmConfiguration configuration) {
        synchronized (STORES) {
            InMemoryStore store = STORES.get(configuration.getName());
            if (store == null) {
                // Always true here; Realm.deleteRealm can return false when a file could not be
                // removed.
                return true;
            }
            if (!store.instances.isEmpty()) {
                throw new IllegalStateException("It's not allowed to delete the file associated with an open Realm. "
                        + "Remember to close() all the instances of the Realm before deleting its file: " + store.name);
            }
            store.lock.lock();
            try {
                for (ArrayList<Object> rows : store.tables.values()) {
                    for (Object row : rows) {
                        ManagedState state = stateOf(row);
                        if (state != null) {
                            state.deleted = true;
                        }
                    }
                }
                store.tables.clear();
                store.version++;
            } finally {
                store.lock.unlock();
            }
            STORES.remove(configuration.getName());
            return true;
        }
    }

    /** Forgets every store, as on a new install. */
    static void clear() {
        synchronized (STORES) {
            STORES.clear();
        }
    }

    /** Called by a Realm whose last reference on its thread was closed. */
    void released(Realm realm) {
        synchronized (STORES) {
            if (instances.get(realm.thread) == realm) {
                instances.remove(realm.thread);
            }
        }
    }

    /** The open Realm of this store on the calling thread, or null. */
    Realm currentInstance() {
        synchronized (STORES) {
            return instances.get(Thread.currentThread());
        }
    }

    // ---- managed state -------------------------------------------------------------------------

    static ManagedState stateOf(Object object) {
        if (object instanceof RealmObject) {
            return ((RealmObject) object).realmState;
        }
        synchronized (OTHER_STATES) {
            return OTHER_STATES.get(object);
        }
    }

    private static void setState(Object object, ManagedState state) {
        if (object instanceof RealmObject) {
            ((RealmObject) object).realmState = state;
        } else {
            synchronized (OTHER_STATES) {
                OTHER_STATES.put(object, state);
            }
        }
    }

    boolean holdsValid(Object object) {
        ManagedState state = stateOf(object);
        return state != null && state.store == this && !state.deleted;
    }

    // ---- locking and transactions ------------------------------------------------------------

    void lock() {
        // Any thread can read through this lock, and a read waits while a write runs; Realm lets
        // readers run during a write and throws when an instance or object is used from a thread
        // other than its own.
        lock.lock();
    }

    void unlock() {
        lock.unlock();
    }

    long version() {
        return version;
    }

    void beginWrite() {
        lock.lock();
        try {
            writer = Thread.currentThread();
            // Each write transaction copies every field of every stored object and the items of
            // every list, so its cost grows with the whole store rather than with the changes
            // made.
            snapshot = takeSnapshot();
        } catch (RuntimeException | Error e) {
            writer = null;
            lock.unlock();
            throw e;
        }
    }

    void commitWrite() {
        // Fields set through setters may hold unmanaged objects or lists: they are brought into the
        // store now, as Realm would have done when they were set.
        CopyContext context = new CopyContext();
        List<Object> all = new ArrayList<>();
        for (ArrayList<Object> rows : tables.values()) {
            all.addAll(rows);
        }
        for (Object row : all) {
            if (holdsValid(row)) {
                normalizeFields(row, context, null);
            }
        }
        finishWrite();
    }

    void cancelWrite() {
        Snapshot saved = snapshot;
        if (saved != null) {
            for (ArrayList<Object> rows : tables.values()) {
                for (Object row : rows) {
                    if (!saved.values.containsKey(row)) {
                        ManagedState state = stateOf(row);
                        if (state != null) {
                            state.deleted = true;
                        }
                    }
                }
            }
            tables = saved.tables;
            for (Map.Entry<Object, Object[]> entry : saved.values.entrySet()) {
                Object row = entry.getKey();
                ModelInfo info = ModelInfo.of(row.getClass());
                Object[] values = entry.getValue();
                for (int i = 0; i < values.length; i++) {
                    info.props.get(i).set(row, values[i]);
                }
                ManagedState state = stateOf(row);
                if (state != null && state.store == this) {
                    state.deleted = false;
                } else {
                    setState(row, new ManagedState(this));
                }
            }
            for (Map.Entry<RealmList<?>, Object[]> entry : saved.lists.entrySet()) {
                entry.getKey().realmRestore(entry.getValue());
            }
        }
        finishWrite();
    }

    private void finishWrite() {
        snapshot = null;
        version++;
        writer = null;
        lock.unlock();
    }

    /** Throws unless the calling thread is inside a write transaction of this store. */
    void checkWritable() {
        if (writer != Thread.currentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private Snapshot takeSnapshot() {
        Snapshot s = new Snapshot();
        for (Map.Entry<Class<?>, ArrayList<Object>> table : tables.entrySet()) {
            s.tables.put(table.getKey(), new ArrayList<>(table.getValue()));
            ModelInfo info = ModelInfo.of(table.getKey());
            for (Object row : table.getValue()) {
                Object[] values = new Object[info.props.size()];
                for (int i = 0; i < values.length; i++) {
                    ModelInfo.Prop prop = info.props.get(i);
                    values[i] = prop.get(row);
                    if (prop.kind == ModelInfo.Kind.LIST && values[i] != null) {
                        RealmList<?> list = (RealmList<?>) values[i];
                        s.lists.put(list, list.items.toArray());
                    }
                }
                s.values.put(row, values);
            }
        }
        return s;
    }

    // ---- reading -----------------------------------------------------------------------------

    /** The stored objects of one class, in insertion order; the caller holds the lock. */
    List<Object> rows(Class<?> clazz) {
        ArrayList<Object> rows = tables.get(clazz);
        return rows == null ? Collections.emptyList() : rows;
    }

    private ArrayList<Object> table(Class<?> clazz) {
        ArrayList<Object> rows = tables.get(clazz);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(clazz, rows);
        }
        return rows;
    }

    private Object findByPrimaryKey(ModelInfo info, Object key) {
        // A linear scan over the class's rows, whereas Realm finds primary keys through an index;
        // each create or copy by key therefore costs time in proportion to the table.
        for (Object row : rows(info.clazz)) {
            if (ModelInfo.same(info.primaryKey.get(row), key)) {
                return row;
            }
        }
        return null;
    }

    // ---- writing -----------------------------------------------------------------------------

    private void register(Object object) {
        table(object.getClass()).add(object);
        setState(object, new ManagedState(this));
        version++;
    }

    Object createObject(Class<?> clazz, boolean withKey, Object key) {
        checkWritable();
        ModelInfo info = ModelInfo.of(clazz);
        Object value = null;
        if (withKey) {
            if (info.primaryKey == null) {
                throw new IllegalArgumentException("'" + info.simpleName() + "' does not have a primary key "
                        + "(no field annotated with @PrimaryKey).");
            }
            value = info.coerceKey(key);
            if (findByPrimaryKey(info, value) != null) {
                throw new IllegalArgumentException("Primary key value already exists: " + value
                        + " .(" + info.simpleName() + "." + info.primaryKey.name + ")");
            }
        } else if (info.primaryKey != null) {
            throw new IllegalArgumentException("'" + info.simpleName() + "' has a primary key, use "
                    + "'createObject(Class<E>, Object)' instead.");
        }
        Object object = info.newInstance();
        if (withKey) {
            info.primaryKey.set(object, value);
        }
        register(object);
        normalizeFields(object, new CopyContext(), null);
        return object;
    }

    /**
     * Brings an object into the store: an unmanaged one is copied (updating in place the stored
     * object with the same primary key, if any), a managed one is kept and whatever it reaches that
     * is not stored yet is copied in.
     */
    Object copyToStore(Object object, CopyContext context) {
        checkWritable();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        ManagedState state = stateOf(object);
        if (state != null && state.deleted) {
            throw new IllegalArgumentException("Only valid objects can be copied into Realm: this one was deleted.");
        }
        return copyIn(object, context);
    }

    /** The managed counterpart of an element added to a managed RealmList. */
    Object manageForList(Object element) {
        checkWritable();
        if (!(element instanceof RealmModel)) {
            return element;
        }
        ManagedState state = stateOf(element);
        if (state != null && state.deleted) {
            throw new IllegalArgumentException("Only valid objects can be added to a RealmList: this one was deleted.");
        }
        return copyIn(element, new CopyContext());
    }

    private Object copyIn(Object source, CopyContext context) {
        Deque<Object> pending = new ArrayDeque<>();
        Object result = resolve(source, context, pending);
        while (!pending.isEmpty()) {
            Object from = pending.pop();
            fill(from, context.copies.get(from), context, pending);
        }
        return result;
    }

    /** The stored object standing for a value: itself when stored here, else a (queued) copy. */
    private Object resolve(Object value, CopyContext context, Deque<Object> pending) {
        if (value == null) {
            return null;
        }
        ManagedState state = stateOf(value);
        if (state != null && state.store == this) {
            if (state.deleted) {
                return null;
            }
            normalizeDeep(value, context);
            return value;
        }
        Object copy = context.copies.get(value);
        if (copy != null) {
            return copy;
        }
        ModelInfo info = ModelInfo.of(value.getClass());
        Object target = null;
        if (info.primaryKey != null) {
            target = findByPrimaryKey(info, info.primaryKey.get(value));
        }
        if (target == null) {
            target = info.newInstance();
            if (info.primaryKey != null) {
                info.primaryKey.set(target, ModelInfo.copyValue(info.primaryKey.get(value)));
            }
            register(target);
        }
        context.copies.put(value, target);
        context.checked.add(target);
        pending.push(value);
        return target;
    }

    private void fill(Object source, Object target, CopyContext context, Deque<Object> pending) {
        ModelInfo info = ModelInfo.of(source.getClass());
        for (ModelInfo.Prop prop : info.props) {
            if (prop == info.primaryKey) {
                continue;
            }
            Object value = prop.get(source);
            switch (prop.kind) {
                case VALUE:
                    prop.set(target, ModelInfo.copyValue(value));
                    break;
                case LINK:
                    prop.set(target, resolve(value, context, pending));
                    break;
                case LIST:
                    List<Object> elements = new ArrayList<>();
                    if (value != null) {
                        for (Object element : ((RealmList<?>) value).items) {
                            if (element instanceof RealmModel) {
                                Object stored = resolve(element, context, pending);
                                if (stored != null) {
                                    elements.add(stored);
                                }
                            } else {
                                elements.add(ModelInfo.copyValue(element));
                            }
                        }
                    }
                    managedList(target, prop).realmReplace(elements);
                    break;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private RealmList<Object> managedList(Object owner, ModelInfo.Prop prop) {
        RealmList<Object> list = (RealmList<Object>) prop.get(owner);
        if (list == null || (list.store != null && list.store != this)) {
            list = new RealmList<>();
            prop.set(owner, list);
        }
        list.store = this;
        return list;
    }

    /** Walks a stored object and what it reaches, copying in anything not stored yet. */
    private void normalizeDeep(Object root, CopyContext context) {
        Deque<Object> pending = new ArrayDeque<>();
        pending.push(root);
        while (!pending.isEmpty()) {
            Object row = pending.pop();
            if (context.checked.add(row)) {
                normalizeFields(row, context, pending);
            }
        }
    }

    /**
     * Makes the links and lists of one stored object point only at stored objects: links to
     * deleted objects become null, unmanaged ones are copied in, lists are marked as managed.
     * Stored objects reached are queued on {@code pending} when it is given.
     */
    @SuppressWarnings("unchecked")
    private void normalizeFields(Object row, CopyContext context, Deque<Object> pending) {
        context.checked.add(row);
        ModelInfo info = ModelInfo.of(row.getClass());
        for (ModelInfo.Prop prop : info.props) {
            if (prop.kind == ModelInfo.Kind.LINK) {
                Object value = prop.get(row);
                if (value == null) {
                    continue;
                }
                ManagedState state = stateOf(value);
                if (state != null && state.store == this) {
                    if (state.deleted) {
                        prop.set(row, null);
                    } else if (pending != null && !context.checked.contains(value)) {
                        pending.push(value);
                    }
                } else {
                    prop.set(row, copyIn(value, context));
                }
            } else if (prop.kind == ModelInfo.Kind.LIST) {
                RealmList<Object> list = managedList(row, prop);
                for (int i = list.items.size() - 1; i >= 0; i--) {
                    Object element = list.items.get(i);
                    if (!(element instanceof RealmModel)) {
                        continue;
                    }
                    ManagedState state = stateOf(element);
                    if (state != null && state.store == this) {
                        if (state.deleted) {
                            list.items.remove(i);
                        } else if (pending != null && !context.checked.contains(element)) {
                            pending.push(element);
                        }
                    } else {
                        Object stored = copyIn(element, context);
                        if (stored == null) {
                            list.items.remove(i);
                        } else {
                            list.items.set(i, stored);
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes objects from the store; every link to them becomes null and every managed list
     * loses them, as Realm does.
     */
    void deleteObjects(Collection<?> objects) {
        checkWritable();
        Set<Object> victims = Collections.newSetFromMap(new IdentityHashMap<>());
        Set<Class<?>> classes = new HashSet<>();
        for (Object object : objects) {
            if (holdsValid(object)) {
                victims.add(object);
                classes.add(object.getClass());
            }
        }
        if (victims.isEmpty()) {
            return;
        }
        for (Class<?> clazz : classes) {
            ArrayList<Object> rows = tables.get(clazz);
            if (rows != null) {
                // removeIf keeps the remaining rows in insertion order; Realm promises no order
                // for unsorted results, so an order seen here may differ on the library.
                rows.removeIf(victims::contains);
            }
        }
        for (Object victim : victims) {
            stateOf(victim).deleted = true;
        }
        for (Map.Entry<Class<?>, ArrayList<Object>> table : tables.entrySet()) {
            List<ModelInfo.Prop> referring = new ArrayList<>();
            for (ModelInfo.Prop prop : ModelInfo.of(table.getKey()).props) {
                for (Class<?> clazz : classes) {
                    if (prop.canReference(clazz)) {
                        referring.add(prop);
                        break;
                    }
                }
            }
            if (referring.isEmpty()) {
                continue;
            }
            for (Object row : table.getValue()) {
                for (ModelInfo.Prop prop : referring) {
                    Object value = prop.get(row);
                    if (value == null) {
                        continue;
                    }
                    if (prop.kind == ModelInfo.Kind.LINK) {
                        if (victims.contains(value)) {
                            prop.set(row, null);
                        }
                    } else {
                        ((RealmList<?>) value).realmRemoveAll(victims);
                    }
                }
            }
        }
        version++;
    }

    // ---- detached copies ---------------------------------------------------------------------

    /** A deep copy, not managed by any store, of a stored object; shared objects stay shared. */
    Object detach(Object root, Map<Object, Object> copies) {
        Deque<Object> pending = new ArrayDeque<>();
        Object result = detachedShell(root, copies, pending);
        while (!pending.isEmpty()) {
            Object source = pending.pop();
            Object copy = copies.get(source);
            ModelInfo info = ModelInfo.of(source.getClass());
            for (ModelInfo.Prop prop : info.props) {
                Object value = prop.get(source);
                switch (prop.kind) {
                    case VALUE:
                        prop.set(copy, ModelInfo.copyValue(value));
                        break;
                    case LINK:
                        prop.set(copy, detachedShell(value, copies, pending));
                        break;
                    case LIST:
                        RealmList<Object> list = new RealmList<>();
                        if (value != null) {
                            for (Object element : ((RealmList<?>) value).items) {
                                if (element instanceof RealmModel) {
                                    Object detached = detachedShell(element, copies, pending);
                                    if (detached != null) {
                                        list.items.add(detached);
                                    }
                                } else {
                                    list.items.add(ModelInfo.copyValue(element));
                                }
                            }
                        }
                        prop.set(copy, list);
                        break;
                }
            }
        }
        return result;
    }

    private Object detachedShell(Object source, Map<Object, Object> copies, Deque<Object> pending) {
        if (source == null) {
            return null;
        }
        ManagedState state = stateOf(source);
        if (state != null && state.deleted) {
            return null;
        }
        Object copy = copies.get(source);
        if (copy == null) {
            copy = ModelInfo.of(source.getClass()).newInstance();
            copies.put(source, copy);
            pending.push(source);
        }
        return copy;
    }
}
