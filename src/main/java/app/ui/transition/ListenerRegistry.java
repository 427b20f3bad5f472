/*
 * Contract for broadcasting hide and show events to registered listeners.
 */
package app.ui.transition;

public interface ListenerRegistry {

    interface Listener {
        void onHide();

        void onShow();
    }

    void addListener(Listener listener);

    void notifyHide();

    void notifyShow();

    void removeListener(Listener listener);
}
