/*
 * Supplies a LudicQuizView by calling LudicTourModule.provideQuizPresenter with a DisposableHost,
 * a BrandingManager, a TourProgressUpdater, a TourProgressUseCase and a TourLudUpdate. get()
 * passes the stored module and five providers to provideInstance, which resolves them and forwards
 * the values to proxyProvideQuiz for the module call and null check. The factory holds no built
 * instance, so every get() resolves all five providers and calls the module again.
 */
package app.di.presentation;

import app.branding.BrandingManager;
import app.tour.progress.TourLudUpdate;
import app.tour.progress.TourProgressUpdater;
import app.tour.progress.TourProgressUseCase;
import app.view.lifecycle.DisposableHost;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.ludictour.quiz.LudicQuizView;

import javax.inject.Provider;

public final class QuizPresenterFactory implements Provider<LudicQuizView> {
  private final LudicTourModule module;

  private final Provider<DisposableHost> subscriberProvider;

  private final Provider<BrandingManager> brandingServiceProvider;

  /**
   * The answer, question and result providers carry the tour-progress types shown; their values
   * reach the module as its third, fourth and fifth arguments in that order.
   */
  private final Provider<TourProgressUpdater> answerProvider;

  private final Provider<TourProgressUseCase> questionProvider;

  private final Provider<TourLudUpdate> resultProvider;

  /**
   * Only stores the providers; none is called until an instance is requested.
   */
  public QuizPresenterFactory(LudicTourModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider,
      Provider<TourProgressUpdater> answerProvider,
      Provider<TourProgressUseCase> questionProvider,
      Provider<TourLudUpdate> resultProvider) {
    this.module = module;
    this.subscriberProvider = subscriberProvider;
    this.brandingServiceProvider = brandingServiceProvider;
    this.answerProvider = answerProvider;
    this.questionProvider = questionProvider;
    this.resultProvider = resultProvider;
  }

  public static QuizPresenterFactory create(LudicTourModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider,
      Provider<TourProgressUpdater> answerProvider,
      Provider<TourProgressUseCase> questionProvider,
      Provider<TourLudUpdate> resultProvider) {
    return new QuizPresenterFactory(module, subscriberProvider, brandingServiceProvider,
        answerProvider, questionProvider, resultProvider);
  }

  public static LudicQuizView provideInstance(LudicTourModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider,
      Provider<TourProgressUpdater> answerProvider,
      Provider<TourProgressUseCase> questionProvider,
      Provider<TourLudUpdate> resultProvider) {
    // Providers are asked left to right, subscriber first and result last; if one throws, the
    // later ones are not called.
    return proxyProvideQuiz(module, subscriberProvider.get(), brandingServiceProvider.get(),
        answerProvider.get(), questionProvider.get(), resultProvider.get());
  }

  public static LudicQuizView proxyProvideQuiz(LudicTourModule instance,
      DisposableHost subscriber, BrandingManager brandingService, TourProgressUpdater answer,
      TourProgressUseCase question, TourLudUpdate result) {
    // Throws NullPointerException with this message when provideQuizPresenter returns null.
    return Preconditions.checkNotNull(instance.provideQuizPresenter(subscriber, brandingService, answer, question, result), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LudicQuizView get() {
    return provideInstance(module, subscriberProvider, brandingServiceProvider, answerProvider,
        questionProvider, resultProvider);
  }
}
