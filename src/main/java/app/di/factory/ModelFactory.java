/*
 * Builds a DownloadStatusUseCase through AppModule2 from a DownloadService taken from its
 * provider, null-checking the result on every get(); no instance is kept.
 */
package app.di.factory;

import app.download.service.DownloadService;
import app.tour.download2.DownloadStatusUseCase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelFactory implements Provider<DownloadStatusUseCase> {

    private final AppModule2 module;

    /**
     * This is app.download.service.DownloadService, not the app.data.service type that
     * ClientFactory supplies, so the two bindings are separate.
     */
    private final Provider<DownloadService> downloadServiceProvider;


    public ModelFactory(final AppModule2 module, final Provider<DownloadService> downloadServiceProvider) {

        this.module = module;

        this.downloadServiceProvider = downloadServiceProvider;

    }


    public static ModelFactory create(final AppModule2 module, final Provider<DownloadService> downloadServiceProvider) {

        return new ModelFactory(module, downloadServiceProvider);

    }


    public static DownloadStatusUseCase provideFromProvider(final AppModule2 module, final Provider<DownloadService> downloadServiceProvider) {

        // The service is resolved on each call; an exception there keeps the module from being
        // called.
        return ModelFactory.provide(module, downloadServiceProvider.get());

    }


    public static DownloadStatusUseCase provide(final AppModule2 module, final DownloadService downloadService) {

        final DownloadStatusUseCase downloadStatusUseCase = module.provideDownloadStatusUseCase(downloadService);

        // A null use case causes a NullPointerException with this message.
        return Preconditions.checkNotNull(downloadStatusUseCase, "Cannot return null from a non-@Nullable @Provides method");

    }


    @Override()
    public DownloadStatusUseCase get() {

        return ModelFactory.provideFromProvider(this.module, this.downloadServiceProvider);

    }

}
