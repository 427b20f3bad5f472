package app.di.factory;

import app.data.repository2.CategoryRepository;
import app.tour.usecase.GetStaticContent;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for GetStaticContent, built by RepositoryModule.provideStaticContentSync from a
 * CategoryRepository.
 */
public final class LocalEntityFactory implements Provider {
  private final RepositoryModule module;

  private final Provider<CategoryRepository> sourceProvider;

  public LocalEntityFactory(RepositoryModule module,
      Provider<CategoryRepository> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static LocalEntityFactory create(RepositoryModule module,
      Provider<CategoryRepository> sourceProvider) {
    return new LocalEntityFactory(module, sourceProvider);
  }

  public static GetStaticContent createFromProvider(RepositoryModule module,
      Provider<CategoryRepository> sourceProvider) {
    return provideLocalEntity(module, sourceProvider.get());
  }

  public static GetStaticContent provideLocalEntity(RepositoryModule module,
      CategoryRepository source) {
    // The module method must return non-null; a null result throws a NullPointerException with
    // this message.
    return(GetStaticContent) Preconditions.checkNotNull(module.provideStaticContentSync(source), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetStaticContent get() {
    return createFromProvider(module, sourceProvider);
  }
}
