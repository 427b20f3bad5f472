/*
 * Builds an EulaViewContract by pulling a presenter contract, an analytics tracker and a
 * static-content view from their providers and handing them to EulaModule.provideEulaView. get
 * delegates to the static providePresenter, which resolves the three providers. It then passes the
 * values to providePresenterInstance, where the module call and the null check happen. Nothing is
 * cached, so every get repeats the provider lookups and the module call.
 */
package app.di.presentation;

import e.a.b.f.tracking.AnalyticsTracker;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.eula.EulaPresenterContract;
import fr.galmezo.apptourism.presentation.mvp.eula.EulaViewContract;
import fr.galmezo.apptourism.presentation.mvp.staticcontent.StaticContentMvpView;

import javax.inject.Provider;

public final class EulaPresenterFactory2 implements Provider {
    private final EulaModule module;

    private final Provider<EulaPresenterContract> eulaPresenterContractProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    private final Provider<StaticContentMvpView> staticContentMvpViewProvider;

    public EulaPresenterFactory2(EulaModule module,
            Provider<EulaPresenterContract> eulaPresenterContractProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<StaticContentMvpView> staticContentMvpViewProvider) {
        this.module = module;
        this.eulaPresenterContractProvider = eulaPresenterContractProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.staticContentMvpViewProvider = staticContentMvpViewProvider;
    }

    @Override
    public EulaViewContract get() {
        // Passes the provider fields themselves rather than their values, so the lookups are
        // deferred to this call and happen again on every get.
        return providePresenter(module, eulaPresenterContractProvider, analyticsTrackerProvider, staticContentMvpViewProvider);
    }

    public static EulaPresenterFactory2 create(EulaModule module,
            Provider<EulaPresenterContract> eulaPresenterContractProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<StaticContentMvpView> staticContentMvpViewProvider) {
        return new EulaPresenterFactory2(module, eulaPresenterContractProvider, analyticsTrackerProvider, staticContentMvpViewProvider);
    }

    public static EulaViewContract providePresenter(EulaModule module,
            Provider<EulaPresenterContract> eulaPresenterContractProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<StaticContentMvpView> staticContentMvpViewProvider) {
        // Java evaluates these get calls left to right: presenter contract, then tracker, then
        // view. If one throws, the later providers are not asked and the module is never called.
        return providePresenterInstance(module, eulaPresenterContractProvider.get(), analyticsTrackerProvider.get(), staticContentMvpViewProvider.get());
    }

    public static EulaViewContract providePresenterInstance(EulaModule module,
            EulaPresenterContract eulaPresenterContract, AnalyticsTracker analyticsTracker,
            StaticContentMvpView staticContentMvpView) {
        EulaViewContract eulaViewContract = module.provideEulaView(eulaPresenterContract, analyticsTracker, staticContentMvpView);
        // A null from the module stops here with a NullPointerException carrying this message, so
        // get never returns null. The three inputs, however, reach the module without any null
        // check.
        Preconditions.checkNotNull(eulaViewContract, "Cannot return null from a non-@Nullable @Provides method");
        return eulaViewContract;
    }
}
