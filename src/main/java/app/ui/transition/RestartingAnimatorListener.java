/*
 * Animator listener that loops an animation by restarting it on end, using a flag to tell a
 * natural end from a cancel.
 */
package app.ui.transition;

import android.animation.Animator;

// Starts the animator again each time it ends, until it is cancelled.
public final class RestartingAnimatorListener implements Animator.AnimatorListener {

    private boolean cancelled;

    @Override
    public void onAnimationCancel(Animator animation) {
        // Android calls onAnimationEnd after onAnimationCancel, so the flag must be set here to
        // stop the restart.
        this.cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!this.cancelled) {
            animation.start();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.cancelled = false;
    }

    public RestartingAnimatorListener() {
    }
}
