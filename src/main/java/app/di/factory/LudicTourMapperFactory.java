/*
 * Supplies a mapper from TourDB to LudicTourInProgress, built by
 * CacheModule.provideLudicTourInProgressMapper from two other mappers: one from LudicContentDB to
 * LudicContent and one from LudicProgressDB to LudicTourProgress. Each get() goes through
 * provideLudicTour, which resolves both mapper providers, then through proxyLudicTour, which calls
 * the module and refuses a null result. Nothing is cached, so the two lookups and the module call
 * repeat on every get().
 */
package app.di.factory;

import app.data.mapper.Mapper;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.data.cache.model.tour.TourDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicContentDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.progress.LudicProgressDB;
import fr.galmezo.apptourism.domain.model.tour.TourContent.LudicContent;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicTourInProgress;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicTourProgress;

import javax.inject.Provider;

public final class LudicTourMapperFactory implements Provider {
    private final CacheModule module;
    /**
     * Provides the content-side mapper, passed as the module's first argument.
     */
    private final Provider<Mapper<LudicContentDB, LudicContent>> contentProvider;
    /**
     * Provides the progress-side mapper, passed as the module's second argument.
     */
    private final Provider<Mapper<LudicProgressDB, LudicTourProgress>> progressProvider;

    public LudicTourMapperFactory(CacheModule module,
            Provider<Mapper<LudicContentDB, LudicContent>> contentProvider,
            Provider<Mapper<LudicProgressDB, LudicTourProgress>> progressProvider) {
        this.module = module;
        this.contentProvider = contentProvider;
        this.progressProvider = progressProvider;
    }

    public static LudicTourMapperFactory create(CacheModule module,
            Provider<Mapper<LudicContentDB, LudicContent>> contentProvider,
            Provider<Mapper<LudicProgressDB, LudicTourProgress>> progressProvider) {
        return new LudicTourMapperFactory(module, contentProvider, progressProvider);
    }

    public static Mapper<TourDB, LudicTourInProgress> provideLudicTour(CacheModule module,
            Provider<Mapper<LudicContentDB, LudicContent>> contentProvider,
            Provider<Mapper<LudicProgressDB, LudicTourProgress>> progressProvider) {
        // The content mapper is resolved before the progress mapper, and both providers are
        // queried on every call.
        return proxyLudicTour(module, contentProvider.get(), progressProvider.get());
    }

    public static Mapper<TourDB, LudicTourInProgress> proxyLudicTour(CacheModule instance,
            Mapper<LudicContentDB, LudicContent> content,
            Mapper<LudicProgressDB, LudicTourProgress> progress) {
        // Throws NullPointerException with this message when the module returns null.
        return Preconditions.checkNotNull(
                instance.provideLudicTourInProgressMapper(content, progress),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Mapper<TourDB, LudicTourInProgress> get() {
        return provideLudicTour(module, contentProvider, progressProvider);
    }
}
