/*
 * Supplies QuizView2 by calling QuizModule.provideQuizView with a presenter and analytics tracker
 * resolved on each get(). get(), proxyProvide and provideInstance form a chain: keep providers,
 * resolve them, call the module and reject null.
 */
package app.di.presentation;

import e.a.b.f.tracking.AnalyticsTracker;

import dagger.internal.Preconditions;

import fr.galmezo.apptourism.presentation.mvp.quiz.QuizPresenter;
import fr.galmezo.apptourism.presentation.mvp.quiz.QuizView2;

import javax.inject.Provider;

public final class QuizViewFactory implements Provider<QuizView2> {
  private final QuizModule module;

  /**
   * Yields the presenter the view is built with; resolved once per view request.
   */
  private final Provider<QuizPresenter> presenterProvider;

  private final Provider<AnalyticsTracker> trackingServiceProvider;

  public QuizViewFactory(QuizModule module, Provider<QuizPresenter> presenterProvider,
      Provider<AnalyticsTracker> trackingServiceProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  @Override
  public QuizView2 get() {
    // Each call produces a view via the module; nothing is memoised here.
    return proxyProvide(module, presenterProvider, trackingServiceProvider);
  }

  public static QuizViewFactory create(QuizModule module,
      Provider<QuizPresenter> presenterProvider,
      Provider<AnalyticsTracker> trackingServiceProvider) {
    return new QuizViewFactory(module, presenterProvider, trackingServiceProvider);
  }

  public static QuizView2 proxyProvide(QuizModule instance, Provider<QuizPresenter> presenterProvider,
      Provider<AnalyticsTracker> trackingServiceProvider) {
    // The presenter is resolved before the tracker.
    return provideInstance(instance, presenterProvider.get(), trackingServiceProvider.get());
  }

  public static QuizView2 provideInstance(QuizModule instance, QuizPresenter presenterProvider,
      AnalyticsTracker trackingServiceProvider) {
    // A null view from the module triggers a NullPointerException instead of being returned.
    return Preconditions.checkNotNull(instance.provideQuizView(presenterProvider, trackingServiceProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
