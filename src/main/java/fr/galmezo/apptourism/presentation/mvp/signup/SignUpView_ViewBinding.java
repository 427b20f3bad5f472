/*
 * Wires a SignUpView to its layout. The constructor looks up each required widget by id, stores it
 * in the view's fields, and attaches listeners that call the view's handler methods. unbind
 * reverses this, clearing the fields and removing the listeners so the widgets no longer reference
 * the target. unbind may run once; a second call throws.
 */
package fr.galmezo.apptourism.presentation.mvp.signup;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.rengwuxian.materialedittext.MaterialEditText;

import fr.galmezo.apptourism.R;

public final class SignUpView_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value is how a repeated unbind is detected.
   */
  private SignUpView target;

  /**
   * Widgets that received listeners are kept here as plain Views so unbind can detach those
   * listeners after the target's fields are cleared.
   */
  private View passwordEditTextView;

  private View dataProcessingCheckboxView;

  private View dataProcessingInfoView;

  private View signUpButtonView;

  public SignUpView_ViewBinding(SignUpView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing from the layout or the widget has another type.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ViewGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.sign_up_toolbar, "field 'toolbar'", Toolbar.class);
    target.contentsRootView = Utils.findRequiredViewAsType(source, R.id.sign_up_contents_root, "field 'contentsRootView'", ConstraintLayout.class);
    target.cardRootView = Utils.findRequiredViewAsType(source, R.id.sign_up_card_root, "field 'cardRootView'", ConstraintLayout.class);
    target.firstnameEditText = Utils.findRequiredViewAsType(source, R.id.sign_up_firstname_edit_text, "field 'firstnameEditText'", MaterialEditText.class);
    target.lastnameEditText = Utils.findRequiredViewAsType(source, R.id.sign_up_lastname_edit_text, "field 'lastnameEditText'", MaterialEditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.sign_up_email_edit_text, "field 'emailEditText'", MaterialEditText.class);
    // Widgets with listeners are fetched untyped first, so one reference serves the typed field,
    // the kept View and the listener registration.
    view = Utils.findRequiredView(source, R.id.sign_up_password_edit_text, "field 'passwordEditText' and method 'onLastEditTextAction'");
    target.passwordEditText = Utils.castView(view, R.id.sign_up_password_edit_text, "field 'passwordEditText'", MaterialEditText.class);
    passwordEditTextView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The handler's boolean becomes the editor-action result; true tells the TextView the
        // action was consumed.
        return target.onLastEditTextAction(actionId);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_up_data_processing_checkbox, "field 'dataProcessingCheckbox' and method 'onDataProcessingCheckChanged'");
    target.dataProcessingCheckbox = Utils.castView(view, R.id.sign_up_data_processing_checkbox, "field 'dataProcessingCheckbox'", AppCompatCheckBox.class);
    dataProcessingCheckboxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Fires on every toggle, including programmatic setChecked calls, with the new checked
        // state.
        target.onDataProcessingCheckChanged(isChecked);
      }
    });
    target.partnersMailCheckbox = Utils.findRequiredViewAsType(source, R.id.sign_up_partners_mail_checkbox, "field 'partnersMailCheckbox'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.sign_up_data_processing_info_textview, "field 'dataProcessingInfoTextView' and method 'onDataProcessingInfoTap'");
    target.dataProcessingInfoTextView = Utils.castView(view, R.id.sign_up_data_processing_info_textview, "field 'dataProcessingInfoTextView'", TextView.class);
    dataProcessingInfoView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself after a
    // click, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDataProcessingInfoTap();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_up_sign_up_button, "field 'signUpButton' and method 'onSignUpTap'");
    target.signUpButton = Utils.castView(view, R.id.sign_up_sign_up_button, "field 'signUpButton'", Button.class);
    signUpButtonView = view;
    // Same debouncing for the sign-up button, so one burst of taps reaches onSignUpTap once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSignUpTap();
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.sign_up_progress, "field 'progress'", ProgressWheel.class);
  }

  @Override
  public void unbind() {
    SignUpView target = this.target;
    // A second unbind throws here instead of failing later on the nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above catches any later call.
    this.target = null;

    // Drops the view's references to every widget the constructor assigned.
    target.rootView = null;
    target.toolbar = null;
    target.contentsRootView = null;
    target.cardRootView = null;
    target.firstnameEditText = null;
    target.lastnameEditText = null;
    target.emailEditText = null;
    target.passwordEditText = null;
    target.dataProcessingCheckbox = null;
    target.partnersMailCheckbox = null;
    target.dataProcessingInfoTextView = null;
    target.signUpButton = null;
    target.progress = null;

    ((TextView) passwordEditTextView).setOnEditorActionListener(null);
    passwordEditTextView = null;
    ((CompoundButton) dataProcessingCheckboxView).setOnCheckedChangeListener(null);
    dataProcessingCheckboxView = null;
    // Listeners are removed from the kept views because the anonymous listeners hold target; the
    // kept references are then dropped too.
    dataProcessingInfoView.setOnClickListener(null);
    dataProcessingInfoView = null;
    signUpButtonView.setOnClickListener(null);
    signUpButtonView = null;
  }
}
