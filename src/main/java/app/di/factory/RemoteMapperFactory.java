/*
 * The path runs from get() to provideFromProvider, which resolves the DataRefresher, then to
 * provide, which calls CacheModule.provideBrandingSourceSet and null-checks the PartnerDataSource
 * it returns.
 */
package app.di.factory;

import app.cache.query.PartnerDataSource;
import app.cache.refresh.DataRefresher;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a PartnerDataSource from CacheModule using a DataRefresher. Each get() asks the module
 * again and keeps no instance.
 */
public final class RemoteMapperFactory implements Provider<PartnerDataSource> {

    private final CacheModule module;

    /**
     * Resolved on each call, never at construction.
     */
    private final Provider<DataRefresher> dataRefresherProvider;


    public RemoteMapperFactory(final CacheModule module, final Provider<DataRefresher> dataRefresherProvider) {

        this.module = module;

        this.dataRefresherProvider = dataRefresherProvider;

    }


    public static RemoteMapperFactory create(final CacheModule module, final Provider<DataRefresher> dataRefresherProvider) {

        return new RemoteMapperFactory(module, dataRefresherProvider);

    }


    public static PartnerDataSource provideFromProvider(final CacheModule module, final Provider<DataRefresher> dataRefresherProvider) {

        // If the refresher provider throws, the module method is never reached.
        return RemoteMapperFactory.provide(module, dataRefresherProvider.get());

    }


    public static PartnerDataSource provide(final CacheModule module, final DataRefresher dataRefresher) {

        // The module method is named provideBrandingSourceSet; its return type, PartnerDataSource,
        // is what this factory binds.
        final PartnerDataSource partnerDataSource = module.provideBrandingSourceSet(dataRefresher);

        // A null result becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(partnerDataSource, "Cannot return null from a non-@Nullable @Provides method");

    }


    @Override()
    public PartnerDataSource get() {

        return RemoteMapperFactory.provideFromProvider(this.module, this.dataRefresherProvider);

    }

}
