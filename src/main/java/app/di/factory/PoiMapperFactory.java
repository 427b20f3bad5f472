/*
 * Wraps AppModule2.providePoiHolder as a Provider. Each get() obtains a ReportRepository and
 * passes it to the module, and a null result raises an error instead of being returned.
 */
package app.di.factory;

import app.data.repository2.ReportRepository;
import app.tour.usecase.GetPagedListUseCase;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider of GetPagedListUseCase built by AppModule2.providePoiHolder from a
 * ReportRepository, whatever the class name suggests.
 */
public final class PoiMapperFactory implements Provider<GetPagedListUseCase> {
  private final AppModule2 module;

  /**
   * Gives the ReportRepository, fetched only when get() or provideInstance runs.
   */
  private final Provider<ReportRepository> sourceProvider;

  public PoiMapperFactory(AppModule2 module,
      Provider<ReportRepository> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public GetPagedListUseCase get() {
    // This class keeps no instance, so every call asks the provider and the module again.
    return provideInstance(module, sourceProvider);
  }

  public static PoiMapperFactory create(AppModule2 module,
      Provider<ReportRepository> sourceProvider) {
    return new PoiMapperFactory(module, sourceProvider);
  }

  public static GetPagedListUseCase provideInstance(AppModule2 module,
      Provider<ReportRepository> sourceProvider) {
    return proxyProvidePoiHolder(module, sourceProvider.get());
  }

  public static GetPagedListUseCase proxyProvidePoiHolder(AppModule2 instance,
      ReportRepository source) {
    // checkNotNull throws a NullPointerException with this message when providePoiHolder returns
    // null.
    return Preconditions.checkNotNull(instance.providePoiHolder(source), "Cannot return null from a non-@Nullable @Provides method");
  }
}
