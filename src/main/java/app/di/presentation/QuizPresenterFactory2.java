/*
 * Supplies QuizPresenter through QuizModule.provideQuizPresenter. get() hands the module and three
 * providers (lifecycle host, branding, quiz use case) to proxyProvide. proxyProvide resolves them
 * in that order and passes them to provideInstance, which calls the module and rejects a null
 * result. The static methods let callers skip creating a factory instance.
 */
package app.di.presentation;

import app.tour.usecase.GetPoiQuizUseCase;
import app.branding.BrandingManager;
import app.view.lifecycle.DisposableHost;

import dagger.internal.Preconditions;

import fr.galmezo.apptourism.presentation.mvp.quiz.QuizPresenter;

import javax.inject.Provider;

public final class QuizPresenterFactory2 implements Provider<QuizPresenter> {
  /**
   * Module that performs construction; shared by every get() on this factory.
   */
  private final QuizModule module;

  private final Provider<DisposableHost> subscriberProvider;

  private final Provider<BrandingManager> brandingServiceProvider;

  private final Provider<GetPoiQuizUseCase> getQuizProvider;

  public QuizPresenterFactory2(QuizModule module, Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider,
      Provider<GetPoiQuizUseCase> getQuizProvider) {
    this.module = module;
    this.subscriberProvider = subscriberProvider;
    this.brandingServiceProvider = brandingServiceProvider;
    this.getQuizProvider = getQuizProvider;
  }

  @Override
  public QuizPresenter get() {
    // No presenter is kept here, so each call reaches provideQuizPresenter again.
    return proxyProvide(module, subscriberProvider, brandingServiceProvider, getQuizProvider);
  }

  public static QuizPresenterFactory2 create(QuizModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider,
      Provider<GetPoiQuizUseCase> getQuizProvider) {
    // Equivalent to the constructor; arguments are stored without null checks.
    return new QuizPresenterFactory2(module, subscriberProvider, brandingServiceProvider, getQuizProvider);
  }

  public static QuizPresenter proxyProvide(QuizModule instance,
      Provider<DisposableHost> subscriberProvider, Provider<BrandingManager> brandingServiceProvider,
      Provider<GetPoiQuizUseCase> getQuizProvider) {
    // Resolves subscriber, branding and quiz use case left to right. A provider that throws stops
    // the remaining ones from being asked.
    return provideInstance(instance, subscriberProvider.get(), brandingServiceProvider.get(), getQuizProvider.get());
  }

  public static QuizPresenter provideInstance(QuizModule instance,
      DisposableHost subscriberProvider, BrandingManager brandingServiceProvider,
      GetPoiQuizUseCase getQuizProvider) {
    // checkNotNull converts a null presenter from the module into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideQuizPresenter(subscriberProvider, brandingServiceProvider, getQuizProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
