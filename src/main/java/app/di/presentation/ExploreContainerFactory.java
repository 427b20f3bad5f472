/*
 * Supplies the explore container view by resolving one container presenter and four listing views
 * and passing them to PresentationModule.provideExploreContainerView. get() routes through
 * provideFromProvider, which calls the providers, and then through provideExploreContainer, which
 * rejects a null module result. Only references are stored at construction, and the providers are
 * first queried inside get().
 */
package app.di.presentation;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.explore.container.ExploreContainerPresenterContract;
import fr.galmezo.apptourism.presentation.mvp.explore.container.ExploreContainerViewContract;
import fr.galmezo.apptourism.presentation.mvp.explore.listing.ListingView2;

public final class ExploreContainerFactory implements Provider<ExploreContainerViewContract> {
  private final PresentationModule module;

  private final Provider<ExploreContainerPresenterContract> containerProvider;

  private final Provider<ListingView2> listingProvider;

  public ExploreContainerFactory(PresentationModule module,
      Provider<ExploreContainerPresenterContract> containerProvider,
      Provider<ListingView2> listingProvider) {
    this.module = module;
    this.containerProvider = containerProvider;
    this.listingProvider = listingProvider;
  }

  public static ExploreContainerFactory create(PresentationModule module,
      Provider<ExploreContainerPresenterContract> containerProvider,
      Provider<ListingView2> listingProvider) {
    return new ExploreContainerFactory(module, containerProvider, listingProvider);
  }

  /**
   * Whether the four listing views are distinct objects depends on how listingProvider is bound.
   * An unscoped provider yields a fresh one per get(), while a scoped one hands back the same
   * instance in all four slots, listingView1 to listingView4.
   */
  public static ExploreContainerViewContract provideFromProvider(PresentationModule module,
      Provider<ExploreContainerPresenterContract> containerProvider,
      Provider<ListingView2> listingProvider) {
    // each listing view comes from its own get() on the same provider
    return provideExploreContainer(module, containerProvider.get(), listingProvider.get(), listingProvider.get(), listingProvider.get(), listingProvider.get());
  }

  public static ExploreContainerViewContract provideExploreContainer(PresentationModule module,
      ExploreContainerPresenterContract presenter, ListingView2 listingView1,
      ListingView2 listingView2, ListingView2 listingView3, ListingView2 listingView4) {
    // A null return from the module throws a NullPointerException carrying this message instead of
    // reaching the injection site.
    return Preconditions.checkNotNull(module.provideExploreContainerView(presenter, listingView1, listingView2, listingView3, listingView4), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ExploreContainerViewContract get() {
    return provideFromProvider(module, containerProvider, listingProvider);
  }
}
