/*
 * Presenter-side contract for a quiz step. It drives a LudicQuizStateView, receives step
 * callbacks, and adds operations for loading, the timer and finishing the quiz. The defaults class
 * forwards view attachment, branding and start/stop to LudicStepPresenter.PresenterHelper, passing
 * the presenter as receiver.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.quiz;

import androidx.annotation.NonNull;

import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.challenge.Challenge.ChallengeQuiz;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicStepPresenter;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.StepCallback;

public interface LudicQuizView extends LudicStepPresenter<LudicQuizStateView, ChallengeQuiz>, StepCallback {

    void showLoading();

    void hideLoading();

    /**
     * The duration is a count of whole seconds.
     */
    void showChrono(int durationInSecond);

    void finishQuiz();

    /**
     * Each method takes the presenter explicitly as thiz and delegates unchanged, so any change to
     * this shared behaviour has to be made in PresenterHelper.
     */
    final class LudicQuizViewDefaults {
        public static void attachView(LudicQuizView thiz, @NonNull LudicQuizStateView view) {
            LudicStepPresenter.PresenterHelper.attachView(thiz, view);
        }

        public static void detachView(LudicQuizView thiz) {
            LudicStepPresenter.PresenterHelper.detachView(thiz);
        }

        public static BrandingEntity getBranding(LudicQuizView thiz) {
            return LudicStepPresenter.PresenterHelper.getBranding(thiz);
        }

        public static void setBranding(LudicQuizView thiz, @NonNull BrandingEntity branding) {
            LudicStepPresenter.PresenterHelper.setBranding(thiz, branding);
        }

        public static void start(LudicQuizView thiz) {
            LudicStepPresenter.PresenterHelper.start(thiz);
        }

        public static void stop(LudicQuizView thiz) {
            LudicStepPresenter.PresenterHelper.stop(thiz);
        }
    }
}
