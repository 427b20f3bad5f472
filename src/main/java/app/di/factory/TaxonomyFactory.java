/*
 * Exposes CacheModule.provideTaxonomyMapper as a Provider of the TaxonomyDB-to-TaxonomyEntity
 * mapper. The mapper takes no injected inputs, so get() just chains through proxyTaxonomy to
 * provideTaxonomyMapper, which calls the module on each call and rejects a null result.
 */
package app.di.factory;

import app.data.mapper.Mapper;
import fr.galmezo.apptourism.data.cache.model.TaxonomyDB;
import fr.galmezo.apptourism.domain.model.TaxonomyEntity;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaxonomyFactory implements Provider<Mapper<TaxonomyDB, TaxonomyEntity>> {
  private final CacheModule module;

  public TaxonomyFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public Mapper<TaxonomyDB, TaxonomyEntity> get() {
    return proxyTaxonomy(module);
  }

  public static TaxonomyFactory create(CacheModule module) {
    return new TaxonomyFactory(module);
  }

  public static Mapper<TaxonomyDB, TaxonomyEntity> proxyTaxonomy(CacheModule module) {
    return provideTaxonomyMapper(module);
  }

  public static Mapper<TaxonomyDB, TaxonomyEntity> provideTaxonomyMapper(CacheModule module) {
    // A null from the module surfaces as a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideTaxonomyMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
