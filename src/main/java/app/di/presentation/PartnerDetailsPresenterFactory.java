/*
 * Lets Dagger obtain a PartnerDetailsPresenter from PartnerDetailsModule. get() passes the stored
 * module and three providers to provideInstance, which resolves them and calls proxyProvide.
 * proxyProvide calls providePartnerDetailsPresenter and refuses a null result. Because that module
 * method uses new and nothing is cached here, each get() yields a separate presenter instance.
 */
package app.di.presentation;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.data.mapper.Mapper;
import app.tour.usecase.GetTripUseCase;
import app.view.lifecycle.DisposableHost;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.presentation.mvp.partnerdetails.PartnerDetailsPresenter;
import fr.galmezo.apptourism.presentation.viewmodel.model.MediaViewModel;

public final class PartnerDetailsPresenterFactory implements Provider<PartnerDetailsPresenter> {
  private final PartnerDetailsModule module;

  private final Provider<DisposableHost> subscriberProvider;

  private final Provider<GetTripUseCase> getPartnerProvider;

  /**
   * Provider for the mapper from MediaEntity to MediaViewModel, the exact generic type the
   * module's presenter method requires.
   */
  private final Provider<Mapper<MediaEntity, MediaViewModel>> mediaMapperProvider;

  public PartnerDetailsPresenterFactory(PartnerDetailsModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<GetTripUseCase> getPartnerProvider,
      Provider<Mapper<MediaEntity, MediaViewModel>> mediaMapperProvider) {
    this.module = module;
    this.subscriberProvider = subscriberProvider;
    this.getPartnerProvider = getPartnerProvider;
    this.mediaMapperProvider = mediaMapperProvider;
  }

  @Override
  public PartnerDetailsPresenter get() {
    return provideInstance(module, subscriberProvider, getPartnerProvider, mediaMapperProvider);
  }

  public static PartnerDetailsPresenterFactory create(PartnerDetailsModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<GetTripUseCase> getPartnerProvider,
      Provider<Mapper<MediaEntity, MediaViewModel>> mediaMapperProvider) {
    return new PartnerDetailsPresenterFactory(module, subscriberProvider, getPartnerProvider, mediaMapperProvider);
  }

  public static PartnerDetailsPresenter provideInstance(PartnerDetailsModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<GetTripUseCase> getPartnerProvider,
      Provider<Mapper<MediaEntity, MediaViewModel>> mediaMapperProvider) {
    // Resolution order is subscriber, then getPartner, then mapper. An exception from any provider
    // stops the chain before the presenter is built.
    return proxyProvide(module, subscriberProvider.get(), getPartnerProvider.get(), mediaMapperProvider.get());
  }

  public static PartnerDetailsPresenter proxyProvide(PartnerDetailsModule instance,
      DisposableHost subscriber, GetTripUseCase getPartner,
      Mapper<MediaEntity, MediaViewModel> mediaMapper) {
    // Turns a null module result into a NullPointerException with this message, so get() never
    // returns null.
    return Preconditions.checkNotNull(instance.providePartnerDetailsPresenter(subscriber, getPartner, mediaMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
