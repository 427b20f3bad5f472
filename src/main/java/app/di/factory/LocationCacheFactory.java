/*
 * Supplies a Mapper from LocationDB to LocationEntity by calling CacheModule.provideLocationMapper
 * and failing fast on null. The mapper needs no other dependencies, so the static provide and
 * check methods take only the module.
 */
package app.di.factory;

import fr.galmezo.apptourism.data.cache.model.LocationDB;
import fr.galmezo.apptourism.domain.model.LocationEntity;
import app.data.mapper.Mapper;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationCacheFactory implements Provider<Mapper<LocationDB, LocationEntity>> {
    private final CacheModule cacheModule;

    public LocationCacheFactory(CacheModule cacheModule) {
        this.cacheModule = cacheModule;
    }

    public static LocationCacheFactory create(CacheModule cacheModule) {
        return new LocationCacheFactory(cacheModule);
    }

    public static Mapper<LocationDB, LocationEntity> provideLocationCache(CacheModule cacheModule) {
        return checkLocationCache(cacheModule);
    }

    public static Mapper<LocationDB, LocationEntity> checkLocationCache(CacheModule cacheModule) {
        Mapper<LocationDB, LocationEntity> locationCache = cacheModule.provideLocationMapper();
        // A null mapper becomes a NullPointerException with this message. Nothing here caches the
        // mapper, so each get() asks the module again.
        Preconditions.checkNotNull(locationCache, "Cannot return null from a non-@Nullable @Provides method");
        return (Mapper<LocationDB, LocationEntity>) locationCache;
    }

    @Override
    public Mapper<LocationDB, LocationEntity> get() {
        return provideLocationCache(cacheModule);
    }

}
