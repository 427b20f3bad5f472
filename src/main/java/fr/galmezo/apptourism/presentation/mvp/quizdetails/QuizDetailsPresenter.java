/*
 * Defines the presenter contract for the quiz details screen: a branded presenter bound to
 * QuizDetailsView2 that can load a quiz by id. PresenterDefaults supplies static helpers, and each
 * one only forwards to the matching BrandingView.BasePresenterDefaults call.
 */
package fr.galmezo.apptourism.presentation.mvp.quizdetails;

import app.ui.mvp.BrandingView;

import fr.galmezo.apptourism.domain.model.BrandingEntity;

public interface QuizDetailsPresenter extends BrandingView<QuizDetailsView2> {
    /**
     * Fetches the quiz with the given id and reports the outcome to the attached view.
     */
    void loadQuiz(long quizId);

    public static final class PresenterDefaults {
        public static void attachView(QuizDetailsPresenter presenter, QuizDetailsView2 view) {
            BrandingView.BasePresenterDefaults.attach(presenter, view);
        }

        public static void start(QuizDetailsPresenter presenter) {
            BrandingView.BasePresenterDefaults.start(presenter);
        }

        public static BrandingEntity getBranding(QuizDetailsPresenter presenter) {
            return BrandingView.BasePresenterDefaults.getBranding(presenter);
        }

        public static void detach(QuizDetailsPresenter presenter) {
            BrandingView.BasePresenterDefaults.detach(presenter);
        }

        public static void stop(QuizDetailsPresenter presenter) {
            BrandingView.BasePresenterDefaults.stop(presenter);
        }

        public static void setBranding(QuizDetailsPresenter presenter, BrandingEntity branding) {
            // Setting the branding is carried out by asking the base defaults to show it.
            BrandingView.BasePresenterDefaults.showBranding(presenter, branding);
        }
    }
}
