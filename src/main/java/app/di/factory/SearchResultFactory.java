/*
 * Provider that turns a DataRefresher into a UserDataSource through
 * CacheModule.provideUserSourceSet. Each get() resolves the refresher, calls the module and throws
 * a NullPointerException on a null result. No value is cached here.
 */
package app.di.factory;

import app.cache.refresh.DataRefresher;
import app.cache.query.UserDataSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for UserDataSource from CacheModule.provideUserSourceSet, given a data refresher.
 */
public final class SearchResultFactory implements Provider {
    private final CacheModule module;

    /**
     * Resolved on each get(), so the data source is built over whatever refresher the provider
     * returns at that moment.
     */
    private final Provider<DataRefresher> dataRefresher;

    public SearchResultFactory(CacheModule module, Provider<DataRefresher> dataRefresher) {
        this.module = module;
        this.dataRefresher = dataRefresher;
    }

    public static SearchResultFactory create(CacheModule module,
            Provider<DataRefresher> dataRefresher) {
        return new SearchResultFactory(module, dataRefresher);
    }

    public static UserDataSource provideInstance(CacheModule module,
            Provider<DataRefresher> dataRefresher) {
        return proxyProvide(module, dataRefresher.get());
    }

    public static UserDataSource proxyProvide(CacheModule instance,
            DataRefresher dataRefresher) {
        return (UserDataSource) Preconditions.checkNotNull(instance.provideUserSourceSet(dataRefresher), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UserDataSource get() {
        return provideInstance(module, dataRefresher);
    }
}
