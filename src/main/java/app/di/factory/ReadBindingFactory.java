/*
 * Produces a GetPoiQuizUseCase from a ReportRepository via AppModule2.provideRouteStore. Each
 * get() resolves the repository provider, passes the instance to the module, and null-checks the
 * result, so a null use case ends in a NullPointerException. No result is cached, so repeated
 * get() calls repeat the module call.
 */
package app.di.factory;

import app.data.repository2.ReportRepository;
import app.tour.usecase.GetPoiQuizUseCase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReadBindingFactory implements Provider<GetPoiQuizUseCase> {
  private final AppModule2 module;

  private final Provider<ReportRepository> provider;

  public ReadBindingFactory(AppModule2 module, Provider<ReportRepository> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public GetPoiQuizUseCase get() {
    return provideFromProviders(module, provider);
  }

  public static ReadBindingFactory create(AppModule2 module,
      Provider<ReportRepository> provider) {
    return new ReadBindingFactory(module, provider);
  }

  /** Proxies {@link AppModule2#provideRouteStore(ReportRepository)}. */
  public static GetPoiQuizUseCase provideFromProviders(AppModule2 module,
      Provider<ReportRepository> provider) {
    return provideChecked(module, provider.get());
  }

  /**
   * Only the module's return value is checked; the repository is passed through as given.
   */
  public static GetPoiQuizUseCase provideChecked(AppModule2 amodule,
      ReportRepository first) {
    GetPoiQuizUseCase routeStore = amodule.provideRouteStore(first);
    return Preconditions.checkNotNull(routeStore, "Cannot return null from a non-@Nullable @Provides method");
  }
}
