/*
 * Shows and hides a floating action button with 200 ms scale animations. Each call first cancels
 * the animator kept from the previous call, so a quick hide followed by show never leaves two
 * animations driving the same button.
 */
package app.core.resource;

import android.animation.Animator;

import app.core.util.FabAnimationKt;
import app.core.util.ViewKt;
import app.ui.transition.AnimatorAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Classe pour l'animation d'apparition/de disparition des FABs.
 */
public final class FabAnimator {

    private final FloatingActionButton fab;

    private Animator animator;

    public FabAnimator(FloatingActionButton fab) {
        this.fab = fab;
    }

    public final FloatingActionButton getFab() {
        return this.fab;
    }

    public final void hide() {
        Animator animator = this.animator;
        if (animator != null) {
            animator.cancel();
        }
        this.animator = FabAnimationKt.hideWithScaleAnimation(this.fab, 200L, new AnimatorAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // When the shrink ends, the scale is pinned to 0 and the button becomes GONE, so
                // it no longer takes space or receives touches.
                ViewKt.scale(FabAnimator.this.getFab(), 0.0f);
                FabAnimator.this.getFab().setVisibility(8);
            }
        });
    }

    public final void hideImmediately() {
        Animator animator = this.animator;
        if (animator != null) {
            animator.cancel();
        }
        this.animator = null;
        // The scale is left unchanged here; show() resets it to 0 because the button is then not
        // VISIBLE.
        this.fab.setVisibility(8);
    }

    public final void show() {
        Animator animator = this.animator;
        if (animator != null) {
            animator.cancel();
        }
        if (this.fab.getVisibility() != 0) {
            this.fab.setVisibility(0);
            ViewKt.scale(this.fab, 0.0f);
        }
        this.animator = FabAnimationKt.showWithScaleAnimation(this.fab, 200L, null);
    }
}
