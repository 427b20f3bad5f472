package app.di.factory;

import app.branding.BrandingManager;
import app.main.core.domain.repository.BrandingRepository;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for BrandingManager built by AppModule3.provideBrandingService from a
 * BrandingRepository.
 */
public final class BrandingManagerProviderFactory implements Provider<BrandingManager> {
  private final AppModule3 module;

  private final Provider<BrandingRepository> appProvider;

  public BrandingManagerProviderFactory(AppModule3 module, Provider<BrandingRepository> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public BrandingManager get() {
    return provideInstance(module, appProvider);
  }

  public static BrandingManagerProviderFactory create(AppModule3 module, Provider<BrandingRepository> appProvider) {
    return new BrandingManagerProviderFactory(module, appProvider);
  }

  /**
   * Repository is resolved from its provider at each call, so BrandingManager instances share it
   * only if that binding is scoped.
   */
  public static BrandingManager provideInstance(AppModule3 instance, Provider<BrandingRepository> appProvider) {
    return provide(instance, appProvider.get());
  }

  public static BrandingManager provide(AppModule3 instance, BrandingRepository app) {
    // Rejects a null return with NullPointerException, as the provider method is not @Nullable.
    return Preconditions.checkNotNull(instance.provideBrandingService(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
