/*
 * Supplies the mapper from PartnerDB to BrandingEntity by calling
 * CacheModule.provideBrandingMapper with no arguments. get() and provideInstance only forward the
 * module to proxyProvidePartnerRepository.
 */
package app.di.factory;

import app.data.mapper.Mapper;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.data.cache.model.PartnerDB;
import fr.galmezo.apptourism.domain.model.BrandingEntity;

import javax.inject.Provider;

public final class PartnerRepositoryFactory implements Provider {
  private final CacheModule module;

  public PartnerRepositoryFactory(CacheModule module) {
    this.module = module;
  }

  public static PartnerRepositoryFactory create(CacheModule module) {
    return new PartnerRepositoryFactory(module);
  }

  public static Mapper<PartnerDB, BrandingEntity> provideInstance(CacheModule module) {
    return proxyProvidePartnerRepository(module);
  }

  public static Mapper<PartnerDB, BrandingEntity> proxyProvidePartnerRepository(CacheModule module) {
    // A null mapper from the module triggers NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideBrandingMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Mapper<PartnerDB, BrandingEntity> get() {
    return provideInstance(module);
  }
}
