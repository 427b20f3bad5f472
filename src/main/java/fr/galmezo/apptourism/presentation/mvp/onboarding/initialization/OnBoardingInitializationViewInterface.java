/*
 * View contract for the onboarding initialization screen. The presenter reads isLocationRequired
 * once per initialize to pick its path, and otherwise only calls the state setters, each marking a
 * step of location lookup, criteria saving, sync or content check. ViewDefaults forwards lifecycle
 * calls to LifecycleView.BaseMvpViewDefaults, with onStart going to onResume and onDestroy to
 * onPause.
 */
package fr.galmezo.apptourism.presentation.mvp.onboarding.initialization;

import android.os.Bundle;

import app.ui.mvp.LifecycleView;

import fr.galmezo.apptourism.presentation.mvp.onboarding.PresenterAware;

public interface OnBoardingInitializationViewInterface extends LifecycleView, PresenterAware {
    /**
     * True sends the presenter to the location lookup; false makes it go straight to the default
     * criteria.
     */
    boolean isLocationRequired();

    void setContentReady();

    void setInitializationFailure();

    void setLoadFailure();

    void setLoading();

    void setNotEnoughContent();

    void setPreparing();

    void setSyncDone();

    void setSyncStarting();

    void setUserLocationLoading();

    void setUserLocationLoadingFailure();

    final class ViewDefaults {
        public static void onCreate(OnBoardingInitializationViewInterface view, Bundle bundle) {
            LifecycleView.BaseMvpViewDefaults.onCreate(view, bundle);
        }

        public static void onSaveInstanceState(OnBoardingInitializationViewInterface view, Bundle outState) {
            LifecycleView.BaseMvpViewDefaults.onSaveInstanceState(view, outState);
        }

        public static void onStart(OnBoardingInitializationViewInterface view) {
            LifecycleView.BaseMvpViewDefaults.onResume(view);
        }

        public static void onDestroy(OnBoardingInitializationViewInterface view) {
            LifecycleView.BaseMvpViewDefaults.onPause(view);
        }
    }
}
