/*
 * Builds a SettingsRepository by handing a UserDataSource and a Mapper from UserDB to UserEntity
 * to CacheModule.provideUserRepository. get() passes the stored providers to provideInstance,
 * which resolves each one and gives the results to proxyProvide. proxyProvide calls the module and
 * rejects a null result. Nothing is cached, so every get() asks the module again.
 */
package app.di.factory;

import fr.galmezo.apptourism.data.cache.model.UserDB;

import app.cache.query.UserDataSource;
import app.data.mapper.Mapper;
import app.data.repository2.SettingsRepository;
import fr.galmezo.apptourism.domain.model.UserEntity;

import javax.inject.Provider;

public final class UserRepositoryFactory2 implements Provider {
    /**
     * Module whose provideUserRepository builds the repository. It is fixed at construction and
     * shared by every get().
     */
    private final CacheModule module;

    private final Provider<UserDataSource> serviceProvider;

    private final Provider<app.data.mapper.Mapper<UserDB, UserEntity>> useCaseProvider;

    public UserRepositoryFactory2(CacheModule module,
                                  Provider<UserDataSource> serviceProvider,
                                  Provider<app.data.mapper.Mapper<UserDB, UserEntity>> useCaseProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
        this.useCaseProvider = useCaseProvider;
    }

    public static UserRepositoryFactory2 create(CacheModule module,
                                                Provider<UserDataSource> serviceProvider,
                                                Provider<app.data.mapper.Mapper<UserDB, UserEntity>> useCaseProvider) {
        return new UserRepositoryFactory2(module, serviceProvider, useCaseProvider);
    }

    public static app.data.repository2.SettingsRepository provideInstance(CacheModule module,
                                                                          Provider<UserDataSource> serviceProvider,
                                                                          Provider<Mapper<UserDB, UserEntity>> useCaseProvider) {
        // Resolves the data source first, then the mapper. Both are fetched again on each call, so
        // they are shared across calls only if those providers reuse instances.
        return proxyProvide(module, serviceProvider.get(), useCaseProvider.get());
    }

    public static SettingsRepository proxyProvide(CacheModule instance,
                                                  UserDataSource service,
                                                  Mapper<UserDB, UserEntity> useCase) {
        SettingsRepository _instance = instance.provideUserRepository(service, useCase);
        // A null from the module is turned into a NullPointerException here, so callers expecting
        // a non-null repository never receive one.
        if (null == _instance) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return _instance;
    }

    /**
     * The return type narrows the raw Provider's Object to SettingsRepository.
     */
    @Override
    public SettingsRepository get() {
        return provideInstance(module, serviceProvider, useCaseProvider);
    }
}
