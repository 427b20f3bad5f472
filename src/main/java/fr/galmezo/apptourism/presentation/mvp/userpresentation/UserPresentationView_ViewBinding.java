/*
 * Wires the continue button of a UserPresentationView. The constructor looks the button up in the
 * source view, stores it in continueButton and sends its taps to onContinue. unbind reverses each
 * of these steps.
 */
package fr.galmezo.apptourism.presentation.mvp.userpresentation;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

/**
 * Binds UserPresentationView's view to its layout id and routes taps to its handlers; unbind()
 * undoes this once.
 */
public final class UserPresentationView_ViewBinding implements Unbinder {
  private UserPresentationView target;

  /**
   * The same view as target.continueButton, kept here so unbind can still remove the listener
   * after it has nulled the target's field.
   */
  private View userPresentationContinueButtonView;

  public UserPresentationView_ViewBinding(final UserPresentationView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and this description names
    // the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.user_presentation_continue_button, "field 'continueButton' and method 'onContinue'");
    target.continueButton = Utils.castView(view, R.id.user_presentation_continue_button, "field 'continueButton'", Button.class);
    userPresentationContinueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinue();
      }
    });
  }

  @Override
  public void unbind() {
    UserPresentationView target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.continueButton = null;

    userPresentationContinueButtonView.setOnClickListener(null);
    userPresentationContinueButtonView = null;
  }
}
