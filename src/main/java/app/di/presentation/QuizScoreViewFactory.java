/*
 * Supplies a QuizScoreMvpView through QuizScoreModule.provideView, which constructs a
 * QuizScoreView from the module's stored activity, the resolved presenter and the resolved
 * AnalyticsTracker. get() delegates to provideInstance, which resolves the presenter first and the
 * tracker second. It then calls proxyProvideQuizScoreView, where a null result raises
 * NullPointerException.
 */
package app.di.presentation;

import e.a.b.f.tracking.AnalyticsTracker;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.quizscore.QuizScoreMvpView;
import fr.galmezo.apptourism.presentation.mvp.quizscore.QuizScorePresenter;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class QuizScoreViewFactory implements Provider {
  private final QuizScoreModule module;

  // Resolved on every get(). Whether the view shares its presenter with other objects depends on
  // how this provider is bound, not on this class.
  private final Provider<QuizScorePresenter> quizScorePresenterProvider;

  private final Provider<AnalyticsTracker> trackingServiceProvider;

  public QuizScoreViewFactory(QuizScoreModule module,
      Provider<QuizScorePresenter> quizScorePresenterProvider,
      Provider<AnalyticsTracker> trackingServiceProvider) {
    this.module = module;
    this.quizScorePresenterProvider = quizScorePresenterProvider;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  @Override
  public QuizScoreMvpView get() {
    return provideInstance(module, quizScorePresenterProvider, trackingServiceProvider);
  }

  public static QuizScoreViewFactory create(QuizScoreModule module,
      Provider<QuizScorePresenter> quizScorePresenterProvider,
      Provider<AnalyticsTracker> trackingServiceProvider) {
    return new QuizScoreViewFactory(module, quizScorePresenterProvider, trackingServiceProvider);
  }

  public static QuizScoreMvpView provideInstance(QuizScoreModule module,
      Provider<QuizScorePresenter> quizScorePresenterProvider,
      Provider<AnalyticsTracker> trackingServiceProvider) {
    return proxyProvideQuizScoreView(module, quizScorePresenterProvider.get(), trackingServiceProvider.get());
  }

  public static QuizScoreMvpView proxyProvideQuizScoreView(QuizScoreModule instance,
      QuizScorePresenter presenter, AnalyticsTracker trackingService) {
    // Every call constructs a new QuizScoreView, but all of them wrap the same activity held by
    // the module.
    return Preconditions.checkNotNull(instance.provideView(presenter, trackingService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
