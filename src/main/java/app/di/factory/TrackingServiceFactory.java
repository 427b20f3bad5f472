/*
 * Builds a TrackingService from an Android Context and SharedPreferences through
 * NetworkModule.provideConfigService. get() passes both providers to provideInstance, which
 * resolves them and calls proxyProvideDataSource. SharedPreferencesFactory supplies
 * SharedPreferences of this type. The resulting TrackingService is the input that ListingFactory
 * and TourNotificationDateQueryFactory request.
 */
package app.di.factory;

import android.content.Context;
import android.content.SharedPreferences;

import app.data.service.TrackingService;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingServiceFactory implements Provider {
    private final NetworkModule module;

    private final Provider<Context> contextProvider;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public TrackingServiceFactory(NetworkModule module, Provider<Context> contextProvider,
            Provider<SharedPreferences> sharedPreferencesProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static TrackingServiceFactory create(NetworkModule module,
            Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
        return new TrackingServiceFactory(module, contextProvider, sharedPreferencesProvider);
    }

    public static TrackingService provideInstance(NetworkModule module,
            Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
        // Java evaluates these arguments left to right, so the Context is resolved before the
        // SharedPreferences. If the Context provider throws, the SharedPreferences provider is
        // never called.
        return proxyProvideDataSource(module, contextProvider.get(),
                sharedPreferencesProvider.get());
    }

    public static TrackingService proxyProvideDataSource(NetworkModule module, Context context,
            SharedPreferences pref) {
        // A null from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideConfigService(context, pref), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TrackingService get() {
        return provideInstance(module, contextProvider, sharedPreferencesProvider);
    }
}
