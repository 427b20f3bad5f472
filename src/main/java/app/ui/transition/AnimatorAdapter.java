/*
 * No-op AnimatorListener base, so subclasses override only the animation events they need.
 */
package app.ui.transition;

import android.animation.Animator;

public class AnimatorAdapter implements Animator.AnimatorListener {
    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}
