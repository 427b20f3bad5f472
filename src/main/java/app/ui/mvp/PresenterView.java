/*
 * Base presenter contract: a presenter holds one view of type T, a DisposableHost for its
 * subscriptions and an active flag. BaseMvpPresenterDefaults implements attach, detach, start and
 * stop in terms of setView, setActive and the subscriber.
 */
package app.ui.mvp;

import app.view.lifecycle.DisposableHost;

public interface PresenterView<T extends LifecycleView> {
    void attach(T view);

    void detach();

    DisposableHost getSubscriber();

    T getView();

    void setActive(boolean z);

    void setView(T view);

    void start();

    void stop();

    final class BaseMvpPresenterDefaults {
        public static <T extends LifecycleView> void attach(PresenterView<T> $this, T view) {
            $this.setView(view);
        }

        public static <T extends LifecycleView> void detach(PresenterView<T> $this) {
            $this.setView(null);
            // Clearing is skipped when nothing is pending. After detach, getView returns null to
            // any late callback.
            if ($this.getSubscriber().hasActiveDisposables()) {
                $this.getSubscriber().clear();
            }
        }

        public static <T extends LifecycleView> void start(PresenterView<T> $this) {
            $this.setActive(true);
        }

        public static <T extends LifecycleView> void stop(PresenterView<T> $this) {
            $this.setActive(false);
        }
    }
}
