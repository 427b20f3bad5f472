/*
 * Assembles a MorePresenter from fifteen dependencies covering lifecycle, branding, notification
 * queries and setters, the current user, calculation policy and tour downloads, and leaves the
 * actual construction to PresentationModule.provideMorePresenter. Each dependency is held as a
 * Provider and only resolved when get runs. get calls providePresenter to fetch all fifteen
 * values, then providePresenterInstance to invoke the module and null-check its result. Because
 * the providers are read on every get, the factory keeps no instance of its own, and repeated
 * calls repeat every lookup.
 */
package app.di.presentation;

import app.branding.BrandingManager;
import app.notification.CityNotificationsEnabledSetter;
import app.notification.NotificationsEnabledQuery;
import app.notification.PoiNotificationsEnabledQuery;
import app.notification.PoiNotificationsEnabledSetter;
import app.notification.RegionNotificationsEnabledQuery;
import app.notification.TourNotificationsEnabledSetter;
import app.tour.download2.DownloadObserverUseCase;
import app.tour.download2.TourDownloadUseCase;
import app.tour.usecase.GetCalculationPolicy;
import app.tour.usecase.SetCalculationPolicy;
import app.user.session.CurrentUserObserver;
import app.user.session.UserFlagsToggle;
import app.user.session.UserSwitch;
import app.view.lifecycle.DisposableHost;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.more.MorePresenter;

import javax.inject.Provider;

public final class MorePresenterFactory implements Provider {
    /**
     * Supplies provideMorePresenter. The factory never checks it for null, so a null module only
     * fails, with a NullPointerException, inside providePresenterInstance, after all fifteen
     * providers have already been resolved.
     */
    private final PresentationModule module;

    /**
     * Each provider field matches one parameter of provideMorePresenter in the same position. The
     * constructor, create, providePresenter and providePresenterInstance all list them in this
     * same order, so a new dependency has to be added at the matching place in every one of them.
     */
    private final Provider<DisposableHost> disposableHostProvider;

    private final Provider<BrandingManager> brandingManagerProvider;

    /**
     * Three query providers (region, POI, general) come first, followed by three setter providers
     * (city, POI, tour). All six are resolved third to eighth on each get.
     */
    private final Provider<RegionNotificationsEnabledQuery> regionNotificationsEnabledQueryProvider;

    private final Provider<PoiNotificationsEnabledQuery> poiNotificationsEnabledQueryProvider;

    private final Provider<NotificationsEnabledQuery> notificationsEnabledQueryProvider;

    private final Provider<CityNotificationsEnabledSetter> cityNotificationsEnabledSetterProvider;

    private final Provider<PoiNotificationsEnabledSetter> poiNotificationsEnabledSetterProvider;

    private final Provider<TourNotificationsEnabledSetter> tourNotificationsEnabledSetterProvider;

    /**
     * The user-related providers (current user observer, user switch, flags toggle) are resolved
     * ninth to eleventh on each get.
     */
    private final Provider<CurrentUserObserver> currentUserObserverProvider;

    private final Provider<UserSwitch> userSwitchProvider;

    private final Provider<UserFlagsToggle> userFlagsToggleProvider;

    private final Provider<GetCalculationPolicy> getCalculationPolicyProvider;

    /**
     * The get and set calculation-policy providers are read separately, twelfth and thirteenth, so
     * the presenter receives whatever each one returns on that call.
     */
    private final Provider<SetCalculationPolicy> setCalculationPolicyProvider;

    private final Provider<TourDownloadUseCase> tourDownloadUseCaseProvider;

    private final Provider<DownloadObserverUseCase> downloadObserverUseCaseProvider;

