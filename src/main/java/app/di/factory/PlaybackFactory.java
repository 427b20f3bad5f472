/*
 * Supplies an ExportService built by NetworkModule.provideSyncQueue from three dependencies: a
 * LifecycleService, a SettingsRepository and a ProfileRepository. get() passes the module and the
 * three providers to providePlayback, which resolves each provider and hands the values to
 * proxyPlayback; that method makes the module call and refuses a null result. The factory holds no
 * state beyond its four final fields, so each get() repeats every lookup and the module call.
 */
package app.di.factory;

import app.data.repository2.ProfileRepository;
import app.data.repository2.SettingsRepository;
import app.data.service.ExportService;
import app.data.service.LifecycleService;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlaybackFactory implements Provider {
    private final NetworkModule module;
    private final Provider<LifecycleService> localSourceProvider;
    private final Provider<SettingsRepository> settingsProvider;
    private final Provider<ProfileRepository> rawDataProvider;

    public PlaybackFactory(NetworkModule module, Provider<LifecycleService> localSourceProvider,
            Provider<SettingsRepository> settingsProvider, Provider<ProfileRepository> rawDataProvider) {
        this.module = module;
        this.localSourceProvider = localSourceProvider;
        this.settingsProvider = settingsProvider;
        this.rawDataProvider = rawDataProvider;
    }

    public static PlaybackFactory create(NetworkModule module, Provider<LifecycleService> localSourceProvider,
            Provider<SettingsRepository> settingsProvider, Provider<ProfileRepository> rawDataProvider) {
        return new PlaybackFactory(module, localSourceProvider, settingsProvider, rawDataProvider);
    }

    public static ExportService providePlayback(NetworkModule module, Provider<LifecycleService> localSourceProvider,
            Provider<SettingsRepository> settingsProvider, Provider<ProfileRepository> rawDataProvider) {
        // Providers are resolved in argument order: the lifecycle service, then settings, then the
        // profile repository. An exception from one lookup stops the later ones.
        return proxyPlayback(module, localSourceProvider.get(), settingsProvider.get(), rawDataProvider.get());
    }

    public static ExportService proxyPlayback(NetworkModule instance, LifecycleService localSource,
            SettingsRepository settings, ProfileRepository rawData) {
        // Null from the module raises NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideSyncQueue(localSource, settings, rawData),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ExportService get() {
        return providePlayback(module, localSourceProvider, settingsProvider, rawDataProvider);
    }
}
