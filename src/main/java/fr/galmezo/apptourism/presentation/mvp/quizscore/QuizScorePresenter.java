/*
 * Presenter contract for the quiz score screen: it adds loadQuiz to the BrandingView presenter
 * base typed on QuizScoreMvpView. The nested static helpers take the presenter as their first
 * argument and forward attach, detach, branding read and write, and start and stop to
 * BrandingView.BasePresenterDefaults, so an implementation can delegate its overrides to them.
 */
package fr.galmezo.apptourism.presentation.mvp.quizscore;

import fr.galmezo.apptourism.domain.model.BrandingEntity;

import app.ui.mvp.BrandingView;

public interface QuizScorePresenter extends BrandingView<QuizScoreMvpView> {
  void loadQuiz(long quizId);

  public final static class QuizScorePresenterKt {
    public static void attachView(QuizScorePresenter $this, QuizScoreMvpView view) {
      BrandingView.BasePresenterDefaults.attach($this, view);
    }

    public static void detachView(QuizScorePresenter $this) {
      BrandingView.BasePresenterDefaults.detach($this);
    }

    public static BrandingEntity getBranding(QuizScorePresenter $this) {
      return BrandingView.BasePresenterDefaults.getBranding($this);
    }

    /**
     * Setting branding forwards to showBranding rather than storing a value here;
     * QuizScorePresenterImpl reaches it from onBrandingChanged.
     */
    public static void setBranding(QuizScorePresenter $this, BrandingEntity branding) {
      BrandingView.BasePresenterDefaults.showBranding($this, branding);
    }

    public static void start(QuizScorePresenter $this) {
      BrandingView.BasePresenterDefaults.start($this);
    }

    public static void stop(QuizScorePresenter $this) {
      BrandingView.BasePresenterDefaults.stop($this);
    }
  }
}
