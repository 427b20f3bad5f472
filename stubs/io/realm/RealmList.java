// Stand-in for Realm Java (io.realm:realm-android-library): not the real library; a RealmList is a
// plain mutable list until it belongs to a stored object, then it is managed by the in-memory store.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * Managed lists hold only stored objects: an unmanaged object added to one is copied into the
 * store (updating the stored object with the same primary key), and changing one needs a write
 * transaction. Removing an element only unlinks it; deleteAllFromRealm deletes the objects.
 * iterator() walks the elements present when it was created, so deleting the objects of a list
 * while walking it reaches every one of them.
 */
public class RealmList<E> extends AbstractList<E> {
    final ArrayList<E> items = new ArrayList<>();
    /** The store managing this list, or null while it is unmanaged. */
    InMemoryStore store;

    public RealmList() {
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    /** The first element; throws IndexOutOfBoundsException when the list is empty, as Realm does. */
    public E first() {
        if (items.isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return items.get(0);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public Iterator<E> iterator() {
        final Object[] snapshot = items.toArray();
        return new Iterator<E>() {
            private int cursor;
            private Object last;
            private boolean removable;

            @Override
            public boolean hasNext() {
                return cursor < snapshot.length;
            }

            @Override
            @SuppressWarnings("unchecked")
            public E next() {
                if (cursor >= snapshot.length) {
                    throw new NoSuchElementException();
                }
                last = snapshot[cursor++];
                removable = true;
                return (E) last;
            }

            @Override
            public void remove() {
                if (!removable) {
                    throw new IllegalStateException();
                }
                removable = false;
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i) == last) {
                        RealmList.this.remove(i);
                        return;
                    }
                }
            }
        };
    }

    @Override
    public E set(int location, E object) {
        E value = managed(object);
        return items.set(location, value);
    }

    @Override
    public void add(int location, E object) {
        E value = managed(object);
        items.add(location, value);
        modCount++;
    }

    @Override
    public E remove(int location) {
        checkWritable();
        E removed = items.remove(location);
        modCount++;
        return removed;
    }

    @Override
    public void clear() {
        checkWritable();
        items.clear();
        modCount++;
    }

    /**
     * Deletes every object of the list from the Realm, which also empties the list. Returns false
     * when there was nothing to delete.
     */
    public boolean deleteAllFromRealm() {
        InMemoryStore owner = store;
        if (owner == null) {
            for (E element : items) {
                InMemoryStore.ManagedState state = InMemoryStore.stateOf(element);
                if (state != null && !state.deleted) {
                    owner = state.store;
                    break;
                }
            }
        }
        if (owner == null) {
            if (items.isEmpty()) {
                return false;
            }
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
        final InMemoryStore target = owner;
        target.lock();
        try {
            target.checkWritable();
            List<E> victims = new ArrayList<>(items);
            target.deleteObjects(victims);
            items.removeIf(element -> element instanceof RealmModel && !target.holdsValid(element));
            modCount++;
            return !victims.isEmpty();
        } finally {
            target.unlock();
        }
    }

    @SuppressWarnings("unchecked")
    private E managed(E object) {
        InMemoryStore owner = store;
        if (owner == null) {
            return object;
        }
        owner.lock();
        try {
            return (E) owner.manageForList(object);
        } finally {
            owner.unlock();
        }
    }

    private void checkWritable() {
        if (store != null) {
            store.checkWritable();
        }
    }

    // ---- used by the store only; no transaction check, no copy ------------------------------

    @SuppressWarnings("unchecked")
    void realmReplace(List<?> elements) {
        items.clear();
        items.addAll((List<E>) elements);
        modCount++;
    }

    void realmRemoveAll(Set<Object> victims) {
        if (items.removeIf(victims::contains)) {
            modCount++;
        }
    }

    @SuppressWarnings("unchecked")
    void realmRestore(Object[] elements) {
        items.clear();
        Collections.addAll(items, (E[]) elements);
        modCount++;
    }
}
