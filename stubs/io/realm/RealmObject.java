// Stand-in for Realm Java (io.realm:realm-android-library): not the real library; the base class
// of the app's models. An object is managed once the in-memory store holds it.
package io.realm;

public abstract class RealmObject implements RealmModel {
    /** Set by the store; transient so that it is never persisted nor serialized with the model. */
    transient InMemoryStore.ManagedState realmState;

    /**
     * Deletes this object from the Realm it belongs to; links to it become null and lists lose it.
     * Must run inside a write transaction; the object is invalid afterwards.
     */
    public final void deleteFromRealm() {
        InMemoryStore.ManagedState state = realmState;
        if (state == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (state.deleted) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        state.store.lock();
        try {
            state.store.checkWritable();
            state.store.deleteObjects(java.util.Collections.singletonList(this));
        } finally {
            state.store.unlock();
        }
    }

    /**
     * The Realm this object belongs to, as opened on the calling thread; null for an unmanaged
     * object. It must not be closed by the caller.
     */
    public final Realm getRealm() {
        InMemoryStore.ManagedState state = realmState;
        if (state == null) {
            return null;
        }
        if (state.deleted) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        Realm realm = state.store.currentInstance();
        if (realm == null) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
        return realm;
    }
}
