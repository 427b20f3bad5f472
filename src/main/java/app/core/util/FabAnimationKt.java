package app.core.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabAnimationKt {
    /**
     * Duration in milliseconds used when the caller leaves it out.
     */
    private static final long defaultDuration = 200L;

    /**
     * Shrinks the button from scale 1 to 0 and starts the animation at once.
     */
    public static final Animator hideWithScaleAnimation(FloatingActionButton button, long duration, Animator.AnimatorListener listener) {
        return FabAnimationKt.animateScale(button, duration, kotlin.TuplesKt.to(1.0F, 0.0F), listener);
    }

    // Bits of mask select the arguments that take their default values
    public static Animator hideWithScaleAnimation(FloatingActionButton button, long duration, Animator.AnimatorListener listener, int mask, Object obj) {
        return hideWithScaleAnimation(button, (mask & 1) != 0 ? defaultDuration : duration, (mask & 2) != 0 ? null : listener);
    }

    /**
     * Grows the button from scale 0 to 1 and starts the animation at once.
     */
    public static final Animator showWithScaleAnimation(FloatingActionButton draw, long layerDuration, Animator.AnimatorListener viewDecor) {
        return FabAnimationKt.animateScale(draw, layerDuration, kotlin.TuplesKt.to(0.0F, 1.0F), viewDecor);
    }

    // Bits of mask select the arguments that take their default values
    public static Animator showWithScaleAnimation(FloatingActionButton draw, long layerDuration, Animator.AnimatorListener viewDecor, int mask, Object obj) {
        return showWithScaleAnimation(draw, (mask & 1) != 0 ? defaultDuration : layerDuration, (mask & 2) != 0 ? null : viewDecor);
    }

    private static final Animator animateScale(FloatingActionButton hideWithScaleAnimation, long totalDuration, kotlin.Pair<Float, Float> scaleAnimator, Animator.AnimatorListener duration) {
        // The current scale, not the range start, is where the animation begins, so an interrupted
        // animation resumes smoothly.
        float i = hideWithScaleAnimation.getScaleX();
        float scaleAnimation = scaleAnimator.component1();
        float toScale = scaleAnimator.component2();
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(hideWithScaleAnimation, "scaleX", new float[]{toScale});
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(hideWithScaleAnimation, "scaleY", new float[]{toScale});
        AnimatorSet animador = new AnimatorSet();
        animador.play(scaleXAnimator).with(scaleYAnimator);
        // Only the part of the scale range still left to cover takes time
        animador.setDuration((long)(totalDuration * ((toScale - i) / (toScale - scaleAnimation))));
        if (duration != null) {
            animador.addListener(duration);
        }
        animador.start();
        return animador;
    }

}
