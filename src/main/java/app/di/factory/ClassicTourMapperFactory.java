/*
 * Supplies a mapper from TourDB to ClassicContent, built by
 * CacheModule.provideClassicContentMapper around a StepDB to StepEntity mapper. get() routes
 * through provideClassicTour, which resolves the step mapper from its provider, then through
 * proxyClassicTour, which calls the module and refuses a null result. Each get() repeats the
 * provider lookup and the module call, and nothing is kept between calls.
 */
package app.di.factory;

import app.data.mapper.Mapper;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.data.cache.model.tour.TourDB;
import fr.galmezo.apptourism.data.cache.model.tour.classic.StepDB;
import fr.galmezo.apptourism.domain.model.tour.TourContent.ClassicContent;
import fr.galmezo.apptourism.domain.model.tour.step.StepEntity;

import javax.inject.Provider;

public final class ClassicTourMapperFactory implements Provider {
    private final CacheModule module;
    private final Provider<Mapper<StepDB, StepEntity>> stepProvider;

    public ClassicTourMapperFactory(CacheModule module, Provider<Mapper<StepDB, StepEntity>> stepProvider) {
        this.module = module;
        this.stepProvider = stepProvider;
    }

    public static ClassicTourMapperFactory create(CacheModule module, Provider<Mapper<StepDB, StepEntity>> stepProvider) {
        return new ClassicTourMapperFactory(module, stepProvider);
    }

    public static Mapper<TourDB, ClassicContent> provideClassicTour(CacheModule module,
            Provider<Mapper<StepDB, StepEntity>> stepProvider) {
        return proxyClassicTour(module, stepProvider.get());
    }

    public static Mapper<TourDB, ClassicContent> proxyClassicTour(CacheModule instance,
            Mapper<StepDB, StepEntity> step) {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(instance.provideClassicContentMapper(step),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Mapper<TourDB, ClassicContent> get() {
        return provideClassicTour(module, stepProvider);
    }
}
