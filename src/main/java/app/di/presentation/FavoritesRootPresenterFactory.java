/*
 * Supplies Dagger with a FavoritesRootPresenter from
 * PresentationModule.provideFavoritesRootPresenter, given a DisposableHost and a
 * CurrentUserObserver. get() passes through provideInstance to proxyProvide. On each call this
 * resolves both providers, invokes the module and fails fast on a null return.
 */
package app.di.presentation;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.user.session.CurrentUserObserver;
import app.view.lifecycle.DisposableHost;
import fr.galmezo.apptourism.presentation.mvp.favoritesroot.FavoritesRootPresenter;

public final class FavoritesRootPresenterFactory implements Provider<FavoritesRootPresenter> {
  private final PresentationModule module;

  private final Provider<DisposableHost> subscriberProvider;

  private final Provider<CurrentUserObserver> useCaseProvider;

  public FavoritesRootPresenterFactory(PresentationModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<CurrentUserObserver> useCaseProvider) {
    this.module = module;
    this.subscriberProvider = subscriberProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public FavoritesRootPresenter get() {
    return provideInstance(module, subscriberProvider, useCaseProvider);
  }

  public static FavoritesRootPresenterFactory create(PresentationModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<CurrentUserObserver> useCaseProvider) {
    return new FavoritesRootPresenterFactory(module, subscriberProvider, useCaseProvider);
  }

  public static FavoritesRootPresenter provideInstance(PresentationModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<CurrentUserObserver> useCaseProvider) {
    // subscriberProvider is resolved before useCaseProvider. Each get() asks both providers again
    // rather than reusing earlier results.
    return proxyProvide(module, subscriberProvider.get(), useCaseProvider.get());
  }

  public static FavoritesRootPresenter proxyProvide(PresentationModule instance,
      DisposableHost subscriber, CurrentUserObserver useCase) {
    // Throws NullPointerException with this message if the module returns null, so a returned
    // presenter is always non-null.
    return Preconditions.checkNotNull(instance.provideFavoritesRootPresenter(subscriber, useCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
