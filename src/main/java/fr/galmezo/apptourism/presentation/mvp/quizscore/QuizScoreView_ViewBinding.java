/*
 * Binds the quiz score layout to a QuizScoreView. The constructor looks up each required view by
 * id, assigns it to the target's fields, and routes clicks on the info container to onQuizInfoTap
 * through a debouncing listener. unbind reverses this by nulling those fields and removing the
 * listener. It may run only once per binding, because a second call throws IllegalStateException.
 */
package fr.galmezo.apptourism.presentation.mvp.quizscore;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

public final class QuizScoreView_ViewBinding implements Unbinder {
  private QuizScoreView target;

  /**
   * Kept only so unbind can remove the click listener, since the target has no field for this
   * container.
   */
  private View quizInfoContainerView;

  public QuizScoreView_ViewBinding(QuizScoreView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has the wrong type, and the
    // quoted string names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.quiz_score_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitleTextView = Utils.findRequiredViewAsType(source, R.id.quiz_score_toolbar_title, "field 'toolbarTitleTextView'", TextView.class);
    target.toolbarInfoImageView = Utils.findRequiredViewAsType(source, R.id.quiz_score_toolbar_info, "field 'toolbarInfoImageView'", ImageView.class);
    target.scoreTitleTextView = Utils.findRequiredViewAsType(source, R.id.quiz_score_title, "field 'scoreTitleTextView'", TextView.class);
    target.scoreIconImageView = Utils.findRequiredViewAsType(source, R.id.quiz_score_icon, "field 'scoreIconImageView'", ImageView.class);
    target.scoreTextView = Utils.findRequiredViewAsType(source, R.id.quiz_score_score, "field 'scoreTextView'", TextView.class);
    target.scoreDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.quiz_score_description, "field 'scoreDescriptionTextView'", TextView.class);
    quizInfoContainerView = Utils.findRequiredView(source, R.id.quiz_score_toolbar_info_container, "method 'onQuizInfoTap'");
    quizInfoContainerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onQuizInfoTap();
      }
    });
  }

  @Override
  public void unbind() {
    QuizScoreView target = this.target;
    // Checking and clearing target first makes a repeated unbind fail fast instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitleTextView = null;
    target.toolbarInfoImageView = null;
    target.scoreTitleTextView = null;
    target.scoreIconImageView = null;
    target.scoreTextView = null;
    target.scoreDescriptionTextView = null;

    quizInfoContainerView.setOnClickListener(null);
    quizInfoContainerView = null;
  }
}
