/*
 * Wires SignUpExternalView to its inflated layout. The constructor looks up each required view by
 * id, casts it and stores it in the target's fields. It then attaches listeners that forward
 * checkbox changes and debounced taps to the target's handlers. The three views that carry
 * listeners are also kept here, so unbind() can remove those listeners after it has cleared the
 * target's fields.
 */
package fr.galmezo.apptourism.presentation.mvp.signupexternal;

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

import fr.galmezo.apptourism.R;

/**
 * Binds SignUpExternalView's 9 views to their layout ids and routes taps and check changes to its
 * handlers; unbind() undoes this once.
 */
public final class SignUpExternalView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); null marks the binding as cleared.
   */
  private SignUpExternalView target;

  /**
   * Kept as plain View references so unbind() can detach listeners after the target's own fields
   * are nulled.
   */
  private View signUpExternalDataProcessingCheckboxView;

  private View signUpExternalDataProcessingInfoTextviewView;

  private View signUpExternalSignUpButtonView;

  public SignUpExternalView_ViewBinding(final SignUpExternalView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing from source or the
    // view has another type; the quoted text names the field in that message.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ViewGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.sign_up_external_toolbar, "field 'toolbar'", Toolbar.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.sign_up_external_progress, "field 'progress'", ProgressWheel.class);
    target.cardRootView = Utils.findRequiredViewAsType(source, R.id.sign_up_external_card_root, "field 'cardRootView'", ConstraintLayout.class);
    target.contentsRootView = Utils.findRequiredViewAsType(source, R.id.sign_up_external_contents_root, "field 'contentsRootView'", ConstraintLayout.class);
    // findRequiredView returns the plain View. castView then checks its type for the field, while
    // the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.sign_up_external_data_processing_checkbox, "field 'dataProcessingCheckbox' and method 'onDataProcessingCheckChanged'");
    target.dataProcessingCheckbox = Utils.castView(view, R.id.sign_up_external_data_processing_checkbox, "field 'dataProcessingCheckbox'", AppCompatCheckBox.class);
    signUpExternalDataProcessingCheckboxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onDataProcessingCheckChanged(isChecked);
      }
    });
    target.partnersMailCheckbox = Utils.findRequiredViewAsType(source, R.id.sign_up_external_partners_mail_checkbox, "field 'partnersMailCheckbox'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.sign_up_external_data_processing_info_textview, "field 'dataProcessingInfoTextView' and method 'onDataProcessingInfoTap'");
    target.dataProcessingInfoTextView = Utils.castView(view, R.id.sign_up_external_data_processing_info_textview, "field 'dataProcessingInfoTextView'", TextView.class);
    signUpExternalDataProcessingInfoTextviewView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted reset has run, so a
    // fast double tap calls onDataProcessingInfoTap once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDataProcessingInfoTap();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_up_external_sign_up_button, "field 'signUpButton' and method 'onSignUpTap'");
    target.signUpButton = Utils.castView(view, R.id.sign_up_external_sign_up_button, "field 'signUpButton'", Button.class);
    signUpExternalSignUpButtonView = view;
    // The same debounce keeps a double tap from calling onSignUpTap twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignUpTap();
      }
    });
  }

  @Override
  public void unbind() {
    SignUpExternalView target = this.target;
    // A repeated unbind() finds target already null and throws here rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the target holding no references to the bound views.
    target.rootView = null;
    target.toolbar = null;
    target.progress = null;
    target.cardRootView = null;
    target.contentsRootView = null;
    target.dataProcessingCheckbox = null;
    target.partnersMailCheckbox = null;
    target.dataProcessingInfoTextView = null;
    target.signUpButton = null;

    ((CompoundButton) signUpExternalDataProcessingCheckboxView).setOnCheckedChangeListener(null);
    signUpExternalDataProcessingCheckboxView = null;
    signUpExternalDataProcessingInfoTextviewView.setOnClickListener(null);
    signUpExternalDataProcessingInfoTextviewView = null;
    signUpExternalSignUpButtonView.setOnClickListener(null);
    signUpExternalSignUpButtonView = null;
  }
}
