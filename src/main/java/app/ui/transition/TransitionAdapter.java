/*
 * No-op androidx TransitionListener base, so subclasses override only the transition events they
 * need; every callback here is empty.
 */
package app.ui.transition;

import androidx.transition.Transition;

public class TransitionAdapter implements Transition.TransitionListener {
    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
