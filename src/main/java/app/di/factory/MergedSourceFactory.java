/*
 * Supplies a RestartTour that AppModule2.provideStopAndStart builds from a StopTourInProgress and
 * a StartTour. get() resolves both dependencies from their providers, passes them to the module
 * and rejects a null result. No instance is kept between calls, so every get() builds through the
 * module again.
 */
package app.di.factory;

import app.tour.usecase.RestartTour;
import app.tour.usecase.StartTour;
import app.tour.usecase.StopTourInProgress;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MergedSourceFactory implements Provider<RestartTour> {
    private final AppModule2 module;

    /**
     * Feeds the first parameter of provideStopAndStart. secondProvider feeds the second. Their
     * types differ, so swapping them does not compile.
     */
    private final Provider<StopTourInProgress> firstProvider;

    private final Provider<StartTour> secondProvider;

    public MergedSourceFactory(AppModule2 module,
                               Provider<StopTourInProgress> firstProvider,
                               Provider<StartTour> secondProvider) {
        this.module = module;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static MergedSourceFactory create(AppModule2 module,
                                             Provider<StopTourInProgress> firstProvider,
                                             Provider<StartTour> secondProvider) {
        return new MergedSourceFactory(module, firstProvider, secondProvider);
    }

    public static RestartTour provideMergedSource(AppModule2 module,
                                                  Provider<StopTourInProgress> firstProvider,
                                                  Provider<StartTour> secondProvider) {
        // Java evaluates arguments left to right, so StopTourInProgress is resolved before
        // StartTour. If the first provider throws, the second is never asked.
        return checkMergedSource(module, firstProvider.get(), secondProvider.get());
    }

    public static RestartTour checkMergedSource(AppModule2 module,
                                                StopTourInProgress firstProvider,
                                                StartTour secondProvider) {
        RestartTour source = module.provideStopAndStart(firstProvider, secondProvider);
        // A null from provideStopAndStart becomes a NullPointerException carrying this message,
        // not a null RestartTour.
        Preconditions.checkNotNull(source, "Cannot return null from a non-@Nullable @Provides method");
        return (RestartTour) source;
    }

    @Override
    public RestartTour get() {
        return provideMergedSource(module, firstProvider, secondProvider);
    }

}
