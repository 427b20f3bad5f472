/*
 * Provider for a mapper from LudicStepRaceDB to Challenge.ChallengeRace, built by
 * CacheModule.provideLudicStepRaceMapper from a separate race-point mapper. On each get() the
 * race-point mapper is fetched from its provider and passed to the module, and a null result
 * raises a NullPointerException. The factory caches nothing, so each call builds the outer mapper
 * again.
 */
package app.di.factory;

import app.data.mapper.Mapper;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepRaceDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepRacePointDB;
import fr.galmezo.apptourism.domain.model.challenge.Challenge;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Raw Provider implementation whose get() returns the fully typed mapper.
 */
public final class LudicRaceMapperFactory implements Provider {
    private final CacheModule module;

    /**
     * Mapper for single race points, resolved afresh whenever the outer race mapper is built.
     */
    private final Provider<Mapper<LudicStepRacePointDB, Challenge.ChallengeRace.RacePoint>> racePointMapper;

    public LudicRaceMapperFactory(CacheModule module,
            Provider<Mapper<LudicStepRacePointDB, Challenge.ChallengeRace.RacePoint>> racePointMapper) {
        this.module = module;
        this.racePointMapper = racePointMapper;
    }

    public static LudicRaceMapperFactory create(CacheModule module,
            Provider<Mapper<LudicStepRacePointDB, Challenge.ChallengeRace.RacePoint>> racePointMapper) {
        return new LudicRaceMapperFactory(module, racePointMapper);
    }

    public static Mapper<LudicStepRaceDB, Challenge.ChallengeRace> provideInstance(CacheModule module,
            Provider<Mapper<LudicStepRacePointDB, Challenge.ChallengeRace.RacePoint>> racePointMapper) {
        return proxyProvide(module, racePointMapper.get());
    }

    public static Mapper<LudicStepRaceDB, Challenge.ChallengeRace> proxyProvide(CacheModule instance,
            Mapper<LudicStepRacePointDB, Challenge.ChallengeRace.RacePoint> racePointMapper) {
        // Takes an already resolved point mapper, so a caller that has one can build the race
        // mapper without going through a Provider.
        return (Mapper<LudicStepRaceDB, Challenge.ChallengeRace>) Preconditions.checkNotNull(instance.provideLudicStepRaceMapper(racePointMapper), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Mapper<LudicStepRaceDB, Challenge.ChallengeRace> get() {
        return provideInstance(module, racePointMapper);
    }
}
