package app.di.factory;

import app.network.config.ApiConfig;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for ApiConfig from AppModule3.providePlatformConfig.
 */
public final class ConfigFactory implements Provider {
    private final AppModule3 module;

    public ConfigFactory(AppModule3 module) {
        this.module = module;
    }

    public static ConfigFactory create(AppModule3 module) {
        return new ConfigFactory(module);
    }

    public static ApiConfig provideInstance(AppModule3 module) {
        return proxyProvide(module);
    }

    /**
     * Fails with Dagger's standard message if the module returns null.
     */
    public static ApiConfig proxyProvide(AppModule3 instance) {
        return (ApiConfig) Preconditions.checkNotNull(instance.providePlatformConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Calls the module on every get(); no caching here.
     */
    @Override
    public ApiConfig get() {
        return provideInstance(module);
    }
}
