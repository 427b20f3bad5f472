/*
 * Produces a FormPresenter by passing eleven dependencies to
 * PresentationModule.provideForMePresenter: a DisposableHost, a BrandingManager and nine types
 * from app.tour.usecase. The constructor only stores providers. get() passes them to
 * provideInstance, which resolves each provider once and forwards the objects to proxyProvide.
 * proxyProvide calls the module and throws if it returns null. No presenter is kept between calls,
 * so each get() asks the module again.
 */
package app.di.presentation;

import fr.galmezo.apptourism.presentation.mvp.forme.FormPresenter;

import app.branding.BrandingManager;
import app.tour.usecase.CityNameProvider;
import app.tour.usecase.GetDailyEvents;
import app.tour.usecase.GetFeaturedTours;
import app.tour.usecase.GetItemList;
import app.tour.usecase.GetPagedListUseCase;
import app.tour.usecase.GetPlaces;
import app.tour.usecase.GetToursPageUseCase;
import app.tour.usecase.ObserveLatestResource;
import app.tour.usecase.StopTour;
import app.view.lifecycle.DisposableHost;

import javax.inject.Provider;

public final class FormeFactory implements Provider {
    /**
     * Module whose provideForMePresenter builds the presenter. It is set once and shared by every
     * get().
     */
    private final PresentationModule module;

    /**
     * Supplies the DisposableHost given to the module as its first argument after the module
     * itself.
     */
    private final Provider<DisposableHost> subscriberProvider;

    /**
     * Supplies the BrandingManager that becomes the module's context argument.
     */
    private final Provider<BrandingManager> contextProvider;

    /**
     * The providers from this one through navigatorProvider map one to one, in declaration order,
     * onto proxyProvide's parameters getPlaces through stopTour. Match them by their type
     * parameter rather than by field name when editing.
     */
    private final Provider<GetPlaces> formProvider;

    private final Provider<GetPagedListUseCase> fieldProvider;

    private final Provider<GetToursPageUseCase> validatorProvider;

    private final Provider<GetDailyEvents> resultProvider;

    private final Provider<GetItemList> errorProvider;

    private final Provider<ObserveLatestResource> messageProvider;

    private final Provider<GetFeaturedTours> storageProvider;

    private final Provider<CityNameProvider> analyticsProvider;

    private final Provider<StopTour> navigatorProvider;

    /**
     * Stores the twelve references as given. Nothing is resolved or checked until get() runs.
     */
    public FormeFactory(PresentationModule module,
                        Provider<DisposableHost> subscriberProvider,
                        Provider<BrandingManager> contextProvider,
                        Provider<GetPlaces> formProvider,
                        Provider<GetPagedListUseCase> fieldProvider,
                        Provider<GetToursPageUseCase> validatorProvider,
                        Provider<GetDailyEvents> resultProvider,
                        Provider<GetItemList> errorProvider,
                        Provider<ObserveLatestResource> messageProvider,
                        Provider<GetFeaturedTours> storageProvider,
                        Provider<CityNameProvider> analyticsProvider,
                        Provider<StopTour> navigatorProvider) {
        this.module = module;
        this.subscriberProvider = subscriberProvider;
        this.contextProvider = contextProvider;
        this.formProvider = formProvider;
        this.fieldProvider = fieldProvider;
        this.validatorProvider = validatorProvider;
        this.resultProvider = resultProvider;
        this.errorProvider = errorProvider;
        this.messageProvider = messageProvider;
        this.storageProvider = storageProvider;
        this.analyticsProvider = analyticsProvider;
        this.navigatorProvider = navigatorProvider;
    }

    /**
     * Static counterpart of the constructor. It takes the arguments in the same order and returns
     * a new factory each time.
     */
    public static FormeFactory create(PresentationModule module,
                                      Provider<DisposableHost> subscriberProvider,
                                      Provider<BrandingManager> contextProvider,
                                      Provider<GetPlaces> formProvider,
                                      Provider<GetPagedListUseCase> fieldProvider,
                                      Provider<GetToursPageUseCase> validatorProvider,
                                      Provider<GetDailyEvents> resultProvider,
                                      Provider<GetItemList> errorProvider,
                                      Provider<ObserveLatestResource> messageProvider,
                                      Provider<GetFeaturedTours> storageProvider,
                                      Provider<CityNameProvider> analyticsProvider,
                                      Provider<StopTour> navigatorProvider) {
        return new FormeFactory(module, subscriberProvider, contextProvider, formProvider, fieldProvider, validatorProvider, resultProvider, errorProvider, messageProvider, storageProvider, analyticsProvider, navigatorProvider);
    }

    /**
     * Static path that lets a caller build a presenter without holding a factory instance. Each
     * call resolves every provider exactly once.
     */
    public static FormPresenter provideInstance(PresentationModule module,
                                                Provider<DisposableHost> subscriberProvider,
                                                Provider<BrandingManager> contextProvider,
                                                Provider<GetPlaces> formProvider,
                                                Provider<GetPagedListUseCase> fieldProvider,
                                                Provider<GetToursPageUseCase> validatorProvider,
                                                Provider<GetDailyEvents> resultProvider,
                                                Provider<GetItemList> errorProvider,
                                                Provider<ObserveLatestResource> messageProvider,
                                                Provider<GetFeaturedTours> storageProvider,
                                                Provider<CityNameProvider> analyticsProvider,
                                                Provider<StopTour> navigatorProvider) {
        // The get() calls run left to right. If one provider throws, the providers after it are
        // never called and the module is not reached.
        return proxyProvide(module, subscriberProvider.get(), contextProvider.get(), formProvider.get(), fieldProvider.get(), validatorProvider.get(), resultProvider.get(), errorProvider.get(), messageProvider.get(), storageProvider.get(), analyticsProvider.get(), navigatorProvider.get());
    }

    /**
     * Takes already resolved objects, so a caller that has them can skip the providers entirely.
     */
    public static FormPresenter proxyProvide(PresentationModule instance,
                                             DisposableHost subscriber,
                                             BrandingManager context, GetPlaces getPlaces,
                                             GetPagedListUseCase pagedList,
                                             GetToursPageUseCase toursPage,
                                             GetDailyEvents dailyEvents,
                                             GetItemList itemList,
                                             ObserveLatestResource latestResource,
                                             GetFeaturedTours featuredTours,
                                             CityNameProvider cityName, StopTour stopTour) {
        // Every argument has a distinct type. A change to the parameter order of
        // provideForMePresenter therefore fails to compile here instead of silently wiring the
        // wrong use case.
        FormPresenter _instance = instance.provideForMePresenter(subscriber, context, getPlaces, pagedList, toursPage, dailyEvents, itemList, latestResource, featuredTours, cityName, stopTour);
        // A null presenter from the module stops here as a NullPointerException.
        if (null == _instance) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return _instance;
    }

    /**
     * Narrows the raw Provider's Object return to FormPresenter and rebuilds the presenter on
     * every call.
     */
    @Override
    public FormPresenter get() {
        return provideInstance(module, subscriberProvider, contextProvider, formProvider, fieldProvider, validatorProvider, resultProvider, errorProvider, messageProvider, storageProvider, analyticsProvider, navigatorProvider);
    }
}
