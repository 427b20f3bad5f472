/*
 * Supplies a mapper from LudicProgressDB to LudicTourProgress, assembled by
 * CacheModule.provideLudicProgressMapper from a per-step mapper of LudicStepProgressDB to
 * LudicStepProgress. On every get() call, provideLudicProgress takes the step mapper from its
 * provider, and proxyLudicProgress passes it to the module and refuses a null result. Because
 * nothing is stored, repeated get() calls repeat both the lookup and the module call.
 */
package app.di.factory;

import app.data.mapper.Mapper;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.progress.LudicProgressDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.progress.LudicStepProgressDB;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicStepProgress;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicTourProgress;

import javax.inject.Provider;

public final class LudicProgressMapperFactory implements Provider {
    private final CacheModule module;
    /**
     * Source of the step-level mapper that the module combines into the tour-level one.
     */
    private final Provider<Mapper<LudicStepProgressDB, LudicStepProgress>> stepProgressProvider;

    public LudicProgressMapperFactory(CacheModule module,
            Provider<Mapper<LudicStepProgressDB, LudicStepProgress>> stepProgressProvider) {
        this.module = module;
        this.stepProgressProvider = stepProgressProvider;
    }

    public static LudicProgressMapperFactory create(CacheModule module,
            Provider<Mapper<LudicStepProgressDB, LudicStepProgress>> stepProgressProvider) {
        return new LudicProgressMapperFactory(module, stepProgressProvider);
    }

    public static Mapper<LudicProgressDB, LudicTourProgress> provideLudicProgress(CacheModule module,
            Provider<Mapper<LudicStepProgressDB, LudicStepProgress>> stepProgressProvider) {
        return proxyLudicProgress(module, stepProgressProvider.get());
    }

    public static Mapper<LudicProgressDB, LudicTourProgress> proxyLudicProgress(CacheModule instance,
            Mapper<LudicStepProgressDB, LudicStepProgress> stepProgress) {
        // A null mapper from the module throws NullPointerException with the message below.
        return Preconditions.checkNotNull(
                instance.provideLudicProgressMapper(stepProgress),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Mapper<LudicProgressDB, LudicTourProgress> get() {
        return provideLudicProgress(module, stepProgressProvider);
    }
}
