/*
 * Supplies the mapper that turns LudicStepRacePointDB rows into ChallengeRace.RacePoint values,
 * built by CacheModule.provideLudicRacePointMapper from a media mapper and a region mapper. get()
 * resolves both mapper providers, media first, then hands them to provide, which calls the module
 * and null-checks the result. The returned mapper is not stored, so each call asks the module
 * again.
 */
package app.di.factory;

import fr.galmezo.apptourism.data.cache.model.MediaDB;
import fr.galmezo.apptourism.data.cache.model.RegionDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepRacePointDB;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.domain.model.Region2;
import fr.galmezo.apptourism.domain.model.challenge.Challenge.ChallengeRace;

import app.data.mapper.Mapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LudicStepRacePointRepositoryFactory implements Provider<Mapper<LudicStepRacePointDB, ChallengeRace.RacePoint>> {

    private final CacheModule module;

    /**
     * Handed to the race point mapper alongside the region mapper; only the module decides how it
     * is used.
     */
    private final Provider<Mapper<MediaDB, MediaEntity>> mediaMapperProvider;

    private final Provider<Mapper<RegionDB, Region2>> regionMapperProvider;


    /**
     * Keeps both providers unresolved until get() is called.
     */
    public LudicStepRacePointRepositoryFactory(final CacheModule module, final Provider<Mapper<MediaDB, MediaEntity>> mediaMapperProvider, final Provider<Mapper<RegionDB, Region2>> regionMapperProvider) {

        this.module = module;

        this.mediaMapperProvider = mediaMapperProvider;

        this.regionMapperProvider = regionMapperProvider;

    }


    public static LudicStepRacePointRepositoryFactory create(final CacheModule module, final Provider<Mapper<MediaDB, MediaEntity>> mediaMapperProvider, final Provider<Mapper<RegionDB, Region2>> regionMapperProvider) {

        return new LudicStepRacePointRepositoryFactory(module, mediaMapperProvider, regionMapperProvider);

    }


    public static Mapper<LudicStepRacePointDB, ChallengeRace.RacePoint> provideFromProviders(final CacheModule module, final Provider<Mapper<MediaDB, MediaEntity>> mediaMapperProvider, final Provider<Mapper<RegionDB, Region2>> regionMapperProvider) {

        // The media mapper is resolved before the region mapper; an exception from either stops
        // the call before the module is reached.
        return LudicStepRacePointRepositoryFactory.provide(module, mediaMapperProvider.get(), regionMapperProvider.get());

    }


    public static Mapper<LudicStepRacePointDB, ChallengeRace.RacePoint> provide(final CacheModule module, final Mapper<MediaDB, MediaEntity> mediaMapper, final Mapper<RegionDB, Region2> regionMapper) {

        final Mapper<LudicStepRacePointDB, ChallengeRace.RacePoint> racePointMapper = module.provideLudicRacePointMapper(mediaMapper, regionMapper);

        // A null mapper from the module throws a NullPointerException with this message.
        return Preconditions.checkNotNull(racePointMapper, "Cannot return null from a non-@Nullable @Provides method");

    }


    @Override()
    public Mapper<LudicStepRacePointDB, ChallengeRace.RacePoint> get() {

        return LudicStepRacePointRepositoryFactory.provideFromProviders(this.module, this.mediaMapperProvider, this.regionMapperProvider);

    }

}
