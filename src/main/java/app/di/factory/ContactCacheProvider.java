/*
 * Supplies the mapper from ContactDB to ContactEntity by calling CacheModule.provideContactMapper
 * each time get() runs, with no dependencies to resolve and no caching, so whether callers share
 * one mapper depends solely on what the module returns.
 */
package app.di.factory;

import fr.galmezo.apptourism.data.cache.model.ContactDB;
import fr.galmezo.apptourism.domain.model.ContactEntity;

import app.data.mapper.Mapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContactCacheProvider implements Provider<Mapper<ContactDB, ContactEntity>> {
  private final CacheModule module;

  public ContactCacheProvider(CacheModule module) {
    this.module = module;
  }

  @Override
  public Mapper<ContactDB, ContactEntity> get() {
    return provideInstance(module);
  }

  public static ContactCacheProvider create(CacheModule module) {
    return new ContactCacheProvider(module);
  }

  public static Mapper<ContactDB, ContactEntity> provideInstance(CacheModule module) {
    return proxyProvideContactMapper(module);
  }

  public static Mapper<ContactDB, ContactEntity> proxyProvideContactMapper(CacheModule instance) {
    // A null from the module fails fast with NullPointerException rather than being injected.
    return Preconditions.checkNotNull(
        instance.provideContactMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
