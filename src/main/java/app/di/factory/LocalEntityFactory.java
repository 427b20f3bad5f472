/*
 * Builds a GetStaticContent per get() call: the CategoryRepository provider is resolved, then
 * provideLocalEntity runs the module method and rejects null. The factory keeps only the module
 * and the provider.
 */
package app.di.factory;

import app.data.repository2.CategoryRepository;
import app.tour.usecase.GetStaticContent;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for GetStaticContent, built by AppModule2.provideStaticContentHolder from a
 * CategoryRepository.
 */
public final class LocalEntityFactory implements Provider {
  private final AppModule2 module;

  private final Provider<CategoryRepository> sourceProvider;

  public LocalEntityFactory(AppModule2 module,
      Provider<CategoryRepository> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static LocalEntityFactory create(AppModule2 module,
      Provider<CategoryRepository> sourceProvider) {
    return new LocalEntityFactory(module, sourceProvider);
  }

  public static GetStaticContent createFromProvider(AppModule2 module,
      Provider<CategoryRepository> sourceProvider) {
    // The repository is obtained first; if its provider throws, the module method is not invoked.
    return provideLocalEntity(module, sourceProvider.get());
  }

  public static GetStaticContent provideLocalEntity(AppModule2 module,
      CategoryRepository source) {
    // checkNotNull turns a null result from provideStaticContentHolder into a NullPointerException
    // with this message.
    return(GetStaticContent) Preconditions.checkNotNull(module.provideStaticContentHolder(source), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetStaticContent get() {
    return createFromProvider(module, sourceProvider);
  }
}
