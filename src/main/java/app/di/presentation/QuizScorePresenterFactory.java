/*
 * Supplies a QuizScorePresenter by calling QuizScoreModule.providePresenter with a resolved
 * DisposableHost, BrandingManager and GetPoiQuizUseCase. get() passes the module and the three
 * providers to provideInstance, which resolves them in parameter order. It then hands the values
 * to proxyProvideQuizScorePresenter, which calls the module and throws NullPointerException on a
 * null result. Because QuizScoreModule constructs a new QuizScorePresenterImpl on each call, each
 * get() yields a new non-null presenter.
 */
package app.di.presentation;

import app.branding.BrandingManager;
import app.tour.usecase.GetPoiQuizUseCase;
import app.view.lifecycle.DisposableHost;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.quizscore.QuizScorePresenter;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class QuizScorePresenterFactory implements Provider {
  private final QuizScoreModule module;

  private final Provider<DisposableHost> subscriberProvider;

  private final Provider<BrandingManager> brandingServiceProvider;

  // Resolved once per get() and passed unchanged through the module into the presenter
  // constructor.
  private final Provider<GetPoiQuizUseCase> getQuizProvider;

  public QuizScorePresenterFactory(QuizScoreModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider,
      Provider<GetPoiQuizUseCase> getQuizProvider) {
    this.module = module;
    this.subscriberProvider = subscriberProvider;
    this.brandingServiceProvider = brandingServiceProvider;
    this.getQuizProvider = getQuizProvider;
  }

  @Override
  public QuizScorePresenter get() {
    return provideInstance(module, subscriberProvider, brandingServiceProvider, getQuizProvider);
  }

  public static QuizScorePresenterFactory create(QuizScoreModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider,
      Provider<GetPoiQuizUseCase> getQuizProvider) {
    // The three providers are positional. Their order here must match the constructor and
    // provideInstance, or values of the same generic shape could be swapped.
    return new QuizScorePresenterFactory(module, subscriberProvider, brandingServiceProvider, getQuizProvider);
  }

  public static QuizScorePresenter provideInstance(QuizScoreModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider,
      Provider<GetPoiQuizUseCase> getQuizProvider) {
    return proxyProvideQuizScorePresenter(module, subscriberProvider.get(), brandingServiceProvider.get(), getQuizProvider.get());
  }

  public static QuizScorePresenter proxyProvideQuizScorePresenter(QuizScoreModule instance,
      DisposableHost subscriber, BrandingManager brandingService, GetPoiQuizUseCase getQuiz) {
    return Preconditions.checkNotNull(instance.providePresenter(subscriber, brandingService, getQuiz), "Cannot return null from a non-@Nullable @Provides method");
  }
}