    /**
     * Only stores the providers. No provider is called here, so construction succeeds even when
     * some dependency could not yet be obtained.
     */
    public MorePresenterFactory(PresentationModule module,
            Provider<DisposableHost> disposableHostProvider,
            Provider<BrandingManager> brandingManagerProvider,
            Provider<RegionNotificationsEnabledQuery> regionNotificationsEnabledQueryProvider,
            Provider<PoiNotificationsEnabledQuery> poiNotificationsEnabledQueryProvider,
            Provider<NotificationsEnabledQuery> notificationsEnabledQueryProvider,
            Provider<CityNotificationsEnabledSetter> cityNotificationsEnabledSetterProvider,
            Provider<PoiNotificationsEnabledSetter> poiNotificationsEnabledSetterProvider,
            Provider<TourNotificationsEnabledSetter> tourNotificationsEnabledSetterProvider,
            Provider<CurrentUserObserver> currentUserObserverProvider,
            Provider<UserSwitch> userSwitchProvider,
            Provider<UserFlagsToggle> userFlagsToggleProvider,
            Provider<GetCalculationPolicy> getCalculationPolicyProvider,
            Provider<SetCalculationPolicy> setCalculationPolicyProvider,
            Provider<TourDownloadUseCase> tourDownloadUseCaseProvider,
            Provider<DownloadObserverUseCase> downloadObserverUseCaseProvider) {
        this.module = module;
        this.disposableHostProvider = disposableHostProvider;
        this.brandingManagerProvider = brandingManagerProvider;
        this.regionNotificationsEnabledQueryProvider = regionNotificationsEnabledQueryProvider;
        this.poiNotificationsEnabledQueryProvider = poiNotificationsEnabledQueryProvider;
        this.notificationsEnabledQueryProvider = notificationsEnabledQueryProvider;
        this.cityNotificationsEnabledSetterProvider = cityNotificationsEnabledSetterProvider;
        this.poiNotificationsEnabledSetterProvider = poiNotificationsEnabledSetterProvider;
        this.tourNotificationsEnabledSetterProvider = tourNotificationsEnabledSetterProvider;
        this.currentUserObserverProvider = currentUserObserverProvider;
        this.userSwitchProvider = userSwitchProvider;
        this.userFlagsToggleProvider = userFlagsToggleProvider;
        this.getCalculationPolicyProvider = getCalculationPolicyProvider;
        this.setCalculationPolicyProvider = setCalculationPolicyProvider;
        this.tourDownloadUseCaseProvider = tourDownloadUseCaseProvider;
        this.downloadObserverUseCaseProvider = downloadObserverUseCaseProvider;
    }

    @Override
    public MorePresenter get() {
        // Hands the providers, not their values, to the static path, so each get triggers fifteen
        // fresh lookups and one module call.
        return providePresenter(module, disposableHostProvider, brandingManagerProvider, regionNotificationsEnabledQueryProvider, poiNotificationsEnabledQueryProvider, notificationsEnabledQueryProvider, cityNotificationsEnabledSetterProvider, poiNotificationsEnabledSetterProvider, tourNotificationsEnabledSetterProvider, currentUserObserverProvider, userSwitchProvider, userFlagsToggleProvider, getCalculationPolicyProvider, setCalculationPolicyProvider, tourDownloadUseCaseProvider, downloadObserverUseCaseProvider);
    }

    /**
     * Static equivalent of the constructor, taking the same parameters in the same order.
     */
    public static MorePresenterFactory create(PresentationModule module,
            Provider<DisposableHost> disposableHostProvider,
            Provider<BrandingManager> brandingManagerProvider,
            Provider<RegionNotificationsEnabledQuery> regionNotificationsEnabledQueryProvider,
            Provider<PoiNotificationsEnabledQuery> poiNotificationsEnabledQueryProvider,
            Provider<NotificationsEnabledQuery> notificationsEnabledQueryProvider,
            Provider<CityNotificationsEnabledSetter> cityNotificationsEnabledSetterProvider,
            Provider<PoiNotificationsEnabledSetter> poiNotificationsEnabledSetterProvider,
            Provider<TourNotificationsEnabledSetter> tourNotificationsEnabledSetterProvider,
            Provider<CurrentUserObserver> currentUserObserverProvider,
            Provider<UserSwitch> userSwitchProvider,
            Provider<UserFlagsToggle> userFlagsToggleProvider,
            Provider<GetCalculationPolicy> getCalculationPolicyProvider,
            Provider<SetCalculationPolicy> setCalculationPolicyProvider,
            Provider<TourDownloadUseCase> tourDownloadUseCaseProvider,
            Provider<DownloadObserverUseCase> downloadObserverUseCaseProvider) {
        return new MorePresenterFactory(module, disposableHostProvider, brandingManagerProvider, regionNotificationsEnabledQueryProvider, poiNotificationsEnabledQueryProvider, notificationsEnabledQueryProvider, cityNotificationsEnabledSetterProvider, poiNotificationsEnabledSetterProvider, tourNotificationsEnabledSetterProvider, currentUserObserverProvider, userSwitchProvider, userFlagsToggleProvider, getCalculationPolicyProvider, setCalculationPolicyProvider, tourDownloadUseCaseProvider, downloadObserverUseCaseProvider);
    }

