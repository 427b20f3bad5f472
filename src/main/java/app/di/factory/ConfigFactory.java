/*
 * Provider that calls NetworkModule.providePlatformConfig on each get() and fails with a
 * NullPointerException if that returns null; it needs no other dependency and keeps no value
 * between calls.
 */
package app.di.factory;

import app.network.config.ApiConfigProvider.ApiConfig;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for ApiConfig from NetworkModule.providePlatformConfig.
 */
public final class ConfigFactory implements Provider {
    private final NetworkModule module;

    public ConfigFactory(NetworkModule module) {
        this.module = module;
    }

    public static ConfigFactory create(NetworkModule module) {
        return new ConfigFactory(module);
    }

    public static ApiConfig provideInstance(NetworkModule module) {
        return proxyProvide(module);
    }

    public static ApiConfig proxyProvide(NetworkModule instance) {
        // No caching happens here: two get() calls invoke providePlatformConfig twice.
        return (ApiConfig) Preconditions.checkNotNull(instance.providePlatformConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ApiConfig get() {
        return provideInstance(module);
    }
}
