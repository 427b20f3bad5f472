/*
 * Shows one LifecycleView at a time inside a container and forwards the owner's lifecycle to it.
 * start, resume, pause and stop record the owner's state in two flags and call onResume, onStart,
 * onStop and onPause on the current view when one is inflated. show tears down the current view
 * before inflating the new layout, then replays the recorded state so a view shown late still gets
 * its callbacks.
 */
package app.view.lifecycle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.mvp.LifecycleView;

public final class ScreenHost {
    private final ViewGroup container;
    private LifecycleView currentView;
    /**
     * True from inflateAndAttach until the next removeView; gates lifecycle forwarding.
     */
    private boolean inflated;
    private final LayoutInflater inflater;
    private View rootView;
    /**
     * Set by start and cleared by stop. Like resumed, it survives removeView because it tracks the
     * owner, not the view.
     */
    private boolean started;
    private boolean resumed;

    public ScreenHost(ViewGroup viewGroup, LayoutInflater layoutInflater) {
        this.container = viewGroup;
        this.inflater = layoutInflater;
    }

    private final void inflateAndAttach(LifecycleView lifecycleView, int layoutId) {
        // Inflated against the container for its layout params but not attached, then added
        // explicitly so the view is in place before onViewCreated.
        View view = this.inflater.inflate(layoutId, this.container, false);
        this.container.addView(view);
        lifecycleView.onViewCreated(view);
        if (this.started) {
            // onResume is the callback this host pairs with start; stop pairs with onPause.
            lifecycleView.onResume();
        }
        if (this.resumed) {
            lifecycleView.onStart();
        }
        // Fields are set only after the callbacks, so a callback reading getCurrentView or
        // getRootView still sees null.
        this.inflated = true;
        this.currentView = lifecycleView;
        this.rootView = view;
    }

    public final LifecycleView getCurrentView() {
        return this.currentView;
    }

    public final View getRootView() {
        return this.rootView;
    }

    public final void pause() {
        boolean isInflated = this.inflated;
        if (isInflated) {
            LifecycleView lifecycleView = this.currentView;
            if (lifecycleView != null) {
                lifecycleView.onStop();
            }
        }
        this.resumed = false;
    }

    public final void reset() {
        removeView();
    }

    public final void resume() {
        boolean isInflated = this.inflated;
        if (isInflated) {
            LifecycleView lifecycleView = this.currentView;
            if (lifecycleView != null) {
                lifecycleView.onStart();
            }
        }
        this.resumed = true;
    }

    /**
     * Undoes the forwarded calls in reverse: onStop if resumed, onPause if started, then onDestroy
     * for any current view. Clearing inflated first stops further forwarding. The container loses
     * all its children, not only this host's view, and a second call finds no current view and
     * only clears the container.
     */
    public final void removeView() {
        this.inflated = false;
        boolean wasResumed = this.resumed;
        if (wasResumed) {
            LifecycleView lifecycleView = this.currentView;
            if (lifecycleView != null) {
                lifecycleView.onStop();
            }
        }
        boolean wasStarted = this.started;
        if (wasStarted) {
            LifecycleView startedView = this.currentView;
            if (startedView != null) {
                startedView.onPause();
            }
        }
        LifecycleView destroyedView = this.currentView;
        if (destroyedView != null) {
            destroyedView.onDestroy();
        }
        this.container.removeAllViews();
        this.currentView = null;
        this.rootView = null;
    }

    /**
     * The old view is destroyed before the new layout is inflated, even when the same view object
     * is passed again.
     */
    public final void show(LifecycleView lifecycleView, int layoutId) {
        removeView();
        inflateAndAttach(lifecycleView, layoutId);
    }

    public final void start() {
        this.started = true;
        boolean isInflated = this.inflated;
        if (isInflated) {
            LifecycleView lifecycleView = this.currentView;
            if (lifecycleView != null) {
                lifecycleView.onResume();
            }
        }
    }

    public final void stop() {
        boolean isInflated = this.inflated;
        if (isInflated) {
            LifecycleView lifecycleView = this.currentView;
            if (lifecycleView != null) {
                lifecycleView.onPause();
            }
        }
        // Cleared after onPause, so a view shown while stopped skips onResume.
        this.started = false;
    }
}