    /**
     * Usable without a factory instance: resolves every provider once, in parameter order, and
     * forwards the values.
     */
    public static MorePresenter providePresenter(PresentationModule module,
            Provider<DisposableHost> disposableHostProvider,
            Provider<BrandingManager> brandingManagerProvider,
            Provider<RegionNotificationsEnabledQuery> regionNotificationsEnabledQueryProvider,
            Provider<PoiNotificationsEnabledQuery> poiNotificationsEnabledQueryProvider,
            Provider<NotificationsEnabledQuery> notificationsEnabledQueryProvider,
            Provider<CityNotificationsEnabledSetter> cityNotificationsEnabledSetterProvider,
            Provider<PoiNotificationsEnabledSetter> poiNotificationsEnabledSetterProvider,
            Provider<TourNotificationsEnabledSetter> tourNotificationsEnabledSetterProvider,
            Provider<CurrentUserObserver> currentUserObserverProvider,
            Provider<UserSwitch> userSwitchProvider,
            Provider<UserFlagsToggle> userFlagsToggleProvider,
            Provider<GetCalculationPolicy> getCalculationPolicyProvider,
            Provider<SetCalculationPolicy> setCalculationPolicyProvider,
            Provider<TourDownloadUseCase> tourDownloadUseCaseProvider,
            Provider<DownloadObserverUseCase> downloadObserverUseCaseProvider) {
        // Arguments evaluate left to right, so disposableHostProvider is asked first and
        // downloadObserverUseCaseProvider last. An exception from any get aborts the rest and the
        // module is not called. For example, if brandingManagerProvider throws, only
        // disposableHostProvider has been read, and the other fourteen lookups never happen.
        return providePresenterInstance(module, disposableHostProvider.get(), brandingManagerProvider.get(), regionNotificationsEnabledQueryProvider.get(), poiNotificationsEnabledQueryProvider.get(), notificationsEnabledQueryProvider.get(), cityNotificationsEnabledSetterProvider.get(), poiNotificationsEnabledSetterProvider.get(), tourNotificationsEnabledSetterProvider.get(), currentUserObserverProvider.get(), userSwitchProvider.get(), userFlagsToggleProvider.get(), getCalculationPolicyProvider.get(), setCalculationPolicyProvider.get(), tourDownloadUseCaseProvider.get(), downloadObserverUseCaseProvider.get());
    }

    /**
     * Takes already-resolved values, so callers holding concrete instances can build a presenter
     * without providers. These arguments are not null-checked here and go straight to the module.
     */
    public static MorePresenter providePresenterInstance(PresentationModule module,
            DisposableHost disposableHost, BrandingManager brandingManager,
            RegionNotificationsEnabledQuery regionNotificationsEnabledQuery,
            PoiNotificationsEnabledQuery poiNotificationsEnabledQuery,
            NotificationsEnabledQuery notificationsEnabledQuery,
            CityNotificationsEnabledSetter cityNotificationsEnabledSetter,
            PoiNotificationsEnabledSetter poiNotificationsEnabledSetter,
            TourNotificationsEnabledSetter tourNotificationsEnabledSetter,
            CurrentUserObserver currentUserObserver, UserSwitch userSwitch,
            UserFlagsToggle userFlagsToggle, GetCalculationPolicy getCalculationPolicy,
            SetCalculationPolicy setCalculationPolicy, TourDownloadUseCase tourDownloadUseCase,
            DownloadObserverUseCase downloadObserverUseCase) {
        MorePresenter morePresenter = module.provideMorePresenter(disposableHost, brandingManager, regionNotificationsEnabledQuery, poiNotificationsEnabledQuery, notificationsEnabledQuery, cityNotificationsEnabledSetter, poiNotificationsEnabledSetter, tourNotificationsEnabledSetter, currentUserObserver, userSwitch, userFlagsToggle, getCalculationPolicy, setCalculationPolicy, tourDownloadUseCase, downloadObserverUseCase);
        // Only the module's result is checked: a null raises NullPointerException with this
        // message, so get never returns null.
        Preconditions.checkNotNull(morePresenter, "Cannot return null from a non-@Nullable @Provides method");
        return morePresenter;
    }
}
