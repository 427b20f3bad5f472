package app.di.presentation;

import e.a.b.f.tracking.AnalyticsTracker;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.more.MoreMvpView;
import fr.galmezo.apptourism.presentation.mvp.more.MorePresenter;

import javax.inject.Provider;

/**
 * Builds a MoreMvpView from PresentationModule. The MorePresenter provider may itself be a
 * MorePresenterFactory, so each get() can build a new presenter along with the view.
 */
public final class MoreViewFactory implements Provider {
    private final PresentationModule module;

    private final Provider<MorePresenter> morePresenterProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public MoreViewFactory(PresentationModule module,
            Provider<MorePresenter> morePresenterProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.module = module;
        this.morePresenterProvider = morePresenterProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    @Override
    public MoreMvpView get() {
        return provideView(module, morePresenterProvider, analyticsTrackerProvider);
    }

    public static MoreViewFactory create(PresentationModule module,
            Provider<MorePresenter> morePresenterProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider) {
        return new MoreViewFactory(module, morePresenterProvider, analyticsTrackerProvider);
    }

    /**
     * Resolves the presenter before the tracker. Any failure while building the presenter happens
     * before the tracker is requested.
     */
    public static MoreMvpView provideView(PresentationModule module,
            Provider<MorePresenter> morePresenterProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider) {
        return provideViewInstance(module, morePresenterProvider.get(), analyticsTrackerProvider.get());
    }

    public static MoreMvpView provideViewInstance(PresentationModule module,
            MorePresenter presenter, AnalyticsTracker analyticsTracker) {
        MoreMvpView moreMvpView = module.provideMoreView(presenter, analyticsTracker);
        // The module must not return null. This check makes that fail fast with the stated
        // message.
        Preconditions.checkNotNull(moreMvpView, "Cannot return null from a non-@Nullable @Provides method");
        return moreMvpView;
    }
}
