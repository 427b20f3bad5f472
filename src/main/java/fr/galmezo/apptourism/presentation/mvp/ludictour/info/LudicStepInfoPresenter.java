/*
 * Defines the presenter contract for a ludic tour information step. On top of the generic step
 * presenter it adds showing the step, marking it complete and turning media entities into view
 * models. The nested helper gives implementations one place to route view attachment, branding and
 * start/stop, each forwarding unchanged to LudicStepPresenter.PresenterHelper after null checks
 * where they apply.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.info;

import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.domain.model.challenge.Challenge;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicStepPresenter;
import fr.galmezo.apptourism.presentation.viewmodel.model.MediaViewModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Presenter for the ludic information step.
 */
public interface LudicStepInfoPresenter extends LudicStepPresenter<LudicStepInfoView2, Challenge.ChallengeInfo> {
    void presentStepInfo();
    void completeStep();

    /**
     * Map the [MediaEntity] to its matching [MediaViewModel]
     * @param medias the list of medias to map.
     * @return the mapped List.
     */
    List<MediaViewModel> mapMediaToViewModels(List<MediaEntity> medias);
    /**
     * Static forwarding layer: each method passes the presenter on to
     * LudicStepPresenter.PresenterHelper, so LudicStepInfoPresenterImpl reaches
     * BrandingView.BasePresenterDefaults through two hops.
     */
    final class InfoPresenterHelper {

        public static void attachView(LudicStepInfoPresenter ludicStepInfoPresenter, LudicStepInfoView2 view) {
            // Fails fast on a null view before it reaches the shared step helper, which checks it
            // again.
            Intrinsics.checkNotNullParameter(view, "view");
            LudicStepPresenter.PresenterHelper.attachView(ludicStepInfoPresenter, view);
        }

        public static void detachView(LudicStepInfoPresenter ludicStepInfoPresenter) {
            LudicStepPresenter.PresenterHelper.detachView(ludicStepInfoPresenter);
        }

        public static BrandingEntity getBranding(LudicStepInfoPresenter ludicStepInfoPresenter) {
            return LudicStepPresenter.PresenterHelper.getBranding(ludicStepInfoPresenter);
        }

        public static void setBranding(LudicStepInfoPresenter ludicStepInfoPresenter, BrandingEntity branding) {
            // A null branding is rejected here as well as in the shared helper, so the failure
            // names this entry point.
            Intrinsics.checkNotNullParameter(branding, "branding");
            LudicStepPresenter.PresenterHelper.setBranding(ludicStepInfoPresenter, branding);
        }

        public static void start(LudicStepInfoPresenter ludicStepInfoPresenter) {
            LudicStepPresenter.PresenterHelper.start(ludicStepInfoPresenter);
        }

        public static void stop(LudicStepInfoPresenter ludicStepInfoPresenter) {
            LudicStepPresenter.PresenterHelper.stop(ludicStepInfoPresenter);
        }

    }
}
