/*
 * Supplies GetItemsUseCase by handing an ExperienceRepository to AppModule2.provideTourSummary.
 * get() goes through proxyProvideContentStore, which resolves sourceProvider, and then through
 * provideContentStore, which calls the module and rejects a null return with NullPointerException.
 * No instance is held between calls.
 */
package app.di.factory;

import app.data.repository2.ExperienceRepository;
import app.tour.usecase.GetItemsUseCase;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContentStoreFactory implements Provider<GetItemsUseCase> {
  private final AppModule2 module;

  private final Provider<ExperienceRepository> sourceProvider;

  public ContentStoreFactory(AppModule2 module,
      Provider<ExperienceRepository> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public GetItemsUseCase get() {
    return proxyProvideContentStore(module, sourceProvider);
  }

  public static ContentStoreFactory create(AppModule2 module,
      Provider<ExperienceRepository> sourceProvider) {
    return new ContentStoreFactory(module, sourceProvider);
  }

  public static GetItemsUseCase proxyProvideContentStore(AppModule2 instance,
      Provider<ExperienceRepository> sourceProvider) {
    return provideContentStore(instance, sourceProvider.get());
  }

  // Lets a caller that already holds an ExperienceRepository get the use case without a provider;
  // the null check still applies.
  public static GetItemsUseCase provideContentStore(AppModule2 instance,
      ExperienceRepository experienceRepository) {
    return Preconditions.checkNotNull(instance.provideTourSummary(experienceRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
