/*
 * Produces a RegionNotificationsEnabledQuery from AppModule2, built on a TrackingService resolved
 * from its provider. get() goes through provideFromProvider to provide, which calls the module and
 * rejects null. Nothing is cached, so each call builds through the module again.
 */
package app.di.factory;

import app.data.service.TrackingService;
import app.notification.RegionNotificationsEnabledQuery;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GatewayFactory implements Provider<RegionNotificationsEnabledQuery> {

    private final AppModule2 module;

    private final Provider<TrackingService> trackingServiceProvider;


    public GatewayFactory(final AppModule2 module, final Provider<TrackingService> trackingServiceProvider) {

        this.module = module;

        this.trackingServiceProvider = trackingServiceProvider;

    }


    public static GatewayFactory create(final AppModule2 module, final Provider<TrackingService> trackingServiceProvider) {

        return new GatewayFactory(module, trackingServiceProvider);

    }


    public static RegionNotificationsEnabledQuery provideFromProvider(final AppModule2 module, final Provider<TrackingService> trackingServiceProvider) {

        // The tracking service is fetched on each call; a failure there prevents the module call.
        return GatewayFactory.provide(module, trackingServiceProvider.get());

    }


    public static RegionNotificationsEnabledQuery provide(final AppModule2 module, final TrackingService trackingService) {

        final RegionNotificationsEnabledQuery query = module.provideRegionNotificationsEnabledQuery(trackingService);

        // A null query from the module raises a NullPointerException with this message.
        return Preconditions.checkNotNull(query, "Cannot return null from a non-@Nullable @Provides method");

    }


    @Override()
    public RegionNotificationsEnabledQuery get() {

        // Shares the static path, so both entry points behave the same.
        return GatewayFactory.provideFromProvider(this.module, this.trackingServiceProvider);

    }

}
