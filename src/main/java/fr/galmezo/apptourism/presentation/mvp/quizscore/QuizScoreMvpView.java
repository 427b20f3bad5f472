/*
 * Declares the view contract for the quiz score screen, which the presenter fills with a loaded
 * quiz, a score out of a total, or an error. The nested helper forwards lifecycle calls to
 * BrandedView.BaseViewDefaults, mapping onStart to onResume and onStop to onPause.
 */
package fr.galmezo.apptourism.presentation.mvp.quizscore;

import android.os.Bundle;

import fr.galmezo.apptourism.domain.model.quiz.Quiz;

import app.ui.mvp.BrandedView;

public interface QuizScoreMvpView extends BrandedView {
  void showQuiz(Quiz quiz);

  void showQuizScore(long quizId, int score, int total);

  void showError(Throwable error);

  public final static class QuizScoreMvpViewKt {
    public static void onCreate(QuizScoreMvpView $this, Bundle savedInstanceState) {
      BrandedView.BaseViewDefaults.onCreate($this, savedInstanceState);
    }

    public static void onSaveInstanceState(QuizScoreMvpView $this, Bundle savedInstanceState) {
      BrandedView.BaseViewDefaults.onSaveInstanceState($this, savedInstanceState);
    }

    public static void onStart(QuizScoreMvpView $this) {
      BrandedView.BaseViewDefaults.onResume($this);
    }

    public static void onStop(QuizScoreMvpView $this) {
      BrandedView.BaseViewDefaults.onPause($this);
    }
  }
}
