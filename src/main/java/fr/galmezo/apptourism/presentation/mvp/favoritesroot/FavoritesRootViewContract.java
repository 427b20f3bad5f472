/*
 * Defines what the favorites root screen shows, an error state or its content, on top of the
 * generic lifecycle view. The helper forwards lifecycle callbacks to
 * LifecycleView.BaseMvpViewDefaults.
 */
package fr.galmezo.apptourism.presentation.mvp.favoritesroot;

import android.os.Bundle;

import app.ui.mvp.LifecycleView;

public interface FavoritesRootViewContract extends LifecycleView {
    void showError();
    void showContent();

    final class FavoritesRootViewDefaults {
        public static void onCreate(FavoritesRootViewContract view, Bundle savedInstanceState) {
            LifecycleView.BaseMvpViewDefaults.onCreate(view, savedInstanceState);
        }

        /**
         * onStart is routed to the base onResume and onStop to onPause, so the base resume and
         * pause work runs at start and stop for this screen.
         */
        public static void onStart(FavoritesRootViewContract view) {
            LifecycleView.BaseMvpViewDefaults.onResume(view);
        }

        public static void onStop(FavoritesRootViewContract view) {
            LifecycleView.BaseMvpViewDefaults.onPause(view);
        }

        public static void onSaveInstanceState(FavoritesRootViewContract view, Bundle outState) {
            LifecycleView.BaseMvpViewDefaults.onSaveInstanceState(view, outState);
        }

    }
}
