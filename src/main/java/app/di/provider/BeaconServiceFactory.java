/*
 * Adapts the module's beacon-monitor method to a javax.inject Provider. get() calls
 * provideInstance, which pulls a context and settings from the two injected providers and hands
 * them to proxyProvide; proxyProvide calls the module and rejects a null result. Nothing is cached
 * here, so every get() asks the module again. ProximaComponentImpl wraps this factory in
 * DoubleCheck.provider to get a single instance.
 */
package app.di.provider;

import android.content.Context;

import beacon.scan.BeaconMonitor;

import dagger.internal.Preconditions;

import fr.galmezo.proxima.model.settings.MonitoringSettings;

import javax.inject.Provider;

public final class BeaconServiceFactory implements Provider {

    private final ProximaModule module;

    private final Provider<Context> contextProvider;

    private final Provider<MonitoringSettings> settingsProvider;

    public BeaconServiceFactory(
            ProximaModule module,
            Provider<Context> contextProvider,
            Provider<MonitoringSettings> settingsProvider) {

        this.module = module;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    public static BeaconServiceFactory create(
            ProximaModule module,
            Provider<Context> contextProvider,
            Provider<MonitoringSettings> settingsProvider) {
        return new BeaconServiceFactory(module, contextProvider, settingsProvider);
    }

    public static BeaconMonitor provideInstance(
            ProximaModule module,
            Provider<Context> contextProvider,
            Provider<MonitoringSettings> settingsProvider) {
        // Both providers are resolved on every call, context first and then settings.
        return proxyProvide(module, contextProvider.get(), settingsProvider.get());
    }

    public static BeaconMonitor proxyProvide(
            ProximaModule module, Context context, MonitoringSettings settings) {
        BeaconMonitor beaconService = module.provideBeaconService(context, settings);
        // A null BeaconMonitor from the module throws NullPointerException with this message
        // instead of reaching the injection site.
        Preconditions.checkNotNull(
                beaconService,
                "Cannot return null from a non-@Nullable @Provides method");
        return beaconService;
    }

    @Override
    public BeaconMonitor get() {
        return provideInstance(module, contextProvider, settingsProvider);
    }
}
