/*
 * Resolves a RouteService and a GetScoringParams from their providers on each get() call and
 * passes them to the module method, so both dependencies are looked up afresh every time. get()
 * delegates to provideResult for the lookups and to proxyResult for the module call and null
 * check. proxyResult can also be called directly with values already resolved.
 */
package app.di.factory;

import app.data.service.RouteService;
import e.a.b.d.d.scoring.FetchDebugScoringAlt;
import e.a.b.d.d.scoring.GetScoringParams;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds FetchDebugScoringAlt via AppModule2.provideScoringRanker from a RouteService and a
 * GetScoringParams.
 */
public final class ContentFactory implements Provider {
    private final AppModule2 module;
    private final Provider<RouteService> snapshotProvider;
    private final Provider<GetScoringParams> paramsProvider;

    public ContentFactory(AppModule2 module, Provider<RouteService> snapshotProvider,
            Provider<GetScoringParams> paramsProvider) {
        this.module = module;
        this.snapshotProvider = snapshotProvider;
        this.paramsProvider = paramsProvider;
    }

    public static ContentFactory create(AppModule2 module, Provider<RouteService> snapshotProvider,
            Provider<GetScoringParams> paramsProvider) {
        return new ContentFactory(module, snapshotProvider, paramsProvider);
    }

    public static FetchDebugScoringAlt provideResult(AppModule2 module, Provider<RouteService> snapshotProvider,
            Provider<GetScoringParams> paramsProvider) {
        // The RouteService provider is resolved before the GetScoringParams provider.
        return proxyResult(module, snapshotProvider.get(), paramsProvider.get());
    }

    public static FetchDebugScoringAlt proxyResult(AppModule2 instance, RouteService snapshot,
            GetScoringParams params) {
        // A null ranker from the module raises NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideScoringRanker(snapshot, params),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FetchDebugScoringAlt get() {
        return provideResult(module, snapshotProvider, paramsProvider);
    }
}
