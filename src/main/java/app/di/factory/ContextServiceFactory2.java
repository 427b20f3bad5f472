/*
 * Turns three upstream providers into a NavigationService. get() delegates to
 * provideWithProviders, which resolves a Context, a LocationRepository and a UserRepository.
 * provideDirect then hands them to NetworkModule and checks the result. No state is shared between
 * calls besides the module and provider references fixed in the constructor.
 */
package app.di.factory;

import android.content.Context;

import app.data.repository2.LocationRepository;
import app.data.repository2.UserRepository;
import app.data.service.NavigationService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger-style provider that builds a NavigationService through NetworkModule.provideLocationService;
 * each get() call runs the module method again, so any caching has to come from a wrapping scoped
 * provider.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContextServiceFactory2 implements Provider<NavigationService> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LocationRepository> repositoryProvider;

  // Supplies the UserRepository passed as the module's third argument.
  private final Provider<UserRepository> cacheProvider;

  // Stores the references as given without checking them, so a null provider only surfaces as a
  // NullPointerException once get() dereferences it.
  public ContextServiceFactory2(NetworkModule module, Provider<Context> contextProvider,
      Provider<LocationRepository> repositoryProvider, Provider<UserRepository> cacheProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public NavigationService get() {
    return provideWithProviders(module, contextProvider, repositoryProvider, cacheProvider);

  }

  public static ContextServiceFactory2 create(NetworkModule module, Provider<Context> contextProvider,
      Provider<LocationRepository> repositoryProvider, Provider<UserRepository> cacheProvider) {
    return new ContextServiceFactory2(module, contextProvider, repositoryProvider, cacheProvider);
  }

  public static NavigationService provideWithProviders(NetworkModule module,
      Provider<Context> contextProvider, Provider<LocationRepository> repositoryProvider,
      Provider<UserRepository> cacheProvider) {
    // Each provider's get() runs once per call, left to right, before the module is reached; an
    // exception from any of them ends the call before provideLocationService runs.
    return provideDirect(module, contextProvider.get(), repositoryProvider.get(), cacheProvider.get());
  }

  public static NavigationService provideDirect(NetworkModule module, Context app,
      LocationRepository repository, UserRepository cache) {
    // A null from provideLocationService makes checkNotNull throw NullPointerException with this
    // message, so null is never handed to the caller.
    return Preconditions.checkNotNull(module.provideLocationService(app, repository, cache),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
