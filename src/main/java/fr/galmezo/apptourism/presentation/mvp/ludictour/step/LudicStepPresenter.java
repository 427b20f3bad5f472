/*
 * Generic presenter contract for a ludic step. It pairs a view type with the Challenge subtype
 * that view shows, and adds completion state and step parameters to the BrandingView presenter
 * contract. PresenterHelper gives each step presenter the same lifecycle, attach/detach and
 * branding behaviour by forwarding to BrandingView.BasePresenterDefaults.
 * LudicStepInfoPresenter.InfoPresenterHelper calls into it in turn.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.step;

import app.ui.mvp.BrandingView;
import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.challenge.Challenge;

import kotlin.jvm.internal.Intrinsics;

/**
 * Presenter for a ludic step.
 * @param T the view type handled by this presenter.
 * @param S the step type handle by this presenter.
 */
public interface LudicStepPresenter<T extends LudicStepView<S>, S extends Challenge> extends BrandingView<T> {
    /**
     * Set if this step was already completed.
     */
    void setCompleted(boolean completed);
    /**
     * Supplies the step, its index in the challenge list and its mascot;
     * LudicStepInfoPresenterImpl reads these when presenting or completing the step.
     */
    void setParams(LudicStepParameters<S> params);
    final class PresenterHelper {
        /**
         * Rejects a null view before handing the presenter and view to the shared attach default.
         */
        public static <T extends LudicStepView<S>, S extends Challenge> void attachView(LudicStepPresenter<T, S> presenter, T view) {
            Intrinsics.checkNotNullParameter(view, "view");
            BrandingView.BasePresenterDefaults.attach(presenter, view);
        }

        public static <T extends LudicStepView<S>, S extends Challenge> void detachView(LudicStepPresenter<T, S> presenter) {
            BrandingView.BasePresenterDefaults.detach(presenter);
        }

        public static <T extends LudicStepView<S>, S extends Challenge> BrandingEntity getBranding(LudicStepPresenter<T, S> presenter) {
            return BrandingView.BasePresenterDefaults.getBranding(presenter);
        }

        /**
         * Forwards to the defaults' showBranding after rejecting a null branding.
         */
        public static <T extends LudicStepView<S>, S extends Challenge> void setBranding(LudicStepPresenter<T, S> presenter, BrandingEntity branding) {
            Intrinsics.checkNotNullParameter(branding, "branding");
            BrandingView.BasePresenterDefaults.showBranding(presenter, branding);
        }

        public static <T extends LudicStepView<S>, S extends Challenge> void start(LudicStepPresenter<T, S> presenter) {
            BrandingView.BasePresenterDefaults.start(presenter);
        }

        public static <T extends LudicStepView<S>, S extends Challenge> void stop(LudicStepPresenter<T, S> presenter) {
            BrandingView.BasePresenterDefaults.stop(presenter);
        }
    }
}
