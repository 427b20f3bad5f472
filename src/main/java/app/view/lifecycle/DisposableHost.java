/*
 * Contract for an owner that gathers Rx subscriptions in one CompositeDisposable so they can be
 * disposed together.
 */
package app.view.lifecycle;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public interface DisposableHost {
    void add(Disposable disposable);

    void remove(Disposable disposable);

    CompositeDisposable getCompositeDisposable();

    boolean hasActiveDisposables();

    void clear();
}
