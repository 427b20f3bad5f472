/*
 * Assembles a StopTourImplicitly from AppModule2.provideTourCoordinator, which takes ten
 * collaborators, among them two distinct types that share the simple name DownloadService. The
 * constructor and create only store the ten providers; resolution happens in provideInstance, once
 * per get(), and the resolved values go positionally to proxyProvideTourCoordinator, where the
 * module is called and a null result rejected. Since no result is kept, every get() repeats all
 * ten lookups, and whether collaborators are shared between calls depends on the providers passed
 * in.
 */
package app.di.factory;

import app.data.service.DownloadService;
import app.data.service.LifecycleService;
import app.data.service.Monitoring;
import app.data.service.NavigationService;
import app.data.service.PlaybackService;
import app.data.service.TrackingService;
import app.criteria.ExpiredCriteriaClearer;
import app.tour.usecase.ObserveLatestResource;
import app.tour.usecase.StopTourImplicitly;
import app.tour.usecase.StopTourInProgress;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseProvider implements Provider<StopTourImplicitly> {
  private final AppModule2 module;

  private final Provider<TrackingService> settingsSourceProvider;

  /**
   * Yields the DownloadService from app.data.service, kept apart from resultSourceProvider, whose
   * type of the same simple name lives in app.download.service.
   */
  private final Provider<DownloadService> remoteSourceProvider;

  private final Provider<PlaybackService> stateSourceProvider;

  private final Provider<NavigationService> itemSourceProvider;

  /**
   * Written fully qualified because the simple name DownloadService is already imported from
   * app.data.service.
   */
  private final Provider<app.download.service.DownloadService> resultSourceProvider;

  /**
   * Holds a Monitoring despite its name; it is the sixth collaborator passed to
   * provideTourCoordinator.
   */
  private final Provider<Monitoring> criteriaSourceProvider;

  private final Provider<LifecycleService> responseSourceProvider;

  /**
   * Field names here do not match their types: localSourceProvider yields StopTourInProgress,
   * resultAdapterProvider ObserveLatestResource and requestMapperProvider ExpiredCriteriaClearer,
   * the last three arguments in that order.
   */
  private final Provider<StopTourInProgress> localSourceProvider;

  private final Provider<ObserveLatestResource> resultAdapterProvider;

  private final Provider<ExpiredCriteriaClearer> requestMapperProvider;

  public UseCaseProvider(
      AppModule2 module,
      Provider<TrackingService> settingsSourceProvider,
      Provider<DownloadService> remoteSourceProvider,
      Provider<PlaybackService> stateSourceProvider,
      Provider<NavigationService> itemSourceProvider,
      Provider<app.download.service.DownloadService> resultSourceProvider,
      Provider<Monitoring> criteriaSourceProvider,
      Provider<LifecycleService> responseSourceProvider,
      Provider<StopTourInProgress> localSourceProvider,
      Provider<ObserveLatestResource> resultAdapterProvider,
      Provider<ExpiredCriteriaClearer> requestMapperProvider) {
    this.module = module;
    this.settingsSourceProvider = settingsSourceProvider;
    this.remoteSourceProvider = remoteSourceProvider;
    this.stateSourceProvider = stateSourceProvider;
    this.itemSourceProvider = itemSourceProvider;
    this.resultSourceProvider = resultSourceProvider;
    this.criteriaSourceProvider = criteriaSourceProvider;
    this.responseSourceProvider = responseSourceProvider;
    this.localSourceProvider = localSourceProvider;
    this.resultAdapterProvider = resultAdapterProvider;
    this.requestMapperProvider = requestMapperProvider;
  }

  @Override
  public StopTourImplicitly get() {
    // get() holds no state beyond the stored providers, so concurrent calls each run the full
    // chain independently.
    return provideInstance(
        module,
        settingsSourceProvider,
        remoteSourceProvider,
        stateSourceProvider,
        itemSourceProvider,
        resultSourceProvider,
        criteriaSourceProvider,
        responseSourceProvider,
        localSourceProvider,
        resultAdapterProvider,
        requestMapperProvider);
  }

  public static UseCaseProvider create(
      AppModule2 module,
      Provider<TrackingService> settingsSourceProvider,
      Provider<DownloadService> remoteSourceProvider,
      Provider<PlaybackService> stateSourceProvider,
      Provider<NavigationService> itemSourceProvider,
      Provider<app.download.service.DownloadService> resultSourceProvider,
      Provider<Monitoring> criteriaSourceProvider,
      Provider<LifecycleService> responseSourceProvider,
      Provider<StopTourInProgress> localSourceProvider,
      Provider<ObserveLatestResource> resultAdapterProvider,
      Provider<ExpiredCriteriaClearer> requestMapperProvider) {
    return new UseCaseProvider(
        module,
        settingsSourceProvider,
        remoteSourceProvider,
        stateSourceProvider,
        itemSourceProvider,
        resultSourceProvider,
        criteriaSourceProvider,
        responseSourceProvider,
        localSourceProvider,
        resultAdapterProvider,
        requestMapperProvider);
  }

  public static StopTourImplicitly provideInstance(
      AppModule2 module,
      Provider<TrackingService> settingsSourceProvider,
      Provider<DownloadService> remoteSourceProvider,
      Provider<PlaybackService> stateSourceProvider,
      Provider<NavigationService> itemSourceProvider,
      Provider<app.download.service.DownloadService> resultSourceProvider,
      Provider<Monitoring> criteriaSourceProvider,
      Provider<LifecycleService> responseSourceProvider,
      Provider<StopTourInProgress> localSourceProvider,
      Provider<ObserveLatestResource> resultAdapterProvider,
      Provider<ExpiredCriteriaClearer> requestMapperProvider) {
    // The ten providers are resolved left to right in the same order as provideTourCoordinator's
    // parameters; if any lookup throws, the remaining ones are skipped and the module is not
    // called. Swapping remoteSourceProvider and resultSourceProvider would not compile, since
    // their DownloadService types differ.
    return proxyProvideTourCoordinator(
        module,
        settingsSourceProvider.get(),
        remoteSourceProvider.get(),
        stateSourceProvider.get(),
        itemSourceProvider.get(),
        resultSourceProvider.get(),
        criteriaSourceProvider.get(),
        responseSourceProvider.get(),
        localSourceProvider.get(),
        resultAdapterProvider.get(),
        requestMapperProvider.get());
  }

  public static StopTourImplicitly proxyProvideTourCoordinator(
      AppModule2 instance,
      TrackingService settingsSource,
      DownloadService remoteSource,
      PlaybackService stateSource,
      NavigationService itemSource,
      app.download.service.DownloadService resultSource,
      Monitoring criteriaSource,
      LifecycleService responseSource,
      StopTourInProgress localSource,
      ObserveLatestResource resultAdapter,
      ExpiredCriteriaClearer requestMapper) {
    // Rejects a null StopTourImplicitly from the module with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        instance.provideTourCoordinator(
            settingsSource,
            remoteSource,
            stateSource,
            itemSource,
            resultSource,
            criteriaSource,
            responseSource,
            localSource,
            resultAdapter,
            requestMapper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
