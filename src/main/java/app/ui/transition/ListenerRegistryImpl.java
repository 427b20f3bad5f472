/*
 * Keeps listeners in a HashSet and calls onHide or onShow on each of them when notified.
 */
package app.ui.transition;

import java.util.HashSet;
import java.util.Iterator;

public final class ListenerRegistryImpl implements ListenerRegistry {
    /**
     * Being a set, it registers a listener added twice only once, and call order follows hashing,
     * not insertion.
     */
    private final HashSet<ListenerRegistry.Listener> listeners;

    @Override
    public void addListener(ListenerRegistry.Listener notifier) {
        this.listeners.add(notifier);
    }

    @Override
    public void removeListener(ListenerRegistry.Listener notifier) {
        this.listeners.remove(notifier);
    }

    @Override
    public void notifyHide() {
        // The iterator is fail-fast, so a listener must not add or remove listeners from inside
        // onHide or onShow.
        Iterator<ListenerRegistry.Listener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onHide();
        }
    }

    @Override
    public void notifyShow() {
        Iterator<ListenerRegistry.Listener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onShow();
        }
    }

    public ListenerRegistryImpl() {
        this.listeners = new HashSet<>();
    }
}
