/*
 * Supplies the favorites root view to Dagger by delegating to
 * PresentationModule.provideFavoritesRootView. Each get() resolves the favorites-root presenter,
 * the favorite listing view and the user presentation view from their providers. It passes all
 * three to the module and null-checks what comes back. This class keeps no cache, so repeated
 * get() calls repeat the whole resolution.
 */
package app.di.presentation;

import dagger.internal.Preconditions;

import fr.galmezo.apptourism.presentation.mvp.favorites.FavoriteListingViewContract;
import fr.galmezo.apptourism.presentation.mvp.favoritesroot.FavoritesRootPresenter;
import fr.galmezo.apptourism.presentation.mvp.favoritesroot.FavoritesRootViewContract;
import fr.galmezo.apptourism.presentation.mvp.userpresentation.UserPresentationView2;

import javax.inject.Provider;

public final class FavoritesRootViewFactory implements Provider<FavoritesRootViewContract> {
    /**
     * Module whose provideFavoritesRootView builds the result; the same instance serves every
     * get() call.
     */
    private final PresentationModule module;

    private final Provider<FavoritesRootPresenter> favoritesRootPresenterProvider;

    private final Provider<FavoriteListingViewContract> favoritesProvider;

    private final Provider<UserPresentationView2> userPresentationProvider;

    public FavoritesRootViewFactory(PresentationModule module,
        Provider<FavoritesRootPresenter> favoritesRootPresenterProvider,
        Provider<FavoriteListingViewContract> favoritesProvider,
        Provider<UserPresentationView2> userPresentationProvider) {
        this.module = module;
        this.favoritesRootPresenterProvider = favoritesRootPresenterProvider;
        this.favoritesProvider = favoritesProvider;
        this.userPresentationProvider = userPresentationProvider;
    }

    @Override
    public FavoritesRootViewContract get() {
        return provideInstance(module, favoritesRootPresenterProvider, favoritesProvider, userPresentationProvider);
    }

    /**
     * Only stores the arguments, so creating the factory does not yet resolve any dependency.
     */
    public static FavoritesRootViewFactory create(PresentationModule module,
        Provider<FavoritesRootPresenter> favoritesRootPresenterProvider,
        Provider<FavoriteListingViewContract> favoritesProvider,
        Provider<UserPresentationView2> userPresentationProvider) {
        return new FavoritesRootViewFactory(module, favoritesRootPresenterProvider, favoritesProvider, userPresentationProvider);
    }

    /**
     * Arguments are evaluated left to right, so the presenter is resolved before the listing view
     * and the user presentation view.
     */
    public static FavoritesRootViewContract provideInstance(PresentationModule module,
        Provider<FavoritesRootPresenter> favoritesRootPresenterProvider,
        Provider<FavoriteListingViewContract> favoritesProvider,
        Provider<UserPresentationView2> userPresentationProvider) {
        return checkedProvide(module, favoritesRootPresenterProvider.get(), favoritesProvider.get(), userPresentationProvider.get());
    }

    public static FavoritesRootViewContract checkedProvide(PresentationModule module,
        FavoritesRootPresenter favoritesRootPresenter, FavoriteListingViewContract favorites,
        UserPresentationView2 userPresentation) {
        // Throws NullPointerException with this message if the module returns null, so callers
        // never receive a null view.
        return Preconditions.checkNotNull(module.provideFavoritesRootView(favoritesRootPresenter, favorites, userPresentation), "Cannot return null from a non-@Nullable @Provides method");
    }
}
