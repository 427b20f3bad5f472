/*
 * Supplies the mapper from LudicStepTripDB to ChallengeTrip, which
 * CacheModule.provideLudicStepTripMapper builds from a RegionDB-to-Region2 mapper. get() resolves
 * the region mapper, passes it to provide and rejects a null result. Nothing is kept between
 * calls, so each get() returns whatever the module builds at that moment.
 */
package app.di.factory;

import fr.galmezo.apptourism.data.cache.model.RegionDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepTripDB;
import fr.galmezo.apptourism.domain.model.Region2;
import fr.galmezo.apptourism.domain.model.challenge.Challenge.ChallengeTrip;

import app.data.mapper.Mapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LudicStepTripRepositoryFactory implements Provider<Mapper<LudicStepTripDB, ChallengeTrip>> {

    private final CacheModule module;

    /**
     * This is the only dependency; unlike the race point factory, no media mapper is needed here.
     */
    private final Provider<Mapper<RegionDB, Region2>> regionMapperProvider;


    public LudicStepTripRepositoryFactory(final CacheModule module, final Provider<Mapper<RegionDB, Region2>> regionMapperProvider) {

        this.module = module;

        this.regionMapperProvider = regionMapperProvider;

    }


    public static LudicStepTripRepositoryFactory create(final CacheModule module, final Provider<Mapper<RegionDB, Region2>> regionMapperProvider) {

        return new LudicStepTripRepositoryFactory(module, regionMapperProvider);

    }


    public static Mapper<LudicStepTripDB, ChallengeTrip> provideFromProvider(final CacheModule module, final Provider<Mapper<RegionDB, Region2>> regionMapperProvider) {

        // Resolved on every call; if the provider throws, the module is not called.
        return LudicStepTripRepositoryFactory.provide(module, regionMapperProvider.get());

    }


    public static Mapper<LudicStepTripDB, ChallengeTrip> provide(final CacheModule module, final Mapper<RegionDB, Region2> regionMapper) {

        final Mapper<LudicStepTripDB, ChallengeTrip> tripMapper = module.provideLudicStepTripMapper(regionMapper);

        // A null trip mapper throws a NullPointerException with this message.
        return Preconditions.checkNotNull(tripMapper, "Cannot return null from a non-@Nullable @Provides method");

    }


    @Override()
    public Mapper<LudicStepTripDB, ChallengeTrip> get() {

        return LudicStepTripRepositoryFactory.provideFromProvider(this.module, this.regionMapperProvider);

    }

}
