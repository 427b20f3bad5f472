/*
 * Provider that assembles a ListingRepository by passing the resolved dependencies into
 * CacheModule.provideBrandingRepository. get() delegates to provideInstance, which resolves each
 * provider, and then to proxyProvide, which calls the module and throws a NullPointerException on
 * a null result. The factory holds only providers, so each get() repeats all four lookups and
 * calls the module again.
 */
package app.di.factory;

import app.data.mapper.Mapper;
import app.cache.query.PartnerDataSource;
import app.cache.query.PartnerLookupDataSource;
import app.cache.query.SettingsDataSource;
import app.data.repository2.ListingRepository;
import fr.galmezo.apptourism.data.cache.model.PartnerDB;
import fr.galmezo.apptourism.domain.model.BrandingEntity;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for ListingRepository from CacheModule.provideBrandingRepository, combining three
 * data sources and a PartnerDB to BrandingEntity mapper.
 */
public final class PartnerStoreFactory implements Provider {
    private final CacheModule module;

    /**
     * The four dependency providers are stored unresolved, and none is queried until get() runs.
     */
    private final Provider<PartnerDataSource> partnerDataSource;

    private final Provider<SettingsDataSource> settingsDataSource;

    private final Provider<PartnerLookupDataSource> partnerLookupDataSource;

    /**
     * The mapper reaches the repository as a built instance; whether the same mapper is shared
     * depends on the scope of its own provider.
     */
    private final Provider<Mapper<PartnerDB, BrandingEntity>> mapper;

    public PartnerStoreFactory(CacheModule module,
            Provider<PartnerDataSource> partnerDataSource,
            Provider<SettingsDataSource> settingsDataSource,
            Provider<PartnerLookupDataSource> partnerLookupDataSource,
            Provider<Mapper<PartnerDB, BrandingEntity>> mapper) {
        this.module = module;
        this.partnerDataSource = partnerDataSource;
        this.settingsDataSource = settingsDataSource;
        this.partnerLookupDataSource = partnerLookupDataSource;
        this.mapper = mapper;
    }

    public static PartnerStoreFactory create(CacheModule module,
            Provider<PartnerDataSource> partnerDataSource,
            Provider<SettingsDataSource> settingsDataSource,
            Provider<PartnerLookupDataSource> partnerLookupDataSource,
            Provider<Mapper<PartnerDB, BrandingEntity>> mapper) {
        return new PartnerStoreFactory(module, partnerDataSource, settingsDataSource, partnerLookupDataSource, mapper);
    }

    public static ListingRepository provideInstance(CacheModule module,
            Provider<PartnerDataSource> partnerDataSource,
            Provider<SettingsDataSource> settingsDataSource,
            Provider<PartnerLookupDataSource> partnerLookupDataSource,
            Provider<Mapper<PartnerDB, BrandingEntity>> mapper) {
        // Resolution follows the argument list: partner source, settings source, lookup source,
        // then mapper. The module is called only after all four succeed.
        return proxyProvide(module, partnerDataSource.get(), settingsDataSource.get(), partnerLookupDataSource.get(), mapper.get());
    }

    public static ListingRepository proxyProvide(CacheModule instance,
            PartnerDataSource partnerDataSource, SettingsDataSource settingsDataSource,
            PartnerLookupDataSource partnerLookupDataSource,
            Mapper<PartnerDB, BrandingEntity> mapper) {
        // The arguments follow provideBrandingRepository's parameter list; the four types differ,
        // so a swapped pair would not compile.
        return (ListingRepository) Preconditions.checkNotNull(instance.provideBrandingRepository(partnerDataSource, settingsDataSource, partnerLookupDataSource, mapper), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ListingRepository get() {
        // Passes the stored providers, not values, so the lookups happen inside provideInstance on
        // every call.
        return provideInstance(module, partnerDataSource, settingsDataSource, partnerLookupDataSource, mapper);
    }
}
