/*
 * Builds the fade-in animations for the on-boarding screen: two descriptions that slide in from
 * the right, an icon that grows into place and a button that fades in. createEntranceAnimation
 * chains the four into one sequence. Each create method sets its view's alpha to 0 as soon as it
 * is called, so the views are hidden before the animation starts.
 */
package fr.galmezo.apptourism.presentation.mvp.onboarding;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public final class OnBoardingAnimator {
  public static final OnBoardingAnimator INSTANCE = new OnBoardingAnimator();

  /**
   * Alpha is the only test, so a view at 0.01 counts as visible. Once createButtonFadeIn has run,
   * this returns false until the fade-in begins.
   */
  public final boolean isVisible(View buttonView) {
    return buttonView.getAlpha() > 0.0F;
  }

  /**
   * Each step of the sequence starts its delay only after the step before it ends. Primary
   * description 500–1000 ms, icon 1500–2000, secondary description 3000–3500, button 4500–5000, so
   * the whole set lasts 5 s.
   */
  public final AnimatorSet createEntranceAnimation(View primaryDescriptionView, View secondaryDescriptionView, View iconView, View buttonView) {
    Animator primaryDescriptionAnimation = this.createDescriptionAnimation(primaryDescriptionView);
    primaryDescriptionAnimation.setStartDelay(500L);
    Animator iconAnimation = this.createIconAnimation(iconView);
    iconAnimation.setStartDelay(500L);
    Animator secondaryDescriptionAnimation = this.createDescriptionAnimation(secondaryDescriptionView);
    secondaryDescriptionAnimation.setStartDelay(1000L);
    Animator buttonAnimation = this.createButtonFadeIn(buttonView);
    buttonAnimation.setStartDelay(1000L);
    AnimatorSet set = new AnimatorSet();
    set.playSequentially(new Animator[]{primaryDescriptionAnimation, iconAnimation, secondaryDescriptionAnimation, buttonAnimation});
    return set;
  }

  public final Animator createDescriptionAnimation(View descriptionView) {
    // Hidden right away so the view does not flash at full alpha while it waits for its delay in
    // the sequence.
    descriptionView.setAlpha(0.0F);
    Animator alphaAnimation = ObjectAnimator.ofFloat(descriptionView, "alpha", new float[]{0.0F, 1.0F});
    // The view moves 100 px to the right of its layout position and back to 0, in step with the
    // fade.
    Animator translationXAnimation = ObjectAnimator.ofFloat(descriptionView, "translationX", new float[]{100.0F, 0.0F});
    AnimatorSet descriptionAnimation = new AnimatorSet();
    // A duration set on the AnimatorSet overrides the durations of both children, so they run in
    // step.
    descriptionAnimation.setDuration(500L);
    descriptionAnimation.setInterpolator(new DecelerateInterpolator());
    descriptionAnimation.play(alphaAnimation).with(translationXAnimation);
    return descriptionAnimation;
  }

  public final Animator createIconAnimation(View iconView) {
    iconView.setAlpha(0.0F);
    Animator alphaAnimation = ObjectAnimator.ofFloat(iconView, "alpha", new float[]{0.0F, 1.0F});
    // Both axes scale from 70 % to full size so the icon grows without distortion.
    Animator scaleXAnimation = ObjectAnimator.ofFloat(iconView, "scaleX", new float[]{0.7F, 1.0F});
    Animator scaleYAnimation = ObjectAnimator.ofFloat(iconView, "scaleY", new float[]{0.7F, 1.0F});
    AnimatorSet iconAnimation = new AnimatorSet();
    iconAnimation.setDuration(500L);
    iconAnimation.setInterpolator(new DecelerateInterpolator());
    iconAnimation.play(alphaAnimation).with(scaleXAnimation).with(scaleYAnimation);
    return iconAnimation;
  }

  public final Animator createButtonFadeIn(View buttonView) {
    buttonView.setAlpha(0.0F);
    Animator animator = ObjectAnimator.ofFloat(buttonView, "alpha", new float[]{0.0F, 1.0F});
    animator.setDuration(500L);
    animator.setInterpolator(new DecelerateInterpolator());
    return animator;
  }

  private OnBoardingAnimator() {
  }
}
