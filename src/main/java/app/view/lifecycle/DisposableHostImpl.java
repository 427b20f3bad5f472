/*
 * Keeps subscriptions in a single CompositeDisposable that clear disposes and then replaces, so
 * the host stays usable after clearing.
 */
package app.view.lifecycle;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public final class DisposableHostImpl implements DisposableHost {
    /**
     * Not final: clear and the public setter swap it, and the setter does not dispose the
     * composite it replaces.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void add(Disposable disposable) {
        getCompositeDisposable().add(disposable);
    }

    @Override
    public void remove(Disposable disposable) {
        getCompositeDisposable().remove(disposable);
    }

    @Override
    public CompositeDisposable getCompositeDisposable() {
        return this.compositeDisposable;
    }

    public void setCompositeDisposable(CompositeDisposable compositeDisposable) {
        this.compositeDisposable = compositeDisposable;
    }

    @Override
    public boolean hasActiveDisposables() {
        // False once the composite is disposed, or while it holds nothing.
        return !getCompositeDisposable().isDisposed() && getCompositeDisposable().size() > 0;
    }

    @Override
    public void clear() {
        getCompositeDisposable().dispose();
        // A disposed composite disposes anything added later at once, so a fresh one is installed.
        setCompositeDisposable(new CompositeDisposable());
    }
}
