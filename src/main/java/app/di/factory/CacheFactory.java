/*
 * Provider whose get() resolves the ReportRepository provider, passes the repository to
 * AppModule2.provideStorageBinding and rejects a null return. It holds no cached instance, so each
 * get() calls the module again.
 */
package app.di.factory;

import app.data.repository2.ReportRepository;
import app.tour.usecase.GetDailyEvents;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for GetDailyEvents from AppModule2.provideStorageBinding, given a report
 * repository.
 */
public final class CacheFactory implements Provider {
    private final AppModule2 module;

    private final Provider<ReportRepository> reportRepository;

    public CacheFactory(AppModule2 module,
            Provider<ReportRepository> reportRepository) {
        this.module = module;
        this.reportRepository = reportRepository;
    }

    public static CacheFactory create(AppModule2 module,
            Provider<ReportRepository> reportRepository) {
        return new CacheFactory(module, reportRepository);
    }

    public static GetDailyEvents provideInstance(AppModule2 module,
            Provider<ReportRepository> reportRepository) {
        // The repository provider is asked for a value on every call; whether that yields a shared
        // repository depends on how that provider is scoped.
        return proxyProvide(module, reportRepository.get());
    }

    public static GetDailyEvents proxyProvide(AppModule2 instance,
            ReportRepository reportRepository) {
        // Preconditions.checkNotNull throws a NullPointerException carrying this message if the
        // module returns null.
        return (GetDailyEvents) Preconditions.checkNotNull(instance.provideStorageBinding(reportRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GetDailyEvents get() {
        return provideInstance(module, reportRepository);
    }
}
