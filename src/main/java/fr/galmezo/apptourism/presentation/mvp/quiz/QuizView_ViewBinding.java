/*
 * Connects a QuizView to the widgets under a source view: each required id is looked up, cast to
 * its field type and stored on the QuizView, and tappable widgets get debounced click listeners
 * that call QuizView handlers. Answers exist twice, as four image cards and as four text views;
 * card N and text N share the handler onAnswerNClick, and both confirm buttons share onConfirmTap.
 * The constructor binds once; unbind reverses it once, clearing the QuizView fields and detaching
 * every listener the constructor installed.
 */
package fr.galmezo.apptourism.presentation.mvp.quiz;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

/**
 * Implements Unbinder so the owner can release the bindings later through unbind.
 */
public final class QuizView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here marks the bindings as already
   * released.
   */
  private QuizView target;

  /**
   * Each of these View fields keeps a widget whose click listener was installed, so that unbind
   * can remove that listener; apart from the info container, the same widgets are also stored on
   * the QuizView.
   */
  private View confirmButtonView;

  private View imageAnswer1ContainerView;

  private View imageAnswer2ContainerView;

  private View imageAnswer3ContainerView;

  private View imageAnswer4ContainerView;

  private View textAnswer1View;

  private View textAnswer2View;

  private View textAnswer3View;

  private View textAnswer4View;

  private View alphaMaskTarget;

  private View correctionConfirmView;

  private View infoContainerView;

  /**
   * Any missing id or wrong widget type makes Utils throw with the quoted description, so a layout
   * change that drops or retypes one of these ids fails here at bind time.
   */
  public QuizView_ViewBinding(final QuizView target, View source) {
    this.target = target;

    // A reused scratch reference for views that need both a field and a listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.quiz_game_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.quiz_game_toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarInfoImageView = Utils.findRequiredViewAsType(source, R.id.quiz_game_toolbar_info, "field 'toolbarInfoImageView'", ImageView.class);
    target.questionTitleTextView = Utils.findRequiredViewAsType(source, R.id.quiz_question_title, "field 'questionTitleTextView'", TextView.class);
    target.questionNumberTextView = Utils.findRequiredViewAsType(source, R.id.quiz_question_number, "field 'questionNumberTextView'", TextView.class);
    target.timerIconImageView = Utils.findRequiredViewAsType(source, R.id.quiz_timer_iv, "field 'timerIconImageView'", ImageView.class);
    target.timerProgressBar = Utils.findRequiredViewAsType(source, R.id.quiz_progress_bar, "field 'timerProgressBar'", ProgressBar.class);
    // Looked up first as a plain View, so that the same object can be cast for the field, kept for
    // unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.quiz_confirm, "field 'confirmButton' and method 'onConfirmTap'");
    target.confirmButton = Utils.castView(view, R.id.quiz_confirm, "field 'confirmButton'", Button.class);
    confirmButtonView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable step, posted to
    // the main thread after a click, has run; that flag is shared by every instance, so a tap on
    // any other debounced widget in that window is dropped too, and a double tap cannot confirm
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the final constructor parameter captured by this listener, so the listener
        // keeps the QuizView reachable until unbind detaches it.
        target.onConfirmTap();
      }
    });
    target.imageAnswersContainer = Utils.findRequiredViewAsType(source, R.id.quiz_answer_image_container, "field 'imageAnswersContainer'", ViewGroup.class);
    // Image answer cards 1 to 4 each route to their own onAnswerNClick; the matching text answers
    // below reuse the same four handlers, so both answer layouts report a slot through one
    // handler.
    view = Utils.findRequiredView(source, R.id.quiz_answer_image_1_container, "field 'imageAnswer1Container' and method 'onAnswer1Click'");
    target.imageAnswer1Container = Utils.castView(view, R.id.quiz_answer_image_1_container, "field 'imageAnswer1Container'", CardView.class);
    imageAnswer1ContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAnswer1Click();
      }
    });
    target.imageAnswer1ImageView = Utils.findRequiredViewAsType(source, R.id.quiz_answer_image_1, "field 'imageAnswer1ImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.quiz_answer_image_2_container, "field 'imageAnswer2Container' and method 'onAnswer2Click'");
    target.imageAnswer2Container = Utils.castView(view, R.id.quiz_answer_image_2_container, "field 'imageAnswer2Container'", CardView.class);
    imageAnswer2ContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAnswer2Click();
      }
    });
    target.imageAnswer2ImageView = Utils.findRequiredViewAsType(source, R.id.quiz_answer_image_2, "field 'imageAnswer2ImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.quiz_answer_image_3_container, "field 'imageAnswer3Container' and method 'onAnswer3Click'");
    target.imageAnswer3Container = Utils.castView(view, R.id.quiz_answer_image_3_container, "field 'imageAnswer3Container'", CardView.class);
    imageAnswer3ContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAnswer3Click();
      }
    });
    target.imageAnswer3ImageView = Utils.findRequiredViewAsType(source, R.id.quiz_answer_image_3, "field 'imageAnswer3ImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.quiz_answer_image_4_container, "field 'imageAnswer4Container' and method 'onAnswer4Click'");
    target.imageAnswer4Container = Utils.castView(view, R.id.quiz_answer_image_4_container, "field 'imageAnswer4Container'", CardView.class);
    imageAnswer4ContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAnswer4Click();
      }
    });
    target.imageAnswer4ImageView = Utils.findRequiredViewAsType(source, R.id.quiz_answer_image_4, "field 'imageAnswer4ImageView'", ImageView.class);
    target.textAnswersContainer = Utils.findRequiredViewAsType(source, R.id.quiz_answer_text_container, "field 'textAnswersContainer'", ViewGroup.class);
    // Text answers bind the clickable TextView itself rather than a container, and have no
    // separate image field.
    view = Utils.findRequiredView(source, R.id.quiz_answer_text_1, "field 'textAnswer1TextView' and method 'onAnswer1Click'");
    target.textAnswer1TextView = Utils.castView(view, R.id.quiz_answer_text_1, "field 'textAnswer1TextView'", TextView.class);
    textAnswer1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAnswer1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.quiz_answer_text_2, "field 'textAnswer2TextView' and method 'onAnswer2Click'");
    target.textAnswer2TextView = Utils.castView(view, R.id.quiz_answer_text_2, "field 'textAnswer2TextView'", TextView.class);
    textAnswer2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAnswer2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.quiz_answer_text_3, "field 'textAnswer3TextView' and method 'onAnswer3Click'");
    target.textAnswer3TextView = Utils.castView(view, R.id.quiz_answer_text_3, "field 'textAnswer3TextView'", TextView.class);
    textAnswer3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAnswer3Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.quiz_answer_text_4, "field 'textAnswer4TextView' and method 'onAnswer4Click'");
    target.textAnswer4TextView = Utils.castView(view, R.id.quiz_answer_text_4, "field 'textAnswer4TextView'", TextView.class);
    textAnswer4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAnswer4Click();
      }
    });
    // The mask is stored as an uncast View; taps on it go to onAlphaMaskClick.
    view = Utils.findRequiredView(source, R.id.alpha_mask, "field 'alphaMaskView' and method 'onAlphaMaskClick'");
    target.alphaMaskView = view;
    alphaMaskTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAlphaMaskClick();
      }
    });
    target.correctionBottomSheet = Utils.findRequiredViewAsType(source, R.id.quiz_correction_bottom_sheet, "field 'correctionBottomSheet'", ViewGroup.class);
    target.correctionTitleTextView = Utils.findRequiredViewAsType(source, R.id.quiz_correction_bottom_sheet_title, "field 'correctionTitleTextView'", TextView.class);
    target.correctionAnecdoteTextView = Utils.findRequiredViewAsType(source, R.id.quiz_correction_bottom_sheet_anecdote, "field 'correctionAnecdoteTextView'", TextView.class);
    // The bottom-sheet confirm button calls the same onConfirmTap as the main confirm button, so
    // one QuizView handler serves both.
    view = Utils.findRequiredView(source, R.id.quiz_correction_confirm, "field 'correctionConfirmButton' and method 'onConfirmTap'");
    target.correctionConfirmButton = Utils.castView(view, R.id.quiz_correction_confirm, "field 'correctionConfirmButton'", Button.class);
    correctionConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmTap();
      }
    });
    // Bound without a type cast; the same container id is looked up again below for
    // correctionAnswerWasViews, so this container ends up in both the field and the list.
    target.correctionAnswerWasImageContainer = Utils.findRequiredView(source, R.id.quiz_correction_bottom_sheet_answer_was_image_container, "field 'correctionAnswerWasImageContainer'");
    target.correctionAnswerWasImageView = Utils.findRequiredViewAsType(source, R.id.quiz_correction_bottom_sheet_answer_was_image, "field 'correctionAnswerWasImageView'", ImageView.class);
    target.correctionAnswerWasTextView = Utils.findRequiredViewAsType(source, R.id.quiz_correction_bottom_sheet_answer_was_text, "field 'correctionAnswerWasTextView'", TextView.class);
    // Only a listener is bound here: QuizView gets no field for this container, so
    // infoContainerView is the only reference this class keeps to it.
    view = Utils.findRequiredView(source, R.id.quiz_game_toolbar_info_container, "method 'onInfoTap'");
    infoContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInfoTap();
      }
    });
    // Builds the list in the order title, image container, text, top separator, bottom separator;
    // each lookup is required and throws if the view is missing, so listFilteringNull drops
    // nothing and the list always holds five views.
    target.correctionAnswerWasViews = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.quiz_correction_bottom_sheet_answer_was_title, "field 'correctionAnswerWasViews'"), Utils.findRequiredView(source, R.id.quiz_correction_bottom_sheet_answer_was_image_container, "field 'correctionAnswerWasViews'"), Utils.findRequiredView(source, R.id.quiz_correction_bottom_sheet_answer_was_text, "field 'correctionAnswerWasViews'"), Utils.findRequiredView(source, R.id.quiz_corection_bottom_sheet_answer_was_separator_top, "field 'correctionAnswerWasViews'"), Utils.findRequiredView(source, R.id.quiz_corection_bottom_sheet_answer_was_separator_bottom, "field 'correctionAnswerWasViews'"));
  }

  @Override
  public void unbind() {
    // Reads and clears target before anything else, so a second unbind fails with
    // IllegalStateException instead of touching fields that are already null.
    QuizView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set on the QuizView, the list included, so the QuizView
    // holds no widget references after unbind.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.toolbarInfoImageView = null;
    target.questionTitleTextView = null;
    target.questionNumberTextView = null;
    target.timerIconImageView = null;
    target.timerProgressBar = null;
    target.confirmButton = null;
    target.imageAnswersContainer = null;
    target.imageAnswer1Container = null;
    target.imageAnswer1ImageView = null;
    target.imageAnswer2Container = null;
    target.imageAnswer2ImageView = null;
    target.imageAnswer3Container = null;
    target.imageAnswer3ImageView = null;
    target.imageAnswer4Container = null;
    target.imageAnswer4ImageView = null;
    target.textAnswersContainer = null;
    target.textAnswer1TextView = null;
    target.textAnswer2TextView = null;
    target.textAnswer3TextView = null;
    target.textAnswer4TextView = null;
    target.alphaMaskView = null;
    target.correctionBottomSheet = null;
    target.correctionTitleTextView = null;
    target.correctionAnecdoteTextView = null;
    target.correctionConfirmButton = null;
    target.correctionAnswerWasImageContainer = null;
    target.correctionAnswerWasImageView = null;
    target.correctionAnswerWasTextView = null;
    target.correctionAnswerWasViews = null;

    // Detaches each listener before dropping the stored widget; the anonymous listeners capture
    // the QuizView, so leaving them on the widgets would keep it reachable, and these fields are
    // how this class reaches those widgets.
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
    imageAnswer1ContainerView.setOnClickListener(null);
    imageAnswer1ContainerView = null;
    imageAnswer2ContainerView.setOnClickListener(null);
    imageAnswer2ContainerView = null;
    imageAnswer3ContainerView.setOnClickListener(null);
    imageAnswer3ContainerView = null;
    imageAnswer4ContainerView.setOnClickListener(null);
    imageAnswer4ContainerView = null;
    textAnswer1View.setOnClickListener(null);
    textAnswer1View = null;
    textAnswer2View.setOnClickListener(null);
    textAnswer2View = null;
    textAnswer3View.setOnClickListener(null);
    textAnswer3View = null;
    textAnswer4View.setOnClickListener(null);
    textAnswer4View = null;
    alphaMaskTarget.setOnClickListener(null);
    alphaMaskTarget = null;
    correctionConfirmView.setOnClickListener(null);
    correctionConfirmView = null;
    // The info container is cleared last; it had no QuizView field to null above.
    infoContainerView.setOnClickListener(null);
    infoContainerView = null;
  }
}
