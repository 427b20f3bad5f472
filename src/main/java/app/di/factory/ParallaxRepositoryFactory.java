/*
 * Each get() goes through provideFromModule to provide, which calls
 * CacheModule.provideParallaxWebViewMapper and rejects null. The mapper is not stored, so whether
 * callers share one instance depends on the module alone.
 */
package app.di.factory;

import fr.galmezo.apptourism.data.cache.model.ParallaxDB;
import fr.galmezo.apptourism.domain.model.WebView360Entity;

import app.data.mapper.Mapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the mapper from ParallaxDB to WebView360Entity, using only CacheModule.
 */
public final class ParallaxRepositoryFactory implements Provider<Mapper<ParallaxDB, WebView360Entity>> {

    private final CacheModule module;


    public ParallaxRepositoryFactory(final CacheModule module) {

        this.module = module;

    }


    public static ParallaxRepositoryFactory create(final CacheModule module) {

        return new ParallaxRepositoryFactory(module);

    }


    /**
     * There are no providers to resolve, so this only forwards to provide.
     */
    public static Mapper<ParallaxDB, WebView360Entity> provideFromModule(final CacheModule module) {

        return ParallaxRepositoryFactory.provide(module);

    }


    public static Mapper<ParallaxDB, WebView360Entity> provide(final CacheModule module) {

        final Mapper<ParallaxDB, WebView360Entity> parallaxMapper = module.provideParallaxWebViewMapper();

        // A null mapper throws a NullPointerException with this message.
        return Preconditions.checkNotNull(parallaxMapper, "Cannot return null from a non-@Nullable @Provides method");

    }


    @Override()
    public Mapper<ParallaxDB, WebView360Entity> get() {

        // Delegates to the static path, so every entry point applies the null check.
        return ParallaxRepositoryFactory.provideFromModule(this.module);

    }

}
