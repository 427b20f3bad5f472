/*
 * Presenter contract for the quiz screen, built on the branding presenter base for QuizView2; the
 * view reports timer ticks, answer choices and confirm taps to it. QuizPresenterDefaults offers
 * static helpers that forward lifecycle and branding calls to BrandingView.BasePresenterDefaults,
 * so an implementation can delegate to them.
 */
package fr.galmezo.apptourism.presentation.mvp.quiz;

import kotlin.jvm.internal.Intrinsics;

import app.ui.mvp.BrandingView;
import fr.galmezo.apptourism.domain.model.BrandingEntity;

public interface QuizPresenter extends BrandingView<QuizView2> {

    final class QuizPresenterDefaults {

        public static void attachView(QuizPresenter quizPresenter, QuizView2 quizView) {
            Intrinsics.checkNotNullParameter(quizView, "view");

            BrandingView.BasePresenterDefaults.attach(quizPresenter, quizView);
        }
        public static void detachView(QuizPresenter quizPresenter) {
            BrandingView.BasePresenterDefaults.detach(quizPresenter);
        }

        public static BrandingEntity getBranding(QuizPresenter quizPresenter) {
            return BrandingView.BasePresenterDefaults.getBranding(quizPresenter);
        }

        /**
         * Rejects a null branding, then forwards to showBranding rather than to a setter.
         */
        public static void setBranding(QuizPresenter quizPresenter, BrandingEntity brandingEntity) {
            Intrinsics.checkNotNullParameter(brandingEntity, "branding");
            BrandingView.BasePresenterDefaults.showBranding(quizPresenter, brandingEntity);
        }
        /**
         * onStart and onStop map to the base start and stop calls.
         */
        public static void onStart(QuizPresenter quizPresenter) {
            BrandingView.BasePresenterDefaults.start(quizPresenter);
        }
        public static void onStop(QuizPresenter quizPresenter) {
            BrandingView.BasePresenterDefaults.stop(quizPresenter);

        }
    }

    void onTimerTick(long elapsed);
    void onAnswerSelected(int choice);

    void onConfirmTap();
}
