/*
 * Binds the views of a LudicStepQuestionView layout to the target's fields and sends clicks and
 * editor actions back to target methods. The constructor looks up each view by id in source and
 * throws if one is missing or has the wrong type. It keeps the three views that carry listeners.
 * unbind undoes all of this and can run only once, since a second call throws.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.question;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;
import fr.galmezo.apptourism.presentation.widget.ludic.LudicTimerView;

public final class LudicStepQuestionView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value means the bindings are already
   * cleared.
   */
  private LudicStepQuestionView target;

  /**
   * Kept apart from target's field so unbind can still remove the listener after that field is set
   * to null.
   */
  private View continueButtonView;

  private View chronoWarnButtonView;

  private View answerEditTextView;

  public LudicStepQuestionView_ViewBinding(final LudicStepQuestionView target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the error raised when the id is absent or the view
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.ludic_step_question_continue_button, "field 'continueButton' and method 'onContinueButtonClick'");
    target.continueButton = Utils.castView(view, R.id.ludic_step_question_continue_button, "field 'continueButton'", Button.class);
    continueButtonView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, so a double tap does not run onContinueButtonClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueButtonClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.ludic_step_question_title, "field 'title'", TextView.class);
    target.timerView = Utils.findRequiredViewAsType(source, R.id.ludic_step_question_timer, "field 'timerView'", LudicTimerView.class);
    target.chronoWarnText = Utils.findRequiredViewAsType(source, R.id.ludic_step_info_question_chrono_warn_text, "field 'chronoWarnText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ludic_step_info_question_chrono_warn_button, "field 'chronoWarnButton' and method 'onReadyBtnClick'");
    target.chronoWarnButton = Utils.castView(view, R.id.ludic_step_info_question_chrono_warn_button, "field 'chronoWarnButton'", Button.class);
    chronoWarnButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReadyBtnClick();
      }
    });
    target.questionTextView = Utils.findRequiredViewAsType(source, R.id.ludic_step_info_question_ask_question, "field 'questionTextView'", TextView.class);
    target.hintTextView = Utils.findRequiredViewAsType(source, R.id.ludic_step_question_ask_hint, "field 'hintTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ludic_step_info_question_ask_edit_text, "field 'answerEditText' and method 'onValidateAnswer'");
    target.answerEditText = Utils.castView(view, R.id.ludic_step_info_question_ask_edit_text, "field 'answerEditText'", EditText.class);
    answerEditTextView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The returned boolean tells the editor whether the action was consumed. Only actionId is
        // passed on, so target decides from the action alone and not from the key event.
        return target.onValidateAnswer(actionId);
      }
    });
    target.resultTitle = Utils.findRequiredViewAsType(source, R.id.ludic_step_info_question_result_title, "field 'resultTitle'", TextView.class);
    target.mascotImageView = Utils.findRequiredViewAsType(source, R.id.ludic_step_info_question_result_mascot, "field 'mascotImageView'", ImageView.class);
    target.answerWasTextView = Utils.findRequiredViewAsType(source, R.id.ludic_step_question_result_answer_was, "field 'answerWasTextView'", TextView.class);
    target.answerTextView = Utils.findRequiredViewAsType(source, R.id.ludic_step_question_result_answer, "field 'answerTextView'", TextView.class);
    target.explanationTextView = Utils.findRequiredViewAsType(source, R.id.ludic_step_question_result_explanation, "field 'explanationTextView'", TextView.class);
    target.separatorImageView = Utils.findRequiredViewAsType(source, R.id.ludic_step_info_question_result_separator, "field 'separatorImageView'", ImageView.class);
    target.resultContainer = Utils.findRequiredViewAsType(source, R.id.ludic_step_info_question_result_container, "field 'resultContainer'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    LudicStepQuestionView target = this.target;
    // Guards against a second unbind, which would otherwise fail later on the already nulled
    // listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding drops its reference to the target even though the
    // rest of the method still uses the local copy.
    this.target = null;

    target.continueButton = null;
    target.title = null;
    target.timerView = null;
    target.chronoWarnText = null;
    target.chronoWarnButton = null;
    target.questionTextView = null;
    target.hintTextView = null;
    target.answerEditText = null;
    target.resultTitle = null;
    target.mascotImageView = null;
    target.answerWasTextView = null;
    target.answerTextView = null;
    target.explanationTextView = null;
    target.separatorImageView = null;
    target.resultContainer = null;

    // Listeners are removed through the kept views because the target's fields are already null,
    // and a listener left in place would still hold a reference to target.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    chronoWarnButtonView.setOnClickListener(null);
    chronoWarnButtonView = null;
    ((TextView) answerEditTextView).setOnEditorActionListener(null);
    answerEditTextView = null;
  }
}
