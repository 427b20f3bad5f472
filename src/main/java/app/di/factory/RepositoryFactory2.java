/*
 * Each get() forwards to provide, which calls CacheModule.provideLocalizedStringMapper and returns
 * its TextEntry-to-StaticContent mapper after a null check; nothing is cached here.
 */
package app.di.factory;

import app.data.mapper.Mapper;
import app.dto.text.TextEntry;
import fr.galmezo.apptourism.domain.model.StaticContent;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the mapper from TextEntry to StaticContent, using only CacheModule.
 */
public final class RepositoryFactory2 implements Provider<Mapper<TextEntry, StaticContent>> {

    private final CacheModule module;


    public RepositoryFactory2(final CacheModule module) {

        this.module = module;

    }


    public static RepositoryFactory2 create(final CacheModule module) {

        return new RepositoryFactory2(module);

    }


    /**
     * There are no dependencies to resolve, so this only forwards to provide.
     */
    public static Mapper<TextEntry, StaticContent> provideFromModule(final CacheModule module) {

        return RepositoryFactory2.provide(module);

    }


    public static Mapper<TextEntry, StaticContent> provide(final CacheModule module) {

        // The module method is provideLocalizedStringMapper; its declared result is the
        // Mapper<TextEntry, StaticContent> that this factory supplies.
        final Mapper<TextEntry, StaticContent> textEntryMapper = module.provideLocalizedStringMapper();

        // A null mapper throws a NullPointerException with this message.
        return Preconditions.checkNotNull(textEntryMapper, "Cannot return null from a non-@Nullable @Provides method");

    }


    @Override()
    public Mapper<TextEntry, StaticContent> get() {

        return RepositoryFactory2.provideFromModule(this.module);

    }

}
