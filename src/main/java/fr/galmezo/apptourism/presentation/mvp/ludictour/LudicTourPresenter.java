/*
 * Presenter contract for the ludic tour screen: BrandingView typed to LudicTourViewContract, plus
 * tour operations for loading progress, handling back, receiving parameters, showing the current
 * state and stopping. Implementations call the static forwards in the nested defaults class from
 * their overrides, so lifecycle and branding handling stays in BrandingView.BasePresenterDefaults.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour;

import app.ui.mvp.BrandingView;

import fr.galmezo.apptourism.domain.model.BrandingEntity;

import kotlin.jvm.internal.Intrinsics;

public interface LudicTourPresenter extends BrandingView<LudicTourViewContract> {

    /**
     * Static helpers that forward to the BrandingView defaults. attachView and setBranding
     * reject a null argument before forwarding.
     */
    public static final class LudicTourPresenterDefaults {
        public static void attachView(LudicTourPresenter ludicTourPresenter, LudicTourViewContract v) {
            Intrinsics.checkNotNullParameter(v, "view");
            // The view is null-checked here before the base attach runs, so a null view fails with
            // the parameter name "view".
            BrandingView.BasePresenterDefaults.attach(ludicTourPresenter, v);
        }

        public static void detachView(LudicTourPresenter ludicTourPresenter) {
            BrandingView.BasePresenterDefaults.detach(ludicTourPresenter);
        }

        public static BrandingEntity getBranding(LudicTourPresenter ludicTourPresenter) {
            return BrandingView.BasePresenterDefaults.getBranding(ludicTourPresenter);
        }

        public static void setBranding(LudicTourPresenter ludicTourPresenter, BrandingEntity brandingEntity) {
            Intrinsics.checkNotNullParameter(brandingEntity, "branding");
            // A new branding is passed on to showBranding instead of being stored here.
            BrandingView.BasePresenterDefaults.showBranding(ludicTourPresenter, brandingEntity);
        }

        public static void start(LudicTourPresenter ludicTourPresenter) {
            BrandingView.BasePresenterDefaults.start(ludicTourPresenter);
        }

        public static void stop(LudicTourPresenter ludicTourPresenter) {
            BrandingView.BasePresenterDefaults.stop(ludicTourPresenter);
        }
    }

    void loadProgress();

    void onBackPressed();

    /**
     * LudicTourPresenterImpl reads these parameters in loadProgress, showScore and completeTour,
     * so they must be set before any of those run.
     */
    void setParameters(LudicTourParameters ludicTourParameters);

    void showCurrentState();

    void stopTour();
}
