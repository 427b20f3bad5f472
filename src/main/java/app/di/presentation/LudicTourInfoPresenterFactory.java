/*
 * Supplies a LudicStepInfoPresenter to Dagger by calling LudicTourModule.provideInfoPresenter.
 * get() passes the stored module and the four providers to provideInstance, which resolves each
 * provider once and hands the values to proxyProvideInfoPresenter. That method calls the module
 * and rejects a null result. Nothing is cached, so every get() resolves all providers again and
 * asks the module again.
 */
package app.di.presentation;

import app.branding.BrandingManager;
import app.data.mapper.Mapper;
import app.tour.progress.TourProgressUpdater;
import app.view.lifecycle.DisposableHost;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.presentation.mvp.ludictour.info.LudicStepInfoPresenter;
import fr.galmezo.apptourism.presentation.viewmodel.model.MediaViewModel;

import javax.inject.Provider;

/**
 * Warnings are suppressed because the class implements the raw Provider type while get() declares
 * a concrete return type.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LudicTourInfoPresenterFactory implements Provider {
  // Module whose provideInfoPresenter builds the result. The constructor does not check it, so a
  // null module fails on the first get().
  private final LudicTourModule module;

  private final Provider<DisposableHost> subscriberProvider;

  private final Provider<BrandingManager> brandingServiceProvider;

  private final Provider<TourProgressUpdater> consumeTourStepProvider;

  private final Provider<Mapper<MediaEntity, MediaViewModel>> mapperProvider;

  public LudicTourInfoPresenterFactory(LudicTourModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider,
      Provider<TourProgressUpdater> consumeTourStepProvider,
      Provider<Mapper<MediaEntity, MediaViewModel>> mapperProvider) {
    this.module = module;
    this.subscriberProvider = subscriberProvider;
    this.brandingServiceProvider = brandingServiceProvider;
    this.consumeTourStepProvider = consumeTourStepProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public LudicStepInfoPresenter get() {
    return provideInstance(module, subscriberProvider, brandingServiceProvider, consumeTourStepProvider, mapperProvider);
  }

  // Same as the constructor. Its positional argument order must stay identical to the
  // constructor's and provideInstance's.
  public static LudicTourInfoPresenterFactory create(LudicTourModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider,
      Provider<TourProgressUpdater> consumeTourStepProvider,
      Provider<Mapper<MediaEntity, MediaViewModel>> mapperProvider) {
    return new LudicTourInfoPresenterFactory(module, subscriberProvider, brandingServiceProvider, consumeTourStepProvider, mapperProvider);
  }

  public static LudicStepInfoPresenter provideInstance(LudicTourModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider,
      Provider<TourProgressUpdater> consumeTourStepProvider,
      Provider<Mapper<MediaEntity, MediaViewModel>> mapperProvider) {
    // Providers are resolved left to right before the module is called. If any provider throws,
    // the ones after it are not resolved and the module is never called.
    return proxyProvideInfoPresenter(module, subscriberProvider.get(), brandingServiceProvider.get(), consumeTourStepProvider.get(), mapperProvider.get());
  }

  public static LudicStepInfoPresenter proxyProvideInfoPresenter(LudicTourModule instance,
      DisposableHost subscriber, BrandingManager brandingService,
      TourProgressUpdater consumeTourStep, Mapper<MediaEntity, MediaViewModel> mapper) {
    // checkNotNull throws NullPointerException with this message when the module returns null, so
    // get() never hands out null.
    return Preconditions.checkNotNull(instance.provideInfoPresenter(subscriber, brandingService, consumeTourStep, mapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
