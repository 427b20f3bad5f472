/*
 * Supplies the home view to Dagger by delegating to PresentationModule.provideHomeView, which
 * receives seven collaborators. These are the home presenter, the explore container, the form
 * view, the favorites root view, the more view, the criteria panel and a ListenerRegistry. Each
 * get() resolves all seven providers in that order, feeds them to the module and null-checks the
 * outcome. The favorites root provider has the type that FavoritesRootViewFactory implements, so
 * resolving it may in turn resolve the favorites presenter, listing and user presentation views.
 * No result is cached here.
 */
package app.di.presentation;

import app.ui.transition.ListenerRegistry;

import dagger.internal.Preconditions;

import fr.galmezo.apptourism.presentation.mvp.criteria.panel.CriteriaPanelView2;
import fr.galmezo.apptourism.presentation.mvp.explore.container.ExploreContainerViewContract;
import fr.galmezo.apptourism.presentation.mvp.favoritesroot.FavoritesRootViewContract;
import fr.galmezo.apptourism.presentation.mvp.forme.FormView;
import fr.galmezo.apptourism.presentation.mvp.home.HomeMvpPresenter;
import fr.galmezo.apptourism.presentation.mvp.home.HomeView2;
import fr.galmezo.apptourism.presentation.mvp.more.MoreMvpView;

import javax.inject.Provider;

public final class HomeViewFactory implements Provider<HomeView2> {
    /**
     * Holds provideHomeView; the same module instance serves every get().
     */
    private final PresentationModule module;

    private final Provider<HomeMvpPresenter> homeProvider;

    private final Provider<ExploreContainerViewContract> exploreProvider;

    private final Provider<FormView> formeProvider;

    private final Provider<FavoritesRootViewContract> favoritesRootProvider;

    private final Provider<MoreMvpView> moreProvider;

    private final Provider<CriteriaPanelView2> criteriaPanelProvider;

    /**
     * Yields the ListenerRegistry handed to provideHomeView as its final argument.
     */
    private final Provider<ListenerRegistry> analyticsProvider;

    public HomeViewFactory(PresentationModule module, Provider<HomeMvpPresenter> homeProvider,
        Provider<ExploreContainerViewContract> exploreProvider, Provider<FormView> formeProvider,
        Provider<FavoritesRootViewContract> favoritesRootProvider,
        Provider<MoreMvpView> moreProvider, Provider<CriteriaPanelView2> criteriaPanelProvider,
        Provider<ListenerRegistry> analyticsProvider) {
        this.module = module;
        this.homeProvider = homeProvider;
        this.exploreProvider = exploreProvider;
        this.formeProvider = formeProvider;
        this.favoritesRootProvider = favoritesRootProvider;
        this.moreProvider = moreProvider;
        this.criteriaPanelProvider = criteriaPanelProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public HomeView2 get() {
        return provideInstance(module, homeProvider, exploreProvider, formeProvider, favoritesRootProvider, moreProvider, criteriaPanelProvider, analyticsProvider);
    }

    /**
     * Builds the factory without calling any provider; resolution is deferred until get().
     */
    public static HomeViewFactory create(PresentationModule module,
        Provider<HomeMvpPresenter> homeProvider, Provider<ExploreContainerViewContract> exploreProvider,
        Provider<FormView> formeProvider,
        Provider<FavoritesRootViewContract> favoritesRootProvider,
        Provider<MoreMvpView> moreProvider,
        Provider<CriteriaPanelView2> criteriaPanelProvider,
        Provider<ListenerRegistry> analyticsProvider) {
        return new HomeViewFactory(module, homeProvider, exploreProvider, formeProvider, favoritesRootProvider, moreProvider, criteriaPanelProvider, analyticsProvider);
    }

    /**
     * Every provider's get() runs once per call, left to right, before provideHomeView, so a
     * provider that throws stops construction before the module is reached.
     */
    public static HomeView2 provideInstance(PresentationModule module,
        Provider<HomeMvpPresenter> homeProvider, Provider<ExploreContainerViewContract> exploreProvider,
        Provider<FormView> formeProvider,
        Provider<FavoritesRootViewContract> favoritesRootProvider,
        Provider<MoreMvpView> moreProvider,
        Provider<CriteriaPanelView2> criteriaPanelProvider,
        Provider<ListenerRegistry> analyticsProvider) {
        return checkedProvide(module, homeProvider.get(), exploreProvider.get(), formeProvider.get(), favoritesRootProvider.get(), moreProvider.get(), criteriaPanelProvider.get(), analyticsProvider.get());
    }

    /**
     * Usable directly when all seven collaborators are already in hand; it skips provider
     * resolution but keeps the null check.
     */
    public static HomeView2 checkedProvide(PresentationModule module,
        HomeMvpPresenter homePresenter, ExploreContainerViewContract exploreContainer,
        FormView formView, FavoritesRootViewContract favoritesRootView, MoreMvpView moreView,
        CriteriaPanelView2 criteriaPanelView, ListenerRegistry listenerRegistry) {
        // A null from provideHomeView becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideHomeView(homePresenter, exploreContainer, formView, favoritesRootView, moreView, criteriaPanelView, listenerRegistry), "Cannot return null from a non-@Nullable @Provides method");
    }
}
