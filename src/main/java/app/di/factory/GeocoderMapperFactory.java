/*
 * Provider for the mapper that turns geocoder responses into reverse-geocoding entities. get()
 * goes through provideInstance and proxyProvide to CacheModule.provideGeocoderMapper, and a null
 * result is turned into a NullPointerException. No dependencies are needed and nothing is cached,
 * so every get() asks the module again.
 */
package app.di.factory;

import app.data.mapper.Mapper;
import fr.galmezo.apptourism.data.network.model.mapbox.GeocoderResponse;
import fr.galmezo.apptourism.domain.model.geocoding.ReverseGeoCodingEntity;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements the raw Provider type while get() narrows its return type, so callers holding this
 * class see the mapper type directly.
 */
public final class GeocoderMapperFactory implements Provider {
    private final CacheModule module;

    public GeocoderMapperFactory(CacheModule module) {
        this.module = module;
    }

    public static GeocoderMapperFactory create(CacheModule module) {
        return new GeocoderMapperFactory(module);
    }

    public static Mapper<GeocoderResponse, ReverseGeoCodingEntity> provideInstance(
            CacheModule module)
    {
        return proxyProvide(module);
    }

    public static Mapper<GeocoderResponse, ReverseGeoCodingEntity> proxyProvide(
            CacheModule instance)
    {
        return (Mapper<GeocoderResponse, ReverseGeoCodingEntity>)
                Preconditions.checkNotNull(
                        instance.provideGeocoderMapper(),
                        "Cannot return null from a non-@Nullable @Provides method"
                );
    }

    @Override
    public Mapper<GeocoderResponse, ReverseGeoCodingEntity> get() {
        // Each call goes back to the module; any sharing of the mapper must come from a wrapper
        // around this provider.
        return provideInstance(module);
    }
}
