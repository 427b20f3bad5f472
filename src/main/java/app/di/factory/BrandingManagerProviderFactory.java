/*
 * Each get() fetches a ListingRepository from the held provider and passes it to the module. It
 * returns whatever non-null BrandingManager comes back, and no result is kept between calls.
 */
package app.di.factory;

import app.branding.BrandingManager;
import app.data.repository2.ListingRepository;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for BrandingManager built by NetworkModule.provideBrandingService from a
 * ListingRepository.
 */
public final class BrandingManagerProviderFactory implements Provider<BrandingManager> {
  private final NetworkModule module;

  private final Provider<ListingRepository> appProvider;

  /**
   * Neither argument is checked here, so a null module or provider fails only later, inside get(),
   * as a NullPointerException.
   */
  public BrandingManagerProviderFactory(NetworkModule module, Provider<ListingRepository> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public BrandingManager get() {
    return provideInstance(module, appProvider);
  }

  public static BrandingManagerProviderFactory create(NetworkModule module, Provider<ListingRepository> appProvider) {
    return new BrandingManagerProviderFactory(module, appProvider);
  }

  public static BrandingManager provideInstance(NetworkModule instance, Provider<ListingRepository> appProvider) {
    return provide(instance, appProvider.get());
  }

  /**
   * A null result from provideBrandingService becomes a NullPointerException carrying the message
   * below rather than a null binding.
   */
  public static BrandingManager provide(NetworkModule instance, ListingRepository app) {
    return Preconditions.checkNotNull(instance.provideBrandingService(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
