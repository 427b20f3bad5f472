/*
 * Connects a LudicStepQuizView to its inflated layout. The constructor looks up each required view
 * by resource id and casts it into the matching target field. For clickable views it also installs
 * a debouncing listener that calls the corresponding handler on the target. Clickable views are
 * kept in private fields so that unbind can later remove their listeners. unbind clears every
 * target field and listener and can succeed only once; a second call throws.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.quiz;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;
import fr.galmezo.apptourism.presentation.widget.ludic.LudicTimerView;

public final class LudicStepQuizView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. After that, null marks the binding as cleared.
   */
  private LudicStepQuizView target;

  /**
   * Views with click listeners are kept here so unbind can detach the listeners after the target's
   * fields have been nulled.
   */
  private View continueButtonView;

  private View chronoWarnButtonView;

  private View answerText1View;

  private View answerText2View;

  private View answerText3View;

  private View answerText4View;

  private View answerImage1View;

  private View answerImage2View;

  private View answerImage3View;

  private View answerImage4View;

  /**
   * If any id listed here is absent from source, findRequiredView throws an exception whose
   * message uses the description string naming the field and method. The layout must therefore
   * contain every id bound below.
   */
  public LudicStepQuizView_ViewBinding(LudicStepQuizView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ludic_step_quiz_continue_button, "field 'continueButton' and method 'onContinueButtonClick'");
    // castView checks that the found view is a Button. If the layout has a different widget at
    // this id, binding fails here rather than at first use.
    target.continueButton = Utils.castView(view, R.id.ludic_step_quiz_continue_button, "field 'continueButton'", Button.class);
    continueButtonView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click's
    // frame has passed, and this guard is shared by all such listeners. As a result, tapping two
    // of these views at once fires only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueButtonClick();
      }
    });
    // Views without a handler are found and cast in one call and are not kept by the binding,
    // because unbind only needs to null the target field.
    target.title = Utils.findRequiredViewAsType(source, R.id.ludic_step_quiz_title, "field 'title'", TextView.class);
    target.timerView = Utils.findRequiredViewAsType(source, R.id.ludic_step_question_timer, "field 'timerView'", LudicTimerView.class);
    target.chronoWarnText = Utils.findRequiredViewAsType(source, R.id.ludic_step_quiz_chrono_warn_text, "field 'chronoWarnText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ludic_step_quiz_chrono_warn_button, "field 'chronoWarnButton' and method 'onReadyBtnClick'");
    target.chronoWarnButton = Utils.castView(view, R.id.ludic_step_quiz_chrono_warn_button, "field 'chronoWarnButton'", Button.class);
    chronoWarnButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReadyBtnClick();
      }
    });
    target.resultTitle = Utils.findRequiredViewAsType(source, R.id.ludic_step_quiz_result_title, "field 'resultTitle'", TextView.class);
    target.mascotImageView = Utils.findRequiredViewAsType(source, R.id.ludic_step_quiz_result_mascot, "field 'mascotImageView'", ImageView.class);
    target.answerWasTextView = Utils.findRequiredViewAsType(source, R.id.ludic_step_quiz_result_answer_was, "field 'answerWasTextView'", TextView.class);
    target.answerTextView = Utils.findRequiredViewAsType(source, R.id.ludic_step_quiz_result_answer_text, "field 'answerTextView'", TextView.class);
    target.answerImageView = Utils.findRequiredViewAsType(source, R.id.ludic_step_quiz_result_answer_image, "field 'answerImageView'", ImageView.class);
    target.explanationTextView = Utils.findRequiredViewAsType(source, R.id.ludic_step_quiz_result_explanation, "field 'explanationTextView'", TextView.class);
    target.separatorImageView = Utils.findRequiredViewAsType(source, R.id.ludic_step_quiz_result_separator, "field 'separatorImageView'", ImageView.class);
    target.questionTextView = Utils.findRequiredViewAsType(source, R.id.ludic_step_quiz_ask_quiz, "field 'questionTextView'", TextView.class);
    target.hintTextView = Utils.findRequiredViewAsType(source, R.id.ludic_step_quiz_ask_hint, "field 'hintTextView'", TextView.class);
    // The four text answers map one-to-one to onValidateAnswer1 through onValidateAnswer4 by the
    // digit in the id. Swapping these ids in the layout swaps which answer each tap validates.
    view = Utils.findRequiredView(source, R.id.ludic_step_quiz_answer_text_1, "field 'answerText1' and method 'onValidateAnswer1'");
    target.answerText1 = Utils.castView(view, R.id.ludic_step_quiz_answer_text_1, "field 'answerText1'", TextView.class);
    answerText1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onValidateAnswer1();
      }
    });
    view = Utils.findRequiredView(source, R.id.ludic_step_quiz_answer_text_2, "field 'answerText2' and method 'onValidateAnswer2'");
    target.answerText2 = Utils.castView(view, R.id.ludic_step_quiz_answer_text_2, "field 'answerText2'", TextView.class);
    answerText2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onValidateAnswer2();
      }
    });
    view = Utils.findRequiredView(source, R.id.ludic_step_quiz_answer_text_3, "field 'answerText3' and method 'onValidateAnswer3'");
    target.answerText3 = Utils.castView(view, R.id.ludic_step_quiz_answer_text_3, "field 'answerText3'", TextView.class);
    answerText3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onValidateAnswer3();
      }
    });
    view = Utils.findRequiredView(source, R.id.ludic_step_quiz_answer_text_4, "field 'answerText4' and method 'onValidateAnswer4'");
    target.answerText4 = Utils.castView(view, R.id.ludic_step_quiz_answer_text_4, "field 'answerText4'", TextView.class);
    answerText4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onValidateAnswer4();
      }
    });
    // The image answers bind the container ids but cast them to ImageView. Each container in the
    // layout must therefore be an ImageView or a subclass, or castView throws.
    view = Utils.findRequiredView(source, R.id.ludic_step_quiz_answer_image_1_container, "field 'answerImage1' and method 'onValidateImage1'");
    target.answerImage1 = Utils.castView(view, R.id.ludic_step_quiz_answer_image_1_container, "field 'answerImage1'", ImageView.class);
    answerImage1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onValidateImage1();
      }
    });
    view = Utils.findRequiredView(source, R.id.ludic_step_quiz_answer_image_2_container, "field 'answerImage2' and method 'onValidateImage2'");
    target.answerImage2 = Utils.castView(view, R.id.ludic_step_quiz_answer_image_2_container, "field 'answerImage2'", ImageView.class);
    answerImage2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onValidateImage2();
      }
    });
    view = Utils.findRequiredView(source, R.id.ludic_step_quiz_answer_image_3_container, "field 'answerImage3' and method 'onValidateImage3'");
    target.answerImage3 = Utils.castView(view, R.id.ludic_step_quiz_answer_image_3_container, "field 'answerImage3'", ImageView.class);
    answerImage3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onValidateImage3();
      }
    });
    view = Utils.findRequiredView(source, R.id.ludic_step_quiz_answer_image_4_container, "field 'answerImage4' and method 'onValidateImage4'");
    target.answerImage4 = Utils.castView(view, R.id.ludic_step_quiz_answer_image_4_container, "field 'answerImage4'", ImageView.class);
    answerImage4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onValidateImage4();
      }
    });
    target.resultScrollView = Utils.findRequiredViewAsType(source, R.id.ludic_step_quiz_result_scrollView, "field 'resultScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local lets the field be nulled before the clearing starts, so a
    // repeated unbind sees null and throws instead of clearing twice.
    LudicStepQuizView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops its references to the views. Code in the target that runs
    // after unbind must not rely on these fields.
    target.continueButton = null;
    target.title = null;
    target.timerView = null;
    target.chronoWarnText = null;
    target.chronoWarnButton = null;
    target.resultTitle = null;
    target.mascotImageView = null;
    target.answerWasTextView = null;
    target.answerTextView = null;
    target.answerImageView = null;
    target.explanationTextView = null;
    target.separatorImageView = null;
    target.questionTextView = null;
    target.hintTextView = null;
    target.answerText1 = null;
    target.answerText2 = null;
    target.answerText3 = null;
    target.answerText4 = null;
    target.answerImage1 = null;
    target.answerImage2 = null;
    target.answerImage3 = null;
    target.answerImage4 = null;
    target.resultScrollView = null;

    // Listeners are removed through the retained View references because the target's fields are
    // already null. This also stops the views from keeping the target reachable through the
    // anonymous listeners, which capture it.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    chronoWarnButtonView.setOnClickListener(null);
    chronoWarnButtonView = null;
    answerText1View.setOnClickListener(null);
    answerText1View = null;
    answerText2View.setOnClickListener(null);
    answerText2View = null;
    answerText3View.setOnClickListener(null);
    answerText3View = null;
    answerText4View.setOnClickListener(null);
    answerText4View = null;
    answerImage1View.setOnClickListener(null);
    answerImage1View = null;
    answerImage2View.setOnClickListener(null);
    answerImage2View = null;
    answerImage3View.setOnClickListener(null);
    answerImage3View = null;
    answerImage4View.setOnClickListener(null);
    answerImage4View = null;
  }
}
