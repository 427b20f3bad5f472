/*
 * Binds the sign-in layout to a SignInView. The constructor finds each required view by id and
 * assigns it to the target's fields. It attaches debounced click listeners to the sign-up, email
 * sign-in, forgotten-password, Facebook and Google views, and an editor-action listener to the
 * password field. Views that carry a listener are also kept in private fields, so unbind can
 * remove the listeners after nulling the target's fields. unbind may run only once; a second call
 * throws IllegalStateException.
 */
package fr.galmezo.apptourism.presentation.mvp.signin;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.rengwuxian.materialedittext.MaterialEditText;

import fr.galmezo.apptourism.R;

public final class SignInView_ViewBinding implements Unbinder {
  private SignInView target;

  /**
   * This field and the View fields after it hold the listener-bearing views only for unbind; each
   * points to the same object as one of the target's typed fields.
   */
  private View signUpButtonView;

  private View signInButtonView;

  private View forgottenPasswordView;

  private View passwordEditTextView;

  private View fbSignInButtonView;

  private View googleSignInButtonView;

  public SignInView_ViewBinding(SignInView target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ViewGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.sign_in_toolbar, "field 'toolbar'", Toolbar.class);
    // Reused for each view that gets both a field and a listener: findRequiredView fetches it
    // once, castView checks its type for the field, and the same instance is stored for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.sign_in_sign_up_button, "field 'signUpButton' and method 'onSignUpTap'");
    target.signUpButton = Utils.castView(view, R.id.sign_in_sign_up_button, "field 'signUpButton'", Button.class);
    signUpButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // current one, so a quick double tap calls onSignUpTap only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSignUpTap();
      }
    });
    target.cardRootView = Utils.findRequiredViewAsType(source, R.id.sign_in_card_root, "field 'cardRootView'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.sign_in_sign_in_button, "field 'basicSignInButton' and method 'onSignInTap'");
    target.basicSignInButton = Utils.castView(view, R.id.sign_in_sign_in_button, "field 'basicSignInButton'", Button.class);
    signInButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSignInTap();
      }
    });
    target.basicProgress = Utils.findRequiredViewAsType(source, R.id.sign_in_progress, "field 'basicProgress'", ProgressWheel.class);
    view = Utils.findRequiredView(source, R.id.sign_in_forgotten_password, "field 'forgottenPassword' and method 'onForgottenPasswordTap'");
    target.forgottenPassword = Utils.castView(view, R.id.sign_in_forgotten_password, "field 'forgottenPassword'", TextView.class);
    forgottenPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onForgottenPasswordTap();
      }
    });
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.sign_in_email_edit_text, "field 'emailEditText'", MaterialEditText.class);
    // The password field triggers onLastEditTextAction on an editor action instead of a click, and
    // the method name in the string appears in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.sign_in_password_edit_text, "field 'passwordEditText' and method 'onLastEditTextAction'");
    target.passwordEditText = Utils.castView(view, R.id.sign_in_password_edit_text, "field 'passwordEditText'", MaterialEditText.class);
    passwordEditTextView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Only the action id is forwarded, and the boolean result tells the framework whether the
        // action was consumed.
        return target.onLastEditTextAction(actionId);
      }
    });
    target.fbContainer = Utils.findRequiredViewAsType(source, R.id.sign_in_fb_container, "field 'fbContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.sign_in_fb_button, "field 'fbSignInButton' and method 'onFbSignInTap'");
    // The cast throws if the view at this id is not a Facebook LoginButton.
    target.fbSignInButton = Utils.castView(view, R.id.sign_in_fb_button, "field 'fbSignInButton'", LoginButton.class);
    fbSignInButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFbSignInTap();
      }
    });
    target.fbProgress = Utils.findRequiredViewAsType(source, R.id.sign_in_fb_progress, "field 'fbProgress'", ProgressWheel.class);
    target.googleContainer = Utils.findRequiredViewAsType(source, R.id.sign_in_google_container, "field 'googleContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.sign_in_google_button, "field 'googleSignInButton' and method 'onGoogleSignInTap'");
    target.googleSignInButton = Utils.castView(view, R.id.sign_in_google_button, "field 'googleSignInButton'", SignInButton.class);
    googleSignInButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onGoogleSignInTap();
      }
    });
    target.googleProgress = Utils.findRequiredViewAsType(source, R.id.sign_in_google_progress, "field 'googleProgress'", ProgressWheel.class);
  }

  @Override
  public void unbind() {
    SignInView target = this.target;
    // Checking and clearing target first means a repeated unbind fails before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.toolbar = null;
    target.signUpButton = null;
    target.cardRootView = null;
    target.basicSignInButton = null;
    target.basicProgress = null;
    target.forgottenPassword = null;
    target.emailEditText = null;
    target.passwordEditText = null;
    target.fbContainer = null;
    target.fbSignInButton = null;
    target.fbProgress = null;
    target.googleContainer = null;
    target.googleSignInButton = null;
    target.googleProgress = null;

    // Listeners are removed through the private references, because the target's own fields are
    // already null at this point.
    signUpButtonView.setOnClickListener(null);
    signUpButtonView = null;

    signInButtonView.setOnClickListener(null);
    signInButtonView = null;

    forgottenPasswordView.setOnClickListener(null);
    forgottenPasswordView = null;
    ((TextView) passwordEditTextView).setOnEditorActionListener(null);
    passwordEditTextView = null;

    fbSignInButtonView.setOnClickListener(null);
    fbSignInButtonView = null;

    googleSignInButtonView.setOnClickListener(null);
    googleSignInButtonView = null;
  }
}
