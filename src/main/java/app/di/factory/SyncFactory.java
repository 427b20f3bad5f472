/*
 * On each get(), the factory looks up an OpinionDataSource and a TextEntry to StaticContent mapper
 * from their providers, then passes both to the module method to obtain the repository.
 * provideEntity performs the lookups, and proxyEntity performs the module call and the null check.
 * Nothing is stored between calls.
 */
package app.di.factory;

import app.data.mapper.Mapper;
import app.cache.query.OpinionDataSource;
import app.dto.text.TextEntry;
import app.data.repository2.CategoryRepository;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.domain.model.StaticContent;

import javax.inject.Provider;

/**
 * Builds a CategoryRepository via CacheModule.provideStaticContentRepository from an
 * OpinionDataSource and a TextEntry to StaticContent mapper.
 */
public final class SyncFactory implements Provider {
    private final CacheModule module;
    /**
     * Provider of the data source given to the module as its first argument; it is queried on
     * every get().
     */
    private final Provider<OpinionDataSource> readerProvider;
    /**
     * Provider of the mapper given to the module as its second argument.
     */
    private final Provider<Mapper<TextEntry, StaticContent>> locationProvider;

    public SyncFactory(CacheModule module, Provider<OpinionDataSource> readerProvider,
            Provider<Mapper<TextEntry, StaticContent>> locationProvider) {
        this.module = module;
        this.readerProvider = readerProvider;
        this.locationProvider = locationProvider;
    }

    public static SyncFactory create(CacheModule module, Provider<OpinionDataSource> readerProvider,
            Provider<Mapper<TextEntry, StaticContent>> locationProvider) {
        return new SyncFactory(module, readerProvider, locationProvider);
    }

    public static CategoryRepository provideEntity(CacheModule module, Provider<OpinionDataSource> readerProvider,
            Provider<Mapper<TextEntry, StaticContent>> locationProvider) {
        return proxyEntity(module, readerProvider.get(), locationProvider.get());
    }

    public static CategoryRepository proxyEntity(CacheModule instance, OpinionDataSource reader,
            Mapper<TextEntry, StaticContent> location) {
        // If the module returns null, a NullPointerException with this message is thrown instead
        // of returning null.
        return Preconditions.checkNotNull(instance.provideStaticContentRepository(reader, location),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CategoryRepository get() {
        return provideEntity(module, readerProvider, locationProvider);
    }
}
