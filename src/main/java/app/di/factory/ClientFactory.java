/*
 * Each get() pulls a Context, a TourDownloadController and a TrackingService from their providers,
 * in that order. It then passes them to NetworkModule.provideDownloadService and rejects a null
 * result. Nothing is cached here, so repeated get() calls reach the module each time.
 */
package app.di.factory;

import android.content.Context;

import app.download.TourDownloadController;
import app.data.service.DownloadService;
import app.data.service.TrackingService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies DownloadService from NetworkModule, using a Context, the tour download controller and the
 * tracking service.
 */
public final class ClientFactory implements Provider<DownloadService> {

    private final NetworkModule module;

    private final Provider<Context> contextProvider;

    private final Provider<TourDownloadController> tourDownloadControllerProvider;

    private final Provider<TrackingService> trackingServiceProvider;


    /**
     * Stores the providers without calling them, so none of the dependencies is resolved until
     * get() runs.
     */
    public ClientFactory(final NetworkModule module, final Provider<Context> contextProvider, final Provider<TourDownloadController> tourDownloadControllerProvider, final Provider<TrackingService> trackingServiceProvider) {

        this.module = module;

        this.contextProvider = contextProvider;

        this.tourDownloadControllerProvider = tourDownloadControllerProvider;

        this.trackingServiceProvider = trackingServiceProvider;

    }


    public static ClientFactory create(final NetworkModule module, final Provider<Context> contextProvider, final Provider<TourDownloadController> tourDownloadControllerProvider, final Provider<TrackingService> trackingServiceProvider) {

        return new ClientFactory(module, contextProvider, tourDownloadControllerProvider, trackingServiceProvider);

    }


    public static DownloadService provideFromProviders(final NetworkModule module, final Provider<Context> contextProvider, final Provider<TourDownloadController> tourDownloadControllerProvider, final Provider<TrackingService> trackingServiceProvider) {

        // Java evaluates these arguments left to right, so the context provider is queried first;
        // if any provider throws, the later providers and the module are never called.
        return ClientFactory.provide(module, contextProvider.get(), tourDownloadControllerProvider.get(), trackingServiceProvider.get());

    }


    /**
     * Takes dependencies that are already resolved, so a caller holding them skips the providers
     * entirely.
     */
    public static DownloadService provide(final NetworkModule module, final Context context, final TourDownloadController tourDownloadController, final TrackingService trackingService) {

        final DownloadService downloadService = module.provideDownloadService(context, tourDownloadController, trackingService);

        // A null from provideDownloadService becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(downloadService, "Cannot return null from a non-@Nullable @Provides method");

    }


    @Override()
    public DownloadService get() {

        // Delegates to the static path, so instance and static callers share the same resolution
        // order and null check.
        return ClientFactory.provideFromProviders(this.module, this.contextProvider, this.tourDownloadControllerProvider, this.trackingServiceProvider);

    }

}
