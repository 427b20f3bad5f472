/*
 * Declares the favorites root presenter, which adds loadUserProfile to the generic view lifecycle.
 * The nested helper holds the shared attach, detach, start and stop bodies, each forwarding to
 * PresenterView.BaseMvpPresenterDefaults, so implementations delegate to it.
 */
package fr.galmezo.apptourism.presentation.mvp.favoritesroot;

import app.ui.mvp.PresenterView;

import kotlin.jvm.internal.Intrinsics;

public interface FavoritesRootPresenter extends PresenterView<FavoritesRootViewContract> {
    void loadUserProfile();

    public final static class FavoritesRootPresenterDefaults {

        /**
         * A null view is rejected here with a NullPointerException naming the parameter, before
         * the base attach runs.
         */
        public static void attachView(FavoritesRootPresenter presenter, FavoritesRootViewContract view) {
            Intrinsics.checkNotNullParameter(view, "view");
            PresenterView.BaseMvpPresenterDefaults.attach(presenter, view);
        }

        public static void detachView(FavoritesRootPresenter presenter) {
            PresenterView.BaseMvpPresenterDefaults.detach(presenter);
        }

        public static void start(FavoritesRootPresenter presenter) {
            PresenterView.BaseMvpPresenterDefaults.start(presenter);
        }

        public static void stop(FavoritesRootPresenter presenter) {
            PresenterView.BaseMvpPresenterDefaults.stop(presenter);
        }
    }
}
