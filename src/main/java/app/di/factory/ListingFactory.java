/*
 * Supplies a GetCalculationPolicy for injection through a three-step chain. get() calls the static
 * provideInstance, which reads localModelProvider and then calls proxyProvideListing to invoke the
 * module.
 */
package app.di.factory;

import app.data.service.TrackingService;
import app.tour.usecase.GetCalculationPolicy;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides a GetCalculationPolicy from AppModule2.provideConfigPrefs, built from a
 * TrackingService. No instance is kept, so each get() may build a new policy.
 */
public final class ListingFactory implements Provider {
    private final AppModule2 module;

    /**
     * Read on each provideInstance call, not at construction, so the TrackingService does not need
     * to exist when this factory is built.
     */
    private final Provider<TrackingService> localModelProvider;

    public ListingFactory(AppModule2 module, Provider<TrackingService> localModelProvider) {
        this.module = module;
        this.localModelProvider = localModelProvider;
    }

    public static ListingFactory create(AppModule2 module,
            Provider<TrackingService> localModelProvider) {
        return new ListingFactory(module, localModelProvider);
    }

    public static GetCalculationPolicy provideInstance(AppModule2 module,
            Provider<TrackingService> localModelProvider) {
        return proxyProvideListing(module, localModelProvider.get());
    }

    public static GetCalculationPolicy proxyProvideListing(AppModule2 module,
            TrackingService localModel) {
        // A null from provideConfigPrefs becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideConfigPrefs(localModel), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GetCalculationPolicy get() {
        return provideInstance(module, localModelProvider);
    }
}
