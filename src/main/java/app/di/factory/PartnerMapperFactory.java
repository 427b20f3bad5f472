/*
 * Supplies the Mapper from PartnerDB to PartnerEntity, assembled by
 * CacheModule.providePartnerMapper from four smaller mappers: media, contact, taxonomy, and a
 * PartnerDB-to-BrandingEntity mapper. get() resolves those four providers in that order through
 * provideFromProviders, then provideChecked passes them on positionally and throws a
 * NullPointerException if the module returns null. The composed mapper is not stored, so every
 * get() resolves all four dependencies and calls the module again. Each input mapper comes from
 * its own provider, so whether those mappers are shared with other consumers is decided by
 * whatever supplied the providers.
 */
package app.di.factory;

import fr.galmezo.apptourism.data.cache.model.ContactDB;
import fr.galmezo.apptourism.data.cache.model.MediaDB;
import fr.galmezo.apptourism.data.cache.model.PartnerDB;
import fr.galmezo.apptourism.data.cache.model.TaxonomyDB;
import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.ContactEntity;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.domain.model.PartnerEntity;
import fr.galmezo.apptourism.domain.model.TaxonomyEntity;

import app.data.mapper.Mapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PartnerMapperFactory implements Provider<Mapper<PartnerDB, PartnerEntity>> {
  private final CacheModule dataModule;

  private final Provider<Mapper<MediaDB, MediaEntity>> mediaMapperProvider;

  private final Provider<Mapper<ContactDB, ContactEntity>> contactMapperProvider;

  private final Provider<Mapper<TaxonomyDB, TaxonomyEntity>> taxonomyMapperProvider;

  /**
   * Yields a Mapper from PartnerDB to BrandingEntity, a different output type from the one this
   * factory supplies; its instance becomes the fourth argument to providePartnerMapper.
   */
  private final Provider<Mapper<PartnerDB, BrandingEntity>> partnerMapperProvider;

  /**
   * All four providers are stored without being called; each is resolved only when get() runs.
   */
  public PartnerMapperFactory(CacheModule dataModule,
      Provider<Mapper<MediaDB, MediaEntity>> mediaMapperProvider,
      Provider<Mapper<ContactDB, ContactEntity>> contactMapperProvider,
      Provider<Mapper<TaxonomyDB, TaxonomyEntity>> taxonomyMapperProvider,
      Provider<Mapper<PartnerDB, BrandingEntity>> partnerMapperProvider) {
    this.dataModule = dataModule;
    this.mediaMapperProvider = mediaMapperProvider;
    this.contactMapperProvider = contactMapperProvider;
    this.taxonomyMapperProvider = taxonomyMapperProvider;
    this.partnerMapperProvider = partnerMapperProvider;
  }

  @Override
  public Mapper<PartnerDB, PartnerEntity> get() {
    return provideFromProviders(dataModule, mediaMapperProvider, contactMapperProvider, taxonomyMapperProvider, partnerMapperProvider);
  }

  public static PartnerMapperFactory create(CacheModule dataModule,
      Provider<Mapper<MediaDB, MediaEntity>> mediaMapperProvider,
      Provider<Mapper<ContactDB, ContactEntity>> contactMapperProvider,
      Provider<Mapper<TaxonomyDB, TaxonomyEntity>> taxonomyMapperProvider,
      Provider<Mapper<PartnerDB, BrandingEntity>> partnerMapperProvider) {
    return new PartnerMapperFactory(dataModule, mediaMapperProvider, contactMapperProvider, taxonomyMapperProvider, partnerMapperProvider);
  }

  /** Proxies {@link CacheModule#providePartnerMapper(Mapper, Mapper, Mapper, Mapper)}. */
  public static Mapper<PartnerDB, PartnerEntity> provideFromProviders(CacheModule dataModule,
      Provider<Mapper<MediaDB, MediaEntity>> mediaMapperProvider,
      Provider<Mapper<ContactDB, ContactEntity>> contactMapperProvider,
      Provider<Mapper<TaxonomyDB, TaxonomyEntity>> taxonomyMapperProvider,
      Provider<Mapper<PartnerDB, BrandingEntity>> partnerMapperProvider) {
    return provideChecked(dataModule, mediaMapperProvider.get(), contactMapperProvider.get(), taxonomyMapperProvider.get(), partnerMapperProvider.get());
  }

  /**
   * The parameter named partnerMapper is the PartnerDB-to-BrandingEntity input, while the local
   * partnerMapper2 holds the composed PartnerDB-to-PartnerEntity result that is checked and
   * returned.
   */
  public static Mapper<PartnerDB, PartnerEntity> provideChecked(CacheModule amodule,
      Mapper<MediaDB, MediaEntity> mediaMapper,
      Mapper<ContactDB, ContactEntity> contactMapper,
      Mapper<TaxonomyDB, TaxonomyEntity> taxonomyMapper,
      Mapper<PartnerDB, BrandingEntity> partnerMapper) {
    Mapper<PartnerDB, PartnerEntity> partnerMapper2 = amodule.providePartnerMapper(mediaMapper, contactMapper, taxonomyMapper, partnerMapper);
    return Preconditions.checkNotNull(partnerMapper2, "Cannot return null from a non-@Nullable @Provides method");
  }
}
